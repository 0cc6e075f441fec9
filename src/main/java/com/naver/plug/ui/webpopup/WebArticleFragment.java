/*
 * Shows one article, whose id travels in the fragment's arguments, and passes each lifecycle step
 * to a CafeArticleView made in onCreate. The view is set up once the layout exists, loaded on
 * every resume and paused on pause. Between onStart and onStop the fragment is on the bus and
 * passes each CommentEvent to the view.
 */
package com.naver.plug.ui.webpopup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.ui.article.detail.cafe.CafeArticleView;
import com.squareup.otto.Subscribe;

/**
 * Screen that shows one cafe article in a WebView, through WebArticlePresenter.
 */
public class WebArticleFragment extends Fragment {

    private CafeArticleView presenter;

    public static WebArticleFragment newInstance(int articleId) {
        WebArticleFragment fragment = new WebArticleFragment();
        Bundle bundle = new Bundle();
        // Arguments survive the framework recreating the fragment, which a constructor parameter
        // would not.
        bundle.putInt("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getArticleId() {
        // Needs the fragment to have come from newInstance; otherwise getArguments is null.
        return getArguments().getInt("articleId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = WebArticlePresenter.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_web_article, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the inflated layout, with its WebView, already exists when
        // the view is set up.
        presenter.setupWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.register(this);
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen loads the article again.
        presenter.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        BusProvider.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Subscribe
    public void onCommentChanged(CommentInputPresenter.CommentEvent event) {
        presenter.notifyCommentChanged(event);
    }
}
