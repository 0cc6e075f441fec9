package com.batch.android.unity;

import android.app.Activity;
import android.content.Intent;

import com.batch.android.interop.Bridge;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class BatchUnity {

    /**
     * Boolean used to know if start has already been called
     */
    protected static boolean BATCH_STARTED = false;

    /**
     * Disable class instantiation
     */
    private BatchUnity() {

    }

    /**
     * To call when an activity started
     * @param activity
     */
    public static void start(Activity activity) {
        // Call start on the bridge
        if (BATCH_STARTED) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("activity", activity);

            Bridge.call("start", parameters, new BatchUnityCallback());
        }

        // Put the boolean to true
        BATCH_STARTED = true;
    }

    /**
     * To call when an activity stopped
     * @param activity
     */
    public static void stop(Activity activity) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("activity", activity);

        // Call stop on the bridge
        Bridge.call("stop", parameters, new BatchUnityCallback());
    }

    /**
     * To call when an activity destroyed
     * @param activity
     */
    public static void destroy(Activity activity) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("activity", activity);

        // Call destroy on the bridge
        Bridge.call("destroy", parameters, new BatchUnityCallback());
    }

    /**
     * To call when an activity received a new Intent
     * @param activity
     * @param intent
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("activity", activity);
        parameters.put("intent", intent);

        // Call onNewIntent on the bridge
        Bridge.call("onNewIntent", parameters, new BatchUnityCallback());
    }

    /**
     * To call when an activity started
     */
    public static void onStart() {
        start(UnityPlayer.currentActivity);
    }

    /**
     * To call when an activity stop
     */
    public static void onStop() {
        stop(UnityPlayer.currentActivity);
    }

    /**
     * To call when an activity destroyed
     */
    public static void onDestroy() {
        destroy(UnityPlayer.currentActivity);
    }

    /**
     * To call when an activity received a new Intent
     * @param intent intent
     */
    public static void onNewIntent(Intent intent) {
        onNewIntent(UnityPlayer.currentActivity, intent);
    }
}
