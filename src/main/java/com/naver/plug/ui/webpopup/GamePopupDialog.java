/*
 * Shows one game popup as a full-screen translucent dialog with a dimmed backdrop. The popup is
 * picked by an index in the fragment arguments into the popup list cached by CafeManager.
 * onCreateView binds the image for the current orientation, the close button and a "not again"
 * checkbox, and onStart sizes the window from the display's short side. onConfigurationChanged
 * rebinds the image after rotation. Image taps go through the orientation click listeners back to
 * handleDetailAction, which opens a menu, an article or a link according to the popup's action
 * type.
 */
package com.naver.plug.ui.webpopup;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.Navigator;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeManager;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.ScreenUtils;
import com.naver.plug.cafe.util.UrlHandler;
import com.naver.plug.cafe.util.image.ImageLoader;

public class GamePopupDialog extends DialogFragment {

    ImageView portraitImage;
    ImageView landscapeImage;

    /**
     * The index lives in the arguments bundle, so it survives fragment recreation. It must be a
     * valid position in the cached popup list whenever the view is built.
     */
    public static GamePopupDialog newInstance(int index) {
        GamePopupDialog popupDialog = new GamePopupDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        popupDialog.setArguments(bundle);
        return popupDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_popup, container, false);
        landscapeImage = rootView.findViewById(R.id.iv_game_popup_landscape);
        portraitImage = rootView.findViewById(R.id.iv_game_popup_portrait);
        bindImages();
        rootView.findViewById(R.id.iv_game_popup_close).setOnClickListener(CloseButtonListener.create(this));
        CheckBox checkBox = rootView.findViewById(R.id.iv_game_popup_not_again);

        int position = getArguments().getInt("index");
        Responses.GamePopups.Popup popup = CafeManager.getInstance().getGamePopups().data.get(position);

        // The checkbox is made visible here only when stopOption is set; otherwise it keeps the
        // visibility the layout gives it.
        if (popup.stopOption) {
            checkBox.setVisibility(View.VISIBLE);
        }

        // The listener is attached whether or not the checkbox is visible.
        checkBox.setOnCheckedChangeListener(NotAgainListener.create(this, popup));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a window, the dimming, sizing and animation steps are all skipped. Orientation
        // here comes from SdkState, while bindImages reads the resource configuration.
        Window window = getDialog().getWindow();
        if (window != null) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
            int w, h;
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.75f;  // dialog dim amount
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
            // Landscape width is the short side minus the status bar, and height is half that
            // width plus 35dp. For example, a short side of 1080 and a status bar of 63 give w =
            // 1017 and h = 508 + dpToPx(35), because integer division drops the half.
            if (SdkState.isLandscape()) {
                w = SdkState.getDisplaySize().shortSide - statusBarHeight;
                h = w / 2 + DisplayUtils.dpToPx(35.0F);
            } else {
                // Portrait width is the whole short side, and height scales it by the fixed
                // factor, truncates it and adds 35dp. For example, w = 1080 gives (int) 1677.18 =
                // 1677, then 1677 + dpToPx(35).
                w = SdkState.getDisplaySize().shortSide;
                h = (int) (w * 1.552941176470588) + DisplayUtils.dpToPx(35.0F);
            }
            CafeManager.getInstance().log("Popup :" + w + ", " + h);
            window.setLayout(w, h);
            window.setWindowAnimations(R.style.GamePopupAnimation_Window);
        }
    }

    private void bindImages() {
        // Only the image for the current orientation is loaded, shown and made clickable; the
        // other is hidden. Both orientations use the same image URL.
        int orientation = getResources().getConfiguration().orientation;
        int position = getArguments().getInt("index");
        Responses.GamePopups response = CafeManager.getInstance().getGamePopups();
        // Only the logged URL carries the extra query suffix; the image loads below use the bare
        // URL.
        CafeManager.getInstance().log(response.data.get(position).details.getImageUrl() + "?type=f1152_576");
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImageLoader.load(landscapeImage, response.data.get(position).details.getImageUrl());
            landscapeImage.setVisibility(View.VISIBLE);
            portraitImage.setVisibility(View.GONE);
            // Each call sets a listener only on the view it shows. After a rotation the other view
            // keeps any earlier listener but is hidden.
            landscapeImage.setOnClickListener(LandscapeClickListener.create(this, position, response));
        } else {
            ImageLoader.load(portraitImage, response.data.get(position).details.getImageUrl());
            portraitImage.setVisibility(View.VISIBLE);
            landscapeImage.setVisibility(View.GONE);
            portraitImage.setOnClickListener(PortraitClickListener.create(this, position, response));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the hosting activity handles the change without being recreated. The
        // window size set in onStart is not recomputed here.
        bindImages();
    }

    /**
     * Reads the action type and value of the popup at position. "menu" passes the value to
     * Navigator.showMenu, "post" parses it as an article id, "link" opens it as a link, and any
     * other type does nothing. A "post" value that is not a decimal int makes parseInt throw
     * NumberFormatException.
     */
    final void handleDetailAction(int position, Responses.GamePopups response) {
        String type = response.data.get(position).details.getActionType();
        String path = response.data.get(position).details.getActionValue();
        switch (type) {
            case "menu":
                Navigator.showMenu(path);
                break;
            case "post":
                Glink.startArticle(getActivity(), Integer.parseInt(path));
                break;
            case "link":
                UrlHandler.openLink(getActivity(), path);
                break;
        }
    }
}
