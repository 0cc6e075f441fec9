/*
 * Robolectric tests of the game popup dialog fragment on a real activity. setUp starts the SDK
 * with cafe id 100 and puts four popups into the CafeManager singleton. Each test then shows one
 * of them by list index through show(), which puts the fragment on the back stack. The tests check
 * which orientation's image is shown, the window's size, dim and animation, the action each popup
 * type runs when tapped, closing through the activity's back handling, and the "not again" box
 * writing to shared preferences.
 */
package com.naver.plug.ui.webpopup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.dravorio.videogameguardians.MainActivity;
import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.CafeManager;
import com.naver.plug.cafe.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
public class GamePopupDialogTest {

    /**
     * The controller is kept so that tests can apply configuration changes to the running
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Cafe id 100 is the value that reappears in the menu URL asserted in
        // tappingTheImageRunsThePopupsAction.
        Glink.init(activity, 100);
        Responses.GamePopups popups = new Responses.GamePopups();
        // The list order is what show(index) selects: 0 is popup 7 (menu, with a stop option), 1
        // is popup 8 (post), 2 is popup 9 (link) and 3 is popup 10 (survey).
        popups.data = Arrays.asList(popup(7, true, "menu", "42"), popup(8, false, "post", "55"),
                popup(9, false, "link", "https://game.example/event"), popup(10, false, "survey", "1"));
        CafeManager.getInstance().setGamePopups(popups);
    }

    /**
     * Only the fields the dialog is expected to read are filled in; the image URL includes the id
     * so that each popup's URL differs.
     */
    private static Responses.GamePopups.Popup popup(int id, boolean stopOption, String type, String value) {
        Responses.GamePopups.Popup popup = new Responses.GamePopups.Popup();
        popup.id = id;
        popup.stopOption = stopOption;
        popup.details = new Responses.GamePopups.Popup.Details();
        popup.details.imageUrl = "http://localhost:1/popup" + id + ".png";
        popup.details.actionType = type;
        popup.details.actionValue = value;
        return popup;
    }

    // Shown as the game's part shows it: on the back stack.
    private GamePopupDialog show(int index) {
        GamePopupDialog dialog = GamePopupDialog.newInstance(index);
        // Adding to the back stack is what lets closeGoesBackThroughTheActivity pop the dialog
        // with back, and it is why the survey test's count includes this entry. Idling runs the
        // transaction that show commits.
        dialog.show(activity.getFragmentManager().beginTransaction().addToBackStack(null), "popup");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static int dp35() {
        // Converts 35 dp to pixels with rounding; at density 2.0 this gives 70. The tests add it
        // to the expected height of the image.
        return Math.round(35 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Test
    public void opensTheImageOfTheOrientationSizedAndDimmed() {
        GamePopupDialog dialog = show(0);
        View portrait = dialog.getView().findViewById(R.id.iv_game_popup_portrait);
        View landscape = dialog.getView().findViewById(R.id.iv_game_popup_landscape);
        assertTrue(portrait.isShown() && portrait.hasOnClickListeners());
        assertEquals(View.GONE, landscape.getVisibility());
        assertFalse(landscape.hasOnClickListeners());
        // The box shows because popup 7 has stopOption set.
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.iv_game_popup_not_again).getVisibility());

        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        int shortSide = Math.min(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(0.75f, params.dimAmount, 0f);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(shortSide, params.width);
        // Example: a short side of 320 px gives 320 * 1.552941176470588 = 496.94, which the cast
        // truncates to 496, and dp35() is then added.
        assertEquals((int) (shortSide * 1.552941176470588) + dp35(), params.height);
        assertEquals(R.style.GamePopupAnimation_Window, params.windowAnimations);

        RuntimeEnvironment.setQualifiers("+land");
        // The views fetched before the change are checked after it, so the test expects the dialog
        // to swap images in place, not rebuild its views.
        controller.configurationChange();
        assertTrue(landscape.isShown() && landscape.hasOnClickListeners());
        assertEquals(View.GONE, portrait.getVisibility());
    }

    @Test
    public void landscapeSizeLeavesOutTheStatusBarAndNoStopOptionHidesTheBox() {
        // Landscape is applied before showing, so the dialog starts out in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        GamePopupDialog dialog = show(1);
        assertTrue(dialog.getView().findViewById(R.id.iv_game_popup_landscape).isShown());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.iv_game_popup_not_again).getVisibility());

        Resources res = activity.getResources();
        // status_bar_height is looked up among the platform's own dimension resources.
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        // Example: a short side of 720 px with a 48 px status bar gives w = 672, and the expected
        // height is then 336 plus dp35().
        int w = Math.min(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels) - statusBar;
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(w, params.width);
        assertEquals(w / 2 + dp35(), params.height);
    }

    @Test
    public void tappingTheImageRunsThePopupsAction() {
        show(0).getView().findViewById(R.id.iv_game_popup_portrait).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, menu.getAction());
        // A menu popup opens a VIEW intent whose URL is built from cafe id 100 and the action
        // value 42.
        assertEquals("https://m.cafe.naver.com/ca-fe/web/cafes/100/menus/42", menu.getDataString());

        // A post popup replaces the content with a WebArticleFragment for article 55, once the
        // looper has run its transaction.
        show(1).getView().findViewById(R.id.iv_game_popup_portrait).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebArticleFragment article = (WebArticleFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(55, article.getArticleId());

        show(2).getView().findViewById(R.id.iv_game_popup_portrait).performClick();
        assertEquals("https://game.example/event", shadowOf(activity).getNextStartedActivity().getDataString());

        // The count is taken before show(3), whose own transaction adds one entry. The click must
        // therefore add no back stack entry and start no activity.
        int backStack = activity.getFragmentManager().getBackStackEntryCount();
        show(3).getView().findViewById(R.id.iv_game_popup_portrait).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(backStack + 1, activity.getFragmentManager().getBackStackEntryCount());
    }

    // Robolectric's ShadowActivity finishes on back; this runs the framework's own back handling.
    @Implements(Activity.class)
    public static class FrameworkBackShadow extends ShadowActivity {

        /**
         * Robolectric injects the activity that this shadow is attached to.
         */
        @RealObject
        private Activity realActivity;

        @Implementation
        @Override
        protected void onBackPressed() {
            // @Direct calls the real Activity.onBackPressed and not this shadow's, so the fragment
            // manager pops the back stack instead of the activity finishing.
            reflector(DirectBack.class, realActivity).onBackPressed();
        }

        @ForType(Activity.class)
        interface DirectBack {

            @Direct
            void onBackPressed();
        }
    }

    @Test
    @Config(shadows = FrameworkBackShadow.class)
    public void closeGoesBackThroughTheActivity() {
        GamePopupDialog dialog = show(0);
        dialog.getView().findViewById(R.id.iv_game_popup_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The close button is expected to pop the dialog's back stack entry, which removes the
        // fragment tagged "popup" and leaves the activity running.
        assertNull(activity.getFragmentManager().findFragmentByTag("popup"));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void notAgainStoresTheTimeAndUncheckingStoresZero() {
        CheckBox box = show(0).getView().findViewById(R.id.iv_game_popup_not_again);
        long before = System.currentTimeMillis();
        box.setChecked(true);
        // The key is formed from popup id 7. A default of -1 tells a missing key apart from the 0
        // that unchecking writes, and the stored value must fall between two clock readings taken
        // around the check.
        long stored = activity.getSharedPreferences(PreferenceUtils.NAME, 0).getLong("popup7", -1);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        box.setChecked(false);
        assertEquals(0, activity.getSharedPreferences(PreferenceUtils.NAME, 0).getLong("popup7", -1));
    }
}
