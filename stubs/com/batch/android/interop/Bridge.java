// Stand-in for Batch's Android SDK bridge, whose service can't be had here: it logs each call and
// answers null.
package com.batch.android.interop;

import android.util.Log;

import java.util.Map;

public final class Bridge {

    private Bridge() {
    }

    public static String call(String action, Map<String, Object> parameters, BridgeCallback callback) {
        Log.i("Batch", "Bridge.call " + action + " " + parameters);
        return null;
    }
}
