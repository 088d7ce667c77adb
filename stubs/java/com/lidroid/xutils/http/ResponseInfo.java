/*
 * Stand-in for xUtils 2's ResponseInfo, which no registry here serves: the body of a response.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
