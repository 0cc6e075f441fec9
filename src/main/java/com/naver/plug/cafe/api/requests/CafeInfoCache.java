package com.naver.plug.cafe.api.requests;

import com.naver.plug.cafe.api.Responses;

/**
 * The cafe info last loaded from the server.
 */
public final class CafeInfoCache {

    private static Responses.CafeInfo cafeInfo;

    private CafeInfoCache() {
    }

    /**
     * Null until cafe info is put in.
     */
    public static Responses.CafeInfo get() {
        return cafeInfo;
    }

    public static void set(Responses.CafeInfo cafeInfo) {
        CafeInfoCache.cafeInfo = cafeInfo;
    }
}
