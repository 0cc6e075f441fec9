/*
 * Shows a cafe article in a WebView for a WebArticleFragment host. setupWebView must run first to
 * find and configure the view; load then builds the article request and loads its URL with its
 * headers. A web view client and a chrome client drive the shared progress indicator, send link
 * taps to in-app articles or external handlers, and report page events to the SafeDK brand-safety
 * tracker. Comment changes are pushed into the page through its JavaScript functions. pause,
 * destroy and the fullscreen custom-view handling tie the WebView to the host lifecycle.
 */
package com.naver.plug.ui.webpopup;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.ArticleWebRequests;
import com.naver.plug.cafe.api.requests.CafeInfoCache;
import com.naver.plug.cafe.ui.customview.CustomViewHolder;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.util.UrlHandler;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.ui.article.detail.cafe.CafeArticleView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebArticlePresenter implements CafeArticleView {

    private WebView webView;

    private WebArticleFragment host;

    /**
     * True from setup until page progress first passes 50. Page starts show the progress indicator
     * only while it is set, so later in-page navigations show none.
     */
    private boolean pageLoading;

    private WebArticlePresenter(WebArticleFragment host) {
        this.host = host;
    }

    public static CafeArticleView create(WebArticleFragment host) {
        return new WebArticlePresenter(host);
    }

    @Override
    public void setupWebView() {
        pageLoading = true;
        webView = host.getView().findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ArticleChromeClient());
        webView.setWebViewClient(new ArticleWebViewClient());
        // The SDK token is appended to the WebView's default user agent rather than replacing it;
        // a null or empty token leaves the default untouched.
        String userAgent = RequestHelper.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + userAgent);
        }
    }

    @Override
    public void load() {
        // Resumes the WebView before each load, pairing with the onPause call in pause().
        webView.onResume();
        // The article id comes from the host and the cafe id from global SDK state.
        Request<Response> request = ArticleWebRequests.create(host.getArticleId(), SdkState.getCafeId());
        webView.loadUrl(request.getUrl(), request.getHeaders());
    }

    @Override
    public void pause() {
        // Any fullscreen custom view is closed before the WebView pauses.
        CustomViewHolder.hide();
        webView.onPause();
    }

    @Override
    public void destroy() {
        // webView is null if setupWebView never ran, so the null check lets destroy be called
        // safely before setup.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void notifyCommentChanged(CommentInputPresenter.CommentEvent event) {
        // An id of -1 marks a new comment; any other id is an edit. The result's return value goes
        // unquoted into the script call, so it must already be a JavaScript expression, such as a
        // JSON object. A null result sends nothing to the page.
        if (event.comment.id == -1) {
            // New comment
            if (event.result != null) {
                webView.loadUrl(String.format("javascript:addComment(%s)", event.result.returnValue));
            }
        } else {
            // Edited comment
            if (event.result != null) {
                webView.loadUrl(String.format("javascript:modifyComment(%s)", event.result.returnValue));
            }
        }
    }

    private class ArticleWebViewClient extends WebViewClient {

        /**
         * Error code of the last failed load; handlePageStarted resets it to 0 and
         * handleReceivedError sets it.
         */
        int errorCode = 0;

        public void handlePageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorCode = 0;
            if (pageLoading) {
                TabsController.showProgress();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("Naver|SafeDK: Execution> Lcom/naver/plug/ui/a/a$b;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
            // The brand-safety tracker is told about the page start before the regular handling
            // runs.
            BrandSafetyUtils.onWebViewPageStarted("com.naver", view, url);
            handlePageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Progress is hidden on finish as well as past 50%, so a page that reports no
            // intermediate progress still clears the indicator.
            TabsController.hideProgress();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            CreativeInfoManager.onResourceLoaded("com.naver", view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The superclass's default response is passed through the creative tracker, and
            // whatever the tracker returns goes to the WebView.
            return CreativeInfoManager.onWebViewResponseWithHeaders("com.naver", view, request,
                    super.shouldInterceptRequest(view, request));
        }

        int parseArticleId(String url) {
            Responses.CafeInfo cafe = CafeInfoCache.get();
            if (cafe == null) {
                return -1;
            }
            String pattern = "http://(m.)?cafe.naver.com/" + cafe.cafeUrl + "/(\\d+)";
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(url);
            if (matcher.find() && matcher.groupCount() >= 2) {
                return Integer.parseInt(matcher.group(2));
            }
            return -1;
        }

        public boolean handleShouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            } else if (url.startsWith("glink://")) {
                return true;
            } else if (url.startsWith("http://")) {
                int articleId = parseArticleId(url);
                if (articleId == -1) {
                    UrlHandler.openUrl(view.getContext(), url);
                } else {
                    TabsController.showArticle(articleId);
                }
                return true;
            } else if (url.startsWith("https://")) {
                UrlHandler.openUrl(view.getContext(), url);
                return true;
            } else if (url.startsWith("intent://")) {
                UrlHandler.openUrl(view.getContext(), url);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("Naver|SafeDK: Execution> Lcom/naver/plug/ui/a/a$b;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
            boolean handled = handleShouldOverrideUrlLoading(view, url);
            BrandSafetyUtils.onShouldOverrideUrlLoading("com.naver", view, url, handled);
            return handled;
        }

        public void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            this.errorCode = errorCode;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.d("Naver|SafeDK: Execution> Lcom/naver/plug/ui/a/a$b;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V");
            BrandSafetyUtils.onWebViewReceivedError("com.naver", view, errorCode, description, failingUrl);
            handleReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class ArticleChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hides the indicator once more than half the page has loaded, without waiting for
            // onPageFinished.
            if (newProgress > 50) {
                TabsController.hideProgress();
                pageLoading = false;
            }
        }


        /**
         * Answers a new-window request with a fresh WebView that is handed to the transport but
         * never added to a layout or given a client. Sending the message completes the handoff,
         * and returning true reports that the window was created.
         */
        public boolean handleCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView target = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(target);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger.d("Naver|SafeDK: Execution> Lcom/naver/plug/ui/a/a$a;->onCreateWindow(Landroid/webkit/WebView;ZZLandroid/os/Message;)Z");
            boolean created = handleCreateWindow(view, isDialog, isUserGesture, resultMsg);
            BrandSafetyUtils.onWebChromeClientCreateWindow("com.naver", view, resultMsg, created);
            return created;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen content is handed to CustomViewHolder, which pause() also hides.
            CustomViewHolder.show(view, callback);
        }

        @Override
        public void onHideCustomView() {
            CustomViewHolder.hide();
        }
    }
}
