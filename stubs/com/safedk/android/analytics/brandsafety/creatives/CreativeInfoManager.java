// Stand-in for SafeDK's ad-monitoring creative hooks: they do nothing, and the response is handed
// back as given.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class CreativeInfoManager {

    private CreativeInfoManager() {
    }

    public static void onResourceLoaded(String sdk, WebView view, String url) {
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView view, WebResourceRequest request,
                                                                   WebResourceResponse response) {
        return response;
    }

    public static void onVideoCompleted(String sdk, MediaPlayer player, String source) {
    }
}
