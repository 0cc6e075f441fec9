/*
 * Drives a video player inside the media viewer. showMedia loads the post's video and wires three
 * listeners (close, close-click and completion) that call back into this presenter, while hiding
 * stops playback. While shown, the presenter listens on the event bus for drag-state changes and
 * sets the dragged flag, which PresenterCloseListener reads and clears to swallow one close
 * callback. The registered flag makes bus registration and unregistration idempotent, so repeated
 * show or hide calls never register twice.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.content.Context;
import android.view.View;

import com.naver.plug.cafe.ui.widget.dragviewer.DragView;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;
import com.squareup.otto.Subscribe;

public class MootMediaPresenter implements MediaViewerView {

    /**
     * Package-visible so the listener classes can stop and hide the player and reach its video
     * view directly.
     */
    final MootVideoPlayer player;

    private final View rootView;
    // Set while the view is dragged so the next close callback is skipped
    boolean dragged;
    private boolean registered;
    private boolean pendingPlay;

    public MootMediaPresenter(View rootView) {
        this.rootView = rootView;
        player = new MootVideoPlayer(rootView, true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showMedia(Context context, MootMediaViewerDialog.From from,
                          MootResponses.MootMediaResponse.Data data, boolean show) {
        if (show) {
            // The player's current close listener is captured and wrapped, so its own close
            // handling still runs, but only after the drag check in PresenterCloseListener.
            player.load(context, data.postVideo.content.videoId, data.postVideo.content.imageUrl);
            MootVideoPlayer.OnCloseListener listener = player.getCloseListener();
            player.setCloseListener(PresenterCloseListener.create(this, listener));

            player.videoView.setOnVideoCloseClickListener(CloseClickListener.create(this, from));
            player.videoView.setOnCompletionListener(CompletionListener.create(this, from));

            // A play request made before showing is consumed once: the flag is reset before
            // auto-play is turned on.
            if (pendingPlay) {
                pendingPlay = false;
                player.setAutoPlay(true);
            }
            registerBus();
        } else {
            player.stop();
            unregisterBus();
        }
    }

    public void setPendingPlay(boolean pendingPlay) {
        this.pendingPlay = pendingPlay;
    }

    final void notifyClosed() {
        BusProvider.post(new MootMediaViewerDialog.CloseEvent());
    }

    private void registerBus() {
        if (!registered) {
            registered = true;
            BusProvider.register(this);
        }
    }

    private void unregisterBus() {
        if (registered) {
            registered = false;
            BusProvider.unregister(this);
        }
    }

    @Subscribe
    public void onDragStateChanged(DragView.DragStateEvent event) {
        if (event.state == DragView.DragState.DRAGGING) {
            dragged = true;
        }
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {
        // Only the bus subscription is dropped here; playback is stopped only by showMedia with
        // show set to false.
        unregisterBus();
    }
}
