package com.naver.plug.cafe.ui.input;

/**
 * Comment input. Only its event, posted on the bus when a comment was written, is in the SDK here.
 */
public final class CommentInputPresenter {

    private CommentInputPresenter() {
    }

    public static class CommentEvent {

        public final Comment comment;
        // Null when the server gave no answer
        public final Result result;

        public CommentEvent(Comment comment, Result result) {
            this.comment = comment;
            this.result = result;
        }

        public static class Comment {

            // -1 for a new comment
            public int id;
        }

        public static class Result {

            // The comment as JSON, for the page's script
            public String returnValue;
        }
    }
}
