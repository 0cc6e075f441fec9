/*
 * Keeps the activity and cafe id that Glink.init stores in two static fields and answers the rest
 * of the SDK from them: the cafe id for web addresses, the activity for views, resources and
 * orientation. Calls made before init see a null activity and a cafe id of 0, and isLandscape and
 * getDisplaySize need init first because they use the activity directly.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * What Glink.init set up: the game's activity and its cafe.
 */
public final class SdkState {

    private static Activity activity;
    private static int cafeId;

    private SdkState() {
    }

    static void init(Activity activity, int cafeId) {
        SdkState.activity = activity;
        SdkState.cafeId = cafeId;
    }

    /**
     * Null until Glink.init.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static int getCafeId() {
        return cafeId;
    }

    public static boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static DisplaySize getDisplaySize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taking the smaller side makes the result the same in either orientation: a 1080x1920
        // display gives 1080 both ways.
        return new DisplaySize(Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    public static final class DisplaySize {

        /**
         * The display's shorter side in pixels.
         */
        public final int shortSide;

        DisplaySize(int shortSide) {
            this.shortSide = shortSide;
        }
    }
}
