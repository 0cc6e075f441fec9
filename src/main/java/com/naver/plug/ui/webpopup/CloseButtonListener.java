/*
 * Closes the game popup by sending a back press to the hosting activity, so the activity's own
 * back handling decides what closes.
 */
package com.naver.plug.ui.webpopup;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {

    private final GamePopupDialog dialog;

    private CloseButtonListener(GamePopupDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(GamePopupDialog dialog) {
        return new CloseButtonListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.getActivity().onBackPressed();
    }
}
