package com.naver.plug.cafe.api;

import com.naver.plug.core.api.Response;

import java.util.List;

/**
 * Responses of the cafe's server, with plain fields as their JSON fills them.
 */
public final class Responses {

    private Responses() {
    }

    public static class GamePopups extends Response {

        public List<Popup> data;

        public static class Popup {

            public int id;
            // Whether the popup offers "don't show again"
            public boolean stopOption;
            public Details details;

            public static class Details {

                public String imageUrl;
                // "menu", "post" or "link"
                public String actionType;
                public String actionValue;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getActionType() {
                    return actionType;
                }

                public String getActionValue() {
                    return actionValue;
                }
            }
        }
    }

    public static class CafeInfo extends Response {

        // The cafe's name in its web address
        public String cafeUrl;
    }
}
