/*
 * Handles a tap on the video view's close control according to where the viewer was opened from. A
 * banner viewer is closed outright through the presenter. Any other origin stops and hides the
 * player and posts a VISIBLE event so the dialog content shows again.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.view.View;

import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

final class CloseClickListener implements View.OnClickListener {

    private final MootMediaPresenter presenter;
    private final MootMediaViewerDialog.From from;

    private CloseClickListener(MootMediaPresenter presenter, MootMediaViewerDialog.From from) {
        this.presenter = presenter;
        this.from = from;
    }

    public static View.OnClickListener create(MootMediaPresenter presenter, MootMediaViewerDialog.From from) {
        return new CloseClickListener(presenter, from);
    }

    @Override
    public void onClick(View v) {
        if (from == MootMediaViewerDialog.From.BANNER) {
            presenter.notifyClosed();
        } else {
            // The video is stopped before the player is hidden, so playback does not go on behind
            // the restored dialog.
            presenter.player.videoView.stop();
            presenter.player.hide();
            BusProvider.post(new MootMediaViewerDialog.VisibilityEvent(View.VISIBLE));
        }

    }
}
