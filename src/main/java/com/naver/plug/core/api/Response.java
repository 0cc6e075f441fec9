package com.naver.plug.core.api;

/**
 * A response of the cafe's server.
 */
public class Response {
}
