/*
 * Lets SDK code show or hide the progress view and open an article, always in the activity that
 * Glink.init stored, so each call needs init to have run first.
 */
package com.naver.plug.cafe.ui.tabs;

import android.app.Activity;
import android.view.View;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;

/**
 * Controls the SDK's screens in the game's activity.
 */
public final class TabsController {

    private TabsController() {
    }

    public static void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public static void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public static void showArticle(int articleId) {
        Glink.startArticle(SdkState.getActivity(), articleId);
    }

    private static void setProgressVisibility(int visibility) {
        // The view is looked up on each call, not kept, so if the current layout has no progress
        // view the call does nothing.
        View progress = SdkState.getActivity().findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }
}
