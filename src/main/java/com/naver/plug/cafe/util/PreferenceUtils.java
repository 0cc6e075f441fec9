/*
 * Writes values into the SDK's private preferences file, kept apart from the game's own.
 */
package com.naver.plug.cafe.util;

import android.content.Context;

/**
 * The SDK's own preferences.
 */
public final class PreferenceUtils {

    public static final String NAME = "glink";

    private PreferenceUtils() {
    }

    public static void putLong(Context context, String key, long value) {
        // apply writes in the background, so the call returns without waiting for the disk.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
