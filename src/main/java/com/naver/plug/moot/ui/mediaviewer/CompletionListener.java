/*
 * Reacts to the end of video playback. It first reports the finished MediaPlayer to the SafeDK
 * creative tracker. Then, only for a viewer opened from a banner, it asks the presenter to post a
 * close event. For other origins the finished video stays on screen.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.media.MediaPlayer;

import com.naver.plug.ui.dialog.MootMediaViewerDialog;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final MootMediaPresenter presenter;
    private final MootMediaViewerDialog.From from;

    private CompletionListener(MootMediaPresenter presenter, MootMediaViewerDialog.From from) {
        this.presenter = presenter;
        this.from = from;
    }

    public static MediaPlayer.OnCompletionListener create(MootMediaPresenter presenter, MootMediaViewerDialog.From from) {
        return new CompletionListener(presenter, from);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("Naver|SafeDK: Execution> Lcom/naver/plug/moot/ui/d/b/s;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.naver", mp, "media-player");
        handleCompletion(mp);
    }

    /**
     * Holds the close logic apart from the tracking calls; for any origin other than BANNER it
     * does nothing.
     */
    public void handleCompletion(MediaPlayer mp) {
        if (from == MootMediaViewerDialog.From.BANNER) {
            presenter.notifyClosed();
        }
    }
}
