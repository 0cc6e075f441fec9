package com.naver.glink.android.sdk;

import android.app.Activity;

import com.naver.plug.ui.webpopup.WebArticleFragment;

/**
 * The game's entry to the cafe SDK.
 */
public final class Glink {

    private Glink() {
    }

    public static void init(Activity activity, int cafeId) {
        SdkState.init(activity, cafeId);
    }

    /**
     * Shows the article over the game's content. Back returns to the previous screen.
     */
    public static void startArticle(Activity activity, int articleId) {
        activity.getFragmentManager().beginTransaction()
                .replace(android.R.id.content, WebArticleFragment.newInstance(articleId))
                .addToBackStack(null)
                .commit();
    }
}
