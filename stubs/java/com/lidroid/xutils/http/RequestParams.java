/*
 * Stand-in for xUtils 2's RequestParams, which no registry here serves: the query string parameters
 * of a request, in the order they were added.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryStringParams = new ArrayList<String[]>();

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    /** The URL-encoded query string; a null value is sent empty. */
    public String toQueryString() {
        StringBuilder query = new StringBuilder();
        try {
            for (String[] param : queryStringParams) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                        .append(param[1] == null ? "" : URLEncoder.encode(param[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
