// Stand-in for SafeDK's ad-monitoring logger: does nothing.
package com.safedk.android.utils;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }
}
