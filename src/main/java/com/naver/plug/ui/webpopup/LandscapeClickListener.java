package com.naver.plug.ui.webpopup;

import android.view.View;

import com.naver.plug.cafe.api.Responses;

/**
 * Landscape image tap. It runs the popup's detail action on the response captured when the images
 * were bound, not on a fresh lookup.
 */
final class LandscapeClickListener implements View.OnClickListener {

    private final GamePopupDialog dialog;
    private final int position;
    private final Responses.GamePopups response;

    private LandscapeClickListener(GamePopupDialog dialog, int position, Responses.GamePopups response) {
        this.dialog = dialog;
        this.position = position;
        this.response = response;
    }

    public static View.OnClickListener create(GamePopupDialog dialog, int position, Responses.GamePopups response) {
        return new LandscapeClickListener(dialog, position, response);
    }

    @Override
    public void onClick(View v) {
        dialog.handleDetailAction(position, response);
    }
}
