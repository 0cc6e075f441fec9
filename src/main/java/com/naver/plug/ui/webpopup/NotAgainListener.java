package com.naver.plug.ui.webpopup;

import android.widget.CompoundButton;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.PreferenceUtils;

/**
 * Saves the "don't show again" choice for each popup. For id 12, the key is "popup12".
 */
final class NotAgainListener implements CompoundButton.OnCheckedChangeListener {

    private final GamePopupDialog dialog;
    private final Responses.GamePopups.Popup popup;

    private NotAgainListener(GamePopupDialog dialog, Responses.GamePopups.Popup popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    public static CompoundButton.OnCheckedChangeListener create(GamePopupDialog dialog, Responses.GamePopups.Popup popup) {
        return new NotAgainListener(dialog, popup);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking stores the current time. Unchecking overwrites the key with 0 rather than
        // removing it.
        if (isChecked) {
            PreferenceUtils.putLong(dialog.getActivity(), "popup" + popup.id, System.currentTimeMillis());
        } else {
            PreferenceUtils.putLong(dialog.getActivity(), "popup" + popup.id, 0L);
        }
    }
}
