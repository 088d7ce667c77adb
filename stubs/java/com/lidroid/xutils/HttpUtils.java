/*
 * Stand-in for xUtils 2's HttpUtils, which no registry here serves: sends a request with its
 * URL-encoded query parameters off the main thread over HttpURLConnection, and hands the body
 * text, or the failure, to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final int TIMEOUT = 15000;

    /**
     * Params always go into the URL query in this stub, for POST too, unlike xUtils, which puts
     * POST params in the request body. Only onSuccess and onFailure are called, never onStart or
     * onLoading, and no HttpHandler is returned.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                try {
                    String query = params == null ? "" : params.toQueryString();
                    URL target = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
                    HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                    connection.setRequestMethod(method.name());
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    code = connection.getResponseCode();
                    if (code >= 300) {
                        throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
                    }
                    final String body = read(connection.getInputStream());
                    connection.disconnect();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(body));
                        }
                    });
                } catch (final IOException e) {
                    final HttpException error = new HttpException(code, e.getMessage(), e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
