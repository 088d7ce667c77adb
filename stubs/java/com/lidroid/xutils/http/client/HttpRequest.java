/*
 * Stand-in for xUtils 2's HttpRequest, which no registry here serves: only its HttpMethod, the
 * request method that HttpUtils.send takes.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET
    }
}
