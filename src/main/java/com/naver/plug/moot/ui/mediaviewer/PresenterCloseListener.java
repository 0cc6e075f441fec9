/*
 * Wraps the player's own close listener so that a close coming right after a drag is ignored once:
 * if the presenter's dragged flag is set, it is cleared and nothing else happens. Otherwise the
 * wrapped listener runs, and then a GONE visibility event is posted on the bus.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.view.View;

import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

final class PresenterCloseListener implements MootVideoPlayer.OnCloseListener {

    private final MootMediaPresenter presenter;
    private final MootVideoPlayer.OnCloseListener listener;

    private PresenterCloseListener(MootMediaPresenter presenter, MootVideoPlayer.OnCloseListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static MootVideoPlayer.OnCloseListener create(MootMediaPresenter presenter, MootVideoPlayer.OnCloseListener listener) {
        return new PresenterCloseListener(presenter, listener);
    }

    @Override
    public void onClose(boolean completion) {
        if (presenter.dragged) {
            presenter.dragged = false;
            return;
        }
        listener.onClose(completion);
        BusProvider.post(new MootMediaViewerDialog.VisibilityEvent(View.GONE));
    }
}
