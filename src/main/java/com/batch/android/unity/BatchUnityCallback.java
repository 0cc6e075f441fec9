package com.batch.android.unity;

import com.batch.android.interop.BridgeCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends what Batch calls back with to the plugin's Unity game object: the callback's name is the
 * method, its parameters the JSON message.
 */
public class BatchUnityCallback implements BridgeCallback {

    @Override
    public void call(String name, Map<String, Object> parameters) {
        UnityPlayer.UnitySendMessage(BatchUnityBridge.GAME_OBJECT_NAME, name, new JSONObject(parameters).toString());
    }
}
