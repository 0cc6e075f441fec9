package com.naver.plug.cafe.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;

/**
 * Opens links outside the SDK, in the app that handles them.
 */
public final class UrlHandler {

    private UrlHandler() {
    }

    public static void openLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    /**
     * An intent:// URL is parsed into its intent; any other URL is viewed.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = url.startsWith("intent://")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            Log.w("Glink", "Can't open " + url, e);
        }
    }
}
