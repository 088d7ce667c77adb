/*
 * Turns the HTTP response text into a call on onData or onError. The text is parsed as a JSON map;
 * code "100" passes its body entry to onData. Any other code goes to onError with the server's
 * message, while parse and transport failures go there with code "101".
 */
package com.jalroria.tlockscreen.api;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * 接口返回结果的操作类。
 *
 * @param <T> the type parameter
 */
public abstract class ApiCallback<T> extends RequestCallBack<String> {

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // Non-JSON text throws here, and if parsing yields null the get below throws; both
            // reach the catch.
            Map response = JSON.parseObject(responseInfo.result, Map.class);
            String code = String.valueOf(response.get("code"));
            String message = String.valueOf(response.get("message"));
            if ("100".equals(code)) {
                // The cast is unchecked, so a body of another type fails only where the subclass
                // uses it.
                onData((T) response.get("body"));
            } else {
                onError(code, message);
            }
        } catch (Exception ex) {
            onError("101", ex.getMessage());
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        onError("101", s);
    }

    /**
     * On data.
     *
     * @param data the data
     */
    protected abstract void onData(T data);

    /**
     * On error.
     *
     * @param code    the code
     * @param message the message
     */
    protected abstract void onError(String code, String message);
}
