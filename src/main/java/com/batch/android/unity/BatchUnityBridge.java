/*
 * Forwards a named action and its parameters, given as a JSON string, to the shared Bridge and
 * returns the Bridge's string result. Loading the class records the plugin version as a system
 * property. A start action is forwarded only once BatchUnity.start has set its started flag, and
 * it then carries Unity's current activity. A JSON parse error or a null result becomes an empty
 * string, so a normal return is never null.
 */
package com.batch.android.unity;

import android.util.Log;

import com.batch.android.interop.Action;
import com.batch.android.interop.Bridge;
import com.batch.android.interop.JSONHelper;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BatchUnityBridge {

    /**
     * Plugin version, set as a system property
     */
    private static final String PLUGIN_VERSION = "Unity/1.4";

    private static final String PLUGIN_VERSION_ENVIRONEMENT_VAR = "batch.plugin.version";

    static {
        // Runs once when the class loads, so the property is set before the first call below.
        System.setProperty(PLUGIN_VERSION_ENVIRONEMENT_VAR, PLUGIN_VERSION);
    }

    /**
     * Game object name
     */
    public static final String GAME_OBJECT_NAME = "BatchUnityPlugin";

    /**
     * Batch Domain URL
     */
    public static final String DOMAIN_URL = "https://batch.com/";

    /**
     * Default constructors
     */
    public BatchUnityBridge() {}

    public static String call (String action, String parameterAsJSONString) {
        String result = null;
        try {
            Map<String, Object> parameters;

            // A null or empty JSON string means no parameters; a fresh map is still needed so that
            // a start action can add the activity.
            if (parameterAsJSONString == null || parameterAsJSONString.isEmpty()) {
                parameters = new HashMap<>();
            }
            else {
                parameters = JSONHelper.toMap(parameterAsJSONString);
            }

            // Only the start action is gated; every other action goes straight to the Bridge.
            if (Action.START.getName().equals(action)) {
                // The flag is set by BatchUnity.start, so start is refused if the activity never
                // called it.
                if (BatchUnity.BATCH_STARTED) {
                    parameters.put("activity", UnityPlayer.currentActivity);
                } else {
                    Log.e(
                            "BatchUnity",
                            "Batch has been asked to start, but the activity wasn't implemented correctly. Batch will NOT be started. Please check " +
                                    "documentation to see how to implement Batch Activity " +
                                    DOMAIN_URL
                    );
                    // Refusal returns an empty string without calling the Bridge.
                    return "";
                }
            }

            result = Bridge.call(action, parameters, new BatchUnityCallback());
        }
        catch (JSONException e) {
            // On malformed JSON, result stays null and is turned into an empty string below.
            Log.e("BatchUnityPlugin", "Error while deserializing JSON for Batch Bridge", e);
        }

        if (result == null) {
            result = "";
        }

        return result;
    }
}
