/*
 * Robolectric tests of the web article fragment that Glink.startArticle shows for article 12 of
 * cafe 100. The WebView is observed through Robolectric's ShadowWebView, which records the last
 * loaded URL and headers and exposes the installed clients; the tests call those client callbacks
 * directly, as the WebView would. The tests cover the settings and headers of the first load, the
 * progress view, reloading on resume, routing links by scheme, comment events on the bus that run
 * page script, and fullscreen custom views. CafeInfoCache is static, so it is cleared after each
 * test.
 */
package com.naver.plug.ui.webpopup;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravorio.videogameguardians.MainActivity;
import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeInfoCache;
import com.naver.plug.cafe.ui.input.CommentInputPresenter.CommentEvent;
import com.naver.plug.cafe.util.bus.BusProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebArticleFragmentTest {

    /**
     * The URL is built from cafe id 100 and article id 12, the two values passed in openArticle.
     */
    private static final String ARTICLE_URL = "https://m.cafe.naver.com/ca-fe/web/cafes/100/articles/12";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    @Before
    public void openArticle() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Glink.init(activity, 100);
        Glink.startArticle(activity, 12);
        // Idling commits the fragment transaction, because before that the web_view lookup finds
        // nothing.
        idle();
        webView = activity.findViewById(R.id.web_view);
    }

    @After
    public void clearCafe() {
        // One test fills this static cache, and clearing it stops the cafe from leaking into later
        // tests in the same JVM.
        CafeInfoCache.set(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shownArticleId() {
        // Opening another article commits a new fragment asynchronously, so the looper is idled
        // before the lookup.
        idle();
        return ((WebArticleFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getArticleId();
    }

    @Test
    public void opensTheArticleWithProgressAndReloadsOnResume() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" Glink com.dravorio.videogameguardians/3.1.30"));
        assertEquals(ARTICLE_URL, shadowOf(webView).getLastLoadedUrl());
        // The Accept-Language header must match the default locale's language tag.
        assertEquals(Locale.getDefault().toLanguageTag(), shadowOf(webView).getLastAdditionalHttpHeaders().get("Accept-Language"));

        View progress = activity.findViewById(R.id.progress);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Progress shows when the first page starts, stays up at 50 percent and hides when the
        // page finishes. Later page starts and progress updates leave it hidden, so it only covers
        // the first load.
        client.onPageStarted(webView, ARTICLE_URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, ARTICLE_URL);
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(webView, ARTICLE_URL, null);
        chrome.onProgressChanged(webView, 51);
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(webView, ARTICLE_URL, null);
        assertEquals(View.GONE, progress.getVisibility());

        // Loading about:blank first means the resume is seen to reload the article, not just to
        // leave the last URL in place.
        webView.loadUrl("about:blank");
        controller.pause();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        controller.resume();
        assertEquals(ARTICLE_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void userAgentStaysTheDefaultWhileTheSdkIsNotSetUp() {
        // With a null context the SDK is not set up, and the new fragment's user agent must equal
        // that of a freshly made WebView.
        Glink.init(null, 100);
        Glink.startArticle(activity, 13);
        idle();
        WebView second = activity.findViewById(R.id.web_view);
        assertEquals(new WebView(activity).getSettings().getUserAgentString(), second.getSettings().getUserAgentString());
    }

    @Test
    public void linksAreRoutedByScheme() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String cafeArticle = "http://m.cafe.naver.com/glinkcafe/345";

        // The glink scheme is consumed without starting anything. With no cafe cached, a cafe
        // article URL opens outside the app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "glink://home"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, cafeArticle));
        assertEquals(cafeArticle, shadowOf(activity).getNextStartedActivity().getDataString());

        Responses.CafeInfo cafe = new Responses.CafeInfo();
        cafe.cafeUrl = "glinkcafe";
        CafeInfoCache.set(cafe);
        // Once the cached cafe URL is "glinkcafe", the same link opens article 345 in the app. A
        // link into another cafe still goes out as a VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, cafeArticle));
        assertEquals(345, shownArticleId());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://m.cafe.naver.com/othercafe/345"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://game.example/"));
        assertEquals("https://game.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // An intent: URI is parsed, and the started intent carries its package.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;package=com.example.scan;end"));
        assertEquals("com.example.scan", shadowOf(activity).getNextStartedActivity().getPackage());

        // Returning false lets the WebView load about:blank itself, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "about:blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        WebView.WebViewTransport transport = webView.new WebViewTransport();
        Message message = Message.obtain(new android.os.Handler(Looper.getMainLooper()), 0, transport);
        // A window request must be accepted and handed a new WebView through the transport, with
        // that WebView not added to any layout.
        assertTrue(shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, message));
        assertTrue(transport.getWebView() != null && transport.getWebView().getParent() == null);
    }

    @Test
    public void commentEventsRunThePagesScriptWhileStarted() {
        // An id of -1 calls addComment and any other id calls modifyComment, with the result's
        // returnValue as the argument. A null result loads nothing.
        BusProvider.post(comment(-1, "{\"id\":9}"));
        assertEquals("javascript:addComment({\"id\":9})", shadowOf(webView).getLastLoadedUrl());
        BusProvider.post(comment(9, "{\"id\":9}"));
        String modified = "javascript:modifyComment({\"id\":9})";
        assertEquals(modified, shadowOf(webView).getLastLoadedUrl());
        BusProvider.post(comment(-1, null));
        assertEquals(modified, shadowOf(webView).getLastLoadedUrl());

        // Once the activity is stopped, events no longer reach the WebView, and the last URL stays
        // the modify call.
        controller.pause().stop();
        BusProvider.post(comment(-1, "{\"id\":10}"));
        assertEquals(modified, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * A null returnValue gives a null Result, which is the case the page script must skip.
     */
    private static CommentEvent comment(int id, String returnValue) {
        CommentEvent.Comment comment = new CommentEvent.Comment();
        comment.id = id;
        CommentEvent.Result result = null;
        if (returnValue != null) {
            result = new CommentEvent.Result();
            result.returnValue = returnValue;
        }
        return new CommentEvent(comment, result);
    }

    @Test
    public void fullscreenVideoShowsOverTheScreenUntilThePageHidesIt() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        View video = new View(activity);
        // The one-element array lets the lambdas change a flag captured from the test.
        boolean[] hidden = new boolean[1];
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.isShown());
        // The custom view goes straight into android.R.id.content, over the page.
        assertTrue(video.getParent() == activity.findViewById(android.R.id.content));

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);

        // This callback sets the flag back to false, so the check after pause shows that pausing
        // both removes the view and calls the callback.
        chrome.onShowCustomView(video, () -> hidden[0] = false);
        controller.pause();
        assertNull(video.getParent());
        assertFalse(hidden[0]);
    }
}
