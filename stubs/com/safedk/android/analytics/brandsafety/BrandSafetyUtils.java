// Stand-in for SafeDK's ad-monitoring WebView hooks: they do nothing.
package com.safedk.android.analytics.brandsafety;

import android.os.Message;
import android.webkit.WebView;

public final class BrandSafetyUtils {

    private BrandSafetyUtils() {
    }

    public static void onWebViewPageStarted(String sdk, WebView view, String url) {
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, String url, boolean handled) {
    }

    public static void onWebViewReceivedError(String sdk, WebView view, int errorCode, String description, String failingUrl) {
    }

    public static void onWebChromeClientCreateWindow(String sdk, WebView view, Message resultMsg, boolean created) {
    }
}
