/*
 * Shows one moot media in a fullscreen dialog, with a presenter built over the dialog's drag view
 * in onCreate. onStart registers on the bus and has the presenter show the media; onStop hides it
 * and then unregisters. The close and image-visibility subscribers therefore act only while the
 * dialog is started. The pending play set at creation applies to the first showing.
 */
package com.naver.plug.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.mediaviewer.MootMediaPresenter;
import com.squareup.otto.Subscribe;

/**
 * Fullscreen viewer for a moot media. The media is shown while the dialog is, and played at once
 * the first time.
 */
public class MootMediaViewerDialog extends Dialog {

    private final From from;
    private final MootResponses.MootMediaResponse.Data data;
    private MootMediaPresenter presenter;

    private MootMediaViewerDialog(Context context, From from, MootResponses.MootMediaResponse.Data data) {
        // The fullscreen, no-title theme makes the dialog cover the whole screen, including the
        // status bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.from = from;
        this.data = data;
    }

    public static MootMediaViewerDialog create(Context context, From from, MootResponses.MootMediaResponse.Data data) {
        return new MootMediaViewerDialog(context, from, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_moot_media_viewer);
        // The presenter has to exist before onStart uses it, and onCreate runs before the first
        // onStart.
        presenter = new MootMediaPresenter(findViewById(R.id.drag_view));
        // Opened to watch: the first showing plays at once.
        presenter.setPendingPlay(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.register(this);
        presenter.showMedia(getContext(), from, data, true);
        presenter.onShown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The hide goes out before unregistering, so a close or visibility event posted while
        // hiding still reaches this dialog.
        presenter.showMedia(getContext(), from, data, false);
        presenter.onHidden();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onClose(CloseEvent event) {
        // dismiss leads to onStop, which hides the media and takes the dialog off the bus.
        dismiss();
    }

    /**
     * Shows or hides the media's image under the player.
     */
    @Subscribe
    public void onVisibilityChanged(VisibilityEvent event) {
        findViewById(R.id.iv_media_image).setVisibility(event.visibility);
    }

    public enum From {
        BANNER, POST
    }

    public static class VisibilityEvent {

        public final int visibility;

        public VisibilityEvent(int visibility) {
            this.visibility = visibility;
        }
    }

    public static class CloseEvent {
    }
}
