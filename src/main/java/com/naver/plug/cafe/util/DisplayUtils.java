/*
 * Converts dp to pixels with the system density, rounded: 10 dp at density 2.75 gives 28 px.
 */
package com.naver.plug.cafe.util;

import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
