/*
 * Checks under Robolectric how the Batch plugin links Unity, MainActivity and Batch, by reading
 * log lines under fixed tags. One test drives the activity's lifecycle, one sends JSON calls
 * through BatchUnityBridge, one calls before any activity exists and with bad JSON, and one sends
 * a callback to the Unity game object. Each test starts with BATCH_STARTED false and an empty log.
 */
package com.batch.android.unity;

import android.content.Intent;
import android.util.Log;

import com.dravorio.videogameguardians.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BatchUnityTest {

    @Before
    public void reset() {
        // BATCH_STARTED is static, so without this reset a start in one test would carry into the
        // next.
        BatchUnity.BATCH_STARTED = false;
        ShadowLog.clear();
    }

    private static String logs(String tag) {
        // Joins the messages of one tag with newlines, so an assertion can look for a single line
        // or a run of lines.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void activityLifecycleReachesBatch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String activity = "activity=" + controller.get();
        // setup runs create, start and resume. Batch is marked started, yet nothing has reached
        // the Batch tag at this point.
        assertTrue(BatchUnity.BATCH_STARTED);
        assertEquals("", logs("Batch"));

        // Each later lifecycle step should add a Bridge.call line that names the same activity.
        controller.pause().stop();
        assertTrue(logs("Batch").contains("Bridge.call stop {" + activity + "}"));
        controller.start();
        assertTrue(logs("Batch").contains("Bridge.call start {" + activity + "}"));
        controller.newIntent(new Intent("push"));
        // (?s) lets .* cross the newlines between log lines; the intent's text starts with its
        // action, here push.
        assertTrue(logs("Batch").matches("(?s).*Bridge.call onNewIntent \\{.*intent=Intent \\{ act=push.*"));
        assertTrue(logs("Batch").contains(activity));
        controller.pause().stop().destroy();
        assertTrue(logs("Batch").contains("Bridge.call destroy {" + activity + "}"));
    }

    @Test
    public void unityCallsBatchWithJsonParameters() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each call returns an empty string. The JSON's fields show up as key=value in the logged
        // map, next to the activity.
        assertEquals("", BatchUnityBridge.call("start", "{\"apiKey\":\"K\"}"));
        String started = logs("Batch");
        assertTrue(started, started.startsWith("Bridge.call start {"));
        assertTrue(started.contains("apiKey=K") && started.contains("activity=" + activity));

        assertEquals("", BatchUnityBridge.call("optIn", ""));
        assertEquals("", BatchUnityBridge.call("optOut", null));
        // Empty and null parameters both reach the bridge as an empty map, logged in call order.
        assertTrue(logs("Batch").endsWith("Bridge.call optIn {}\nBridge.call optOut {}"));
    }

    @Test
    public void startBeforeTheActivityAndBadJsonReachNoBridge() {
        // No activity exists in this test, so start is refused with a warning under the BatchUnity
        // tag.
        assertEquals("", BatchUnityBridge.call("start", "{}"));
        assertTrue(logs("BatchUnity").contains("Batch will NOT be started"));

        assertEquals("", BatchUnityBridge.call("setConfig", "{bad"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("BatchUnityPlugin").get(0).type);
        assertEquals("Error while deserializing JSON for Batch Bridge", logs("BatchUnityPlugin"));
        // Neither failed call logged anything under the Batch tag.
        assertEquals("", logs("Batch"));
    }

    @Test
    public void batchCallbackReachesTheUnityGameObject() {
        new BatchUnityCallback().call("onPushReceived", Collections.singletonMap("title", "Hi"));

        // The message goes to the plugin's game object, with the callback name as the method and
        // the map as JSON.
        assertEquals("UnitySendMessage BatchUnityPlugin onPushReceived {\"title\":\"Hi\"}", logs("Unity"));
    }
}
