/*
 * Robolectric tests of the media viewer dialog on a real activity. Each test opens the dialog with
 * a post video that has only a video id and a still image URL, then drives it through show,
 * dismiss, close clicks, completion callbacks and a simulated drag. Playback is read from
 * Robolectric's ShadowVideoView, which records the video URI and the last START or STOP call. The
 * tests expect the following: the first show starts playback, and dismissing stops it and hides
 * both views; a banner closes on its close button or at the end of the video, but a post does not;
 * and a drag makes the next dismiss leave the views visible.
 */
package com.naver.plug.moot.ui.mediaviewer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dravorio.videogameguardians.MainActivity;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.widget.dragviewer.DragView;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MootMediaViewerDialogTest {

    /**
     * Each call to open replaces dialog, player and image, so a test that opens twice checks only
     * the newest dialog.
     */
    private MainActivity activity;
    private MootMediaViewerDialog dialog;
    private MootVideoView player;
    private View image;

    @Before
    public void startActivity() {
        // setup() takes the activity to resumed, so the dialog has a live window to attach to.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only the video id and image URL are set, and every other response field keeps its default.
     * The main looper is idled after show so that posted work runs before the views are looked up,
     * and lookups only work once show has created the dialog's content.
     */
    private void open(MootMediaViewerDialog.From from) {
        MootResponses.MootMediaResponse.Data data = new MootResponses.MootMediaResponse.Data();
        data.postVideo = new MootResponses.MootMediaResponse.PostVideo();
        data.postVideo.content = new MootResponses.MootMediaResponse.Content();
        data.postVideo.content.videoId = "V77";
        data.postVideo.content.imageUrl = "http://localhost:1/still.png";
        dialog = MootMediaViewerDialog.create(activity, from, data);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        player = dialog.findViewById(R.id.video_view);
        image = dialog.findViewById(R.id.iv_media_image);
    }

    private int videoState() {
        // The shadow's recorded state stands in for playback, because nothing really plays under
        // Robolectric.
        return shadowOf(player.video).getCurrentVideoState();
    }

    /**
     * Sends a down at y=100, a move to y=400 and an up at y=400, all at x=50 with one timestamp: a
     * 300-pixel drag straight down, dispatched to the view rather than through the window.
     */
    private void drag(View view) {
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
        }
    }

    @Test
    public void showingPlaysTheFirstTimeAndHidingStopsListening() {
        open(MootMediaViewerDialog.From.POST);
        assertEquals("https://moot.naver.com/video/V77.mp4", shadowOf(player.video).getVideoURIString());
        assertEquals(ShadowVideoView.START, videoState());
        assertTrue(player.isShown());

        dialog.dismiss();
        assertEquals(ShadowVideoView.STOP, videoState());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.GONE, image.getVisibility());

        // Not listening while hidden: this drag skips no close.
        BusProvider.post(new DragView.DragStateEvent(DragView.DragState.DRAGGING));
        dialog.show();
        assertEquals(View.VISIBLE, player.getVisibility());
        // The state is still STOP after the second show, so playback only starts on the first
        // show.
        assertEquals(ShadowVideoView.STOP, videoState());
        dialog.dismiss();
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void closeButtonClosesABannerAndStopsTheVideoOfAPost() {
        open(MootMediaViewerDialog.From.BANNER);
        // For a banner, the close button dismisses the whole dialog.
        player.closeButton.performClick();
        assertFalse(dialog.isShowing());

        open(MootMediaViewerDialog.From.POST);
        // With a GONE VisibilityEvent posted first, closing a post only stops and hides the player
        // and shows the still image, and the dialog stays up.
        BusProvider.post(new MootMediaViewerDialog.VisibilityEvent(View.GONE));
        player.closeButton.performClick();
        assertTrue(dialog.isShowing());
        assertEquals(ShadowVideoView.STOP, videoState());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        dialog.dismiss();
    }

    @Test
    public void videoEndClosesOnlyABanner() {
        open(MootMediaViewerDialog.From.POST);
        // The listener is called with a null MediaPlayer, so these tests only pass if the listener
        // never uses its argument.
        shadowOf(player.video).getOnCompletionListener().onCompletion(null);
        assertTrue(dialog.isShowing());
        assertTrue(player.isShown());
        dialog.dismiss();

        open(MootMediaViewerDialog.From.BANNER);
        shadowOf(player.video).getOnCompletionListener().onCompletion(null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstPlayerCloseAfterADragIsSkipped() {
        open(MootMediaViewerDialog.From.POST);
        drag(dialog.findViewById(R.id.drag_view));
        dialog.dismiss();
        // Right after the drag, the dismiss leaves both views visible. After the next show and
        // dismiss they are gone, so only one close is skipped.
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());

        dialog.show();
        dialog.dismiss();
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
    }
}
