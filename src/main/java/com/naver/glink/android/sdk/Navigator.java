package com.naver.glink.android.sdk;

import com.naver.plug.cafe.api.requests.ArticleWebRequests;
import com.naver.plug.cafe.util.UrlHandler;

/**
 * Opens the cafe's screens. Menus are shown by the cafe's mobile web.
 */
public final class Navigator {

    private Navigator() {
    }

    public static void showMenu(String path) {
        UrlHandler.openUrl(SdkState.getActivity(), ArticleWebRequests.CAFE_WEB_URL + SdkState.getCafeId() + "/menus/" + path);
    }
}
