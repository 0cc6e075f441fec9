package com.naver.plug.cafe.ui.customview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.naver.glink.android.sdk.SdkState;

/**
 * Holds the one fullscreen view of a page, such as a video, over the activity's content.
 */
public final class CustomViewHolder {

    private static View customView;
    private static WebChromeClient.CustomViewCallback callback;

    private CustomViewHolder() {
    }

    public static void show(View view, WebChromeClient.CustomViewCallback callback) {
        hide();
        ViewGroup content = SdkState.getActivity().findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView = view;
        CustomViewHolder.callback = callback;
    }

    /**
     * Removes the view and tells the page. Nothing happens when none is shown.
     */
    public static void hide() {
        View view = customView;
        if (view == null) {
            return;
        }
        // Cleared first: the page may answer onCustomViewHidden with another hide.
        WebChromeClient.CustomViewCallback hidden = callback;
        customView = null;
        callback = null;
        ((ViewGroup) view.getParent()).removeView(view);
        hidden.onCustomViewHidden();
    }
}
