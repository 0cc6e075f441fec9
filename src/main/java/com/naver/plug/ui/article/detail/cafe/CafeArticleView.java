package com.naver.plug.ui.article.detail.cafe;

import com.naver.plug.cafe.ui.input.CommentInputPresenter;

/**
 * An article screen's content, driven by the screen's lifecycle.
 */
public interface CafeArticleView {

    void setupWebView();

    void load();

    void pause();

    void destroy();

    void onStart();

    void onStop();

    void onReset();

    void notifyCommentChanged(CommentInputPresenter.CommentEvent event);
}
