/*
 * Runs the app's start once under Robolectric and prints what each step produces instead of
 * asserting. It builds MainActivity, sends two Batch calls, then sets up the cafe SDK, opens an
 * article, and prints its WebView's URL, headers and user agent. It then gives CafeManager one
 * popup, shows it, prints its layout and window size, and taps it. Last, it opens and closes the
 * media viewer, printing the video's state each time.
 */
package com.dravorio.videogameguardians;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.batch.android.unity.BatchUnityBridge;
import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeManager;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;
import com.naver.plug.ui.webpopup.GamePopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: MainActivity, then what the game's scripts do (README).
 * Not a test: run it with mvn -B test -Dtest=MainExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainExample {

    @Test
    public void run() {
        // Sends every log line to standard output, so the SDK's own logs appear among the printed
        // results.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each call's return value is printed in quotes, so an empty result shows as "".
        System.out.println("call start -> \"" + BatchUnityBridge.call("start", "{}") + "\"");
        System.out.println("call setConfig -> \"" + BatchUnityBridge.call("setConfig", "{\"APIKey\":\"DEV123\"}") + "\"");

        // init has to come before the article and the popup, which read the activity and cafe id
        // from SdkState.
        Glink.init(activity, 28290504);
        Glink.startArticle(activity, 12);
        // Fragment transactions commit later on the main thread; idling the looper runs them
        // before the views are looked up.
        idle();
        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("article URL: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("article headers: " + shadowOf(webView).getLastAdditionalHttpHeaders());
        System.out.println("user agent: " + webView.getSettings().getUserAgentString());

        // One popup filled as the server's JSON would fill it: a post action with value 34, and
        // stopOption true for the "don't show again" option.
        Responses.GamePopups popups = new Responses.GamePopups();
        Responses.GamePopups.Popup popup = new Responses.GamePopups.Popup();
        popup.id = 7;
        popup.stopOption = true;
        popup.details = new Responses.GamePopups.Popup.Details();
        popup.details.imageUrl = "https://cafe.example/popup.png";
        popup.details.actionType = "post";
        popup.details.actionValue = "34";
        popups.data = Collections.singletonList(popup);
        CafeManager.getInstance().setGamePopups(popups);
        GamePopupDialog dialog = GamePopupDialog.newInstance(0);
        dialog.show(activity.getFragmentManager().beginTransaction().addToBackStack(null), "popup");
        idle();
        View popupView = dialog.getView();
        System.out.println("popup: portrait image shown " + popupView.findViewById(R.id.iv_game_popup_portrait).isShown()
                + ", landscape image shown " + popupView.findViewById(R.id.iv_game_popup_landscape).isShown()
                + ", not-again box shown " + popupView.findViewById(R.id.iv_game_popup_not_again).isShown()
                + ", window " + dialog.getDialog().getWindow().getAttributes().width
                + "x" + dialog.getDialog().getWindow().getAttributes().height);
        // After the tap and an idle, the WebView is looked up again and its last loaded URL
        // printed.
        popupView.findViewById(R.id.iv_game_popup_portrait).performClick();
        idle();
        System.out.println("after tapping the popup, article URL: "
                + shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        MootMediaResponseData media = new MootMediaResponseData();
        MootMediaViewerDialog viewer = MootMediaViewerDialog.create(activity, MootMediaViewerDialog.From.POST, media.data);
        viewer.show();
        idle();
        // MootVideoView's first child is its VideoView, added before the close button.
        VideoView video = (VideoView) ((android.view.ViewGroup) viewer.findViewById(R.id.video_view)).getChildAt(0);
        System.out.println("media viewer: video " + shadowOf(video).getVideoURIString()
                + ", state " + shadowOf(video).getCurrentVideoState() + " (" + "0 stop, 1 start)");
        // dismiss runs the dialog's onStop, so the second print shows the video state and player
        // visibility after the media was hidden.
        viewer.dismiss();
        idle();
        System.out.println("media viewer closed: video state " + shadowOf(video).getCurrentVideoState()
                + ", player shown " + viewer.findViewById(R.id.video_view).isShown());
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work and pending transactions
        // finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class MootMediaResponseData {

        final MootResponses.MootMediaResponse.Data data = new MootResponses.MootMediaResponse.Data();

        /**
         * Fills the nested response the viewer reads, down to the post video's content with a
         * video id and a still image.
         */
        MootMediaResponseData() {
            data.postVideo = new MootResponses.MootMediaResponse.PostVideo();
            data.postVideo.content = new MootResponses.MootMediaResponse.Content();
            data.postVideo.content.videoId = "V1234";
            data.postVideo.content.imageUrl = "https://moot.example/still.png";
        }
    }
}
