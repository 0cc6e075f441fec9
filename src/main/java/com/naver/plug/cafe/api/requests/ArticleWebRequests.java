/*
 * Builds the request for one article page of the cafe's mobile web, with the device language sent
 * as a header.
 */
package com.naver.plug.cafe.api.requests;

import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The article pages of the cafe's mobile web.
 */
public final class ArticleWebRequests {

    public static final String CAFE_WEB_URL = "https://m.cafe.naver.com/ca-fe/web/cafes/";

    private ArticleWebRequests() {
    }

    public static Request<Response> create(int articleId, int cafeId) {
        Map<String, String> headers = new HashMap<>();
        // The tag follows the default locale, for example en-US.
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        // For cafe 5 and article 12, the path ends in 5/articles/12.
        return new Request<>(CAFE_WEB_URL + cafeId + "/articles/" + articleId, headers);
    }
}
