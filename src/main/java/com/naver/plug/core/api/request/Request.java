package com.naver.plug.core.api.request;

import com.naver.plug.core.api.Response;

import java.util.Map;

/**
 * A request to the cafe's server, answered with a T.
 */
public class Request<T extends Response> {

    private final String url;
    private final Map<String, String> headers;

    public Request(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
