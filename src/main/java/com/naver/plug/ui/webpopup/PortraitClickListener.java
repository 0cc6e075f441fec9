package com.naver.plug.ui.webpopup;

import android.view.View;

import com.naver.plug.cafe.api.Responses;

/**
 * Portrait image tap. It behaves like LandscapeClickListener and acts on the response captured at
 * bind time.
 */
final class PortraitClickListener implements View.OnClickListener {

    private final GamePopupDialog dialog;
    private final int position;
    private final Responses.GamePopups response;

    private PortraitClickListener(GamePopupDialog dialog, int position, Responses.GamePopups response) {
        this.dialog = dialog;
        this.position = position;
        this.response = response;
    }

    public static View.OnClickListener create(GamePopupDialog dialog, int position, Responses.GamePopups response) {
        return new PortraitClickListener(dialog, position, response);
    }

    @Override
    public void onClick(View v) {
        dialog.handleDetailAction(position, response);
    }
}
