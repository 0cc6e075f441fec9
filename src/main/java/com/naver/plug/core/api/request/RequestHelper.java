package com.naver.plug.core.api.request;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.naver.glink.android.sdk.SdkState;

public final class RequestHelper {

    private RequestHelper() {
    }

    /**
     * The SDK's agent string, made of the game's package and version name. Empty while the SDK is
     * not set up.
     */
    public static String getUserAgent() {
        Activity activity = SdkState.getActivity();
        if (activity == null) {
            return "";
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return "Glink " + info.packageName + "/" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
