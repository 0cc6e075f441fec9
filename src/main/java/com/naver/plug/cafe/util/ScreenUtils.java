/*
 * Reads the platform's status bar height from the system resources by name.
 */
package com.naver.plug.cafe.util;

import android.app.Activity;
import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The framework's status bar height, 0 where it has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the android package has no such dimen, and the next line
        // turns that into 0 px.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
