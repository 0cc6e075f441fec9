package com.naver.plug.moot.api.response;

/**
 * Responses of the moot server, with plain fields as their JSON fills them.
 */
public final class MootResponses {

    private MootResponses() {
    }

    public static class MootMediaResponse {

        public static class Data {

            public PostVideo postVideo;
        }

        public static class PostVideo {

            public Content content;
        }

        public static class Content {

            public String videoId;
            // The video's still image
            public String imageUrl;
        }
    }
}
