/*
 * Builds and sends a GET request for one service. sendRequest fills the common device fields of a
 * BasicRequestDTO, serializes it to JSON and sends it with the subclass's service name as query
 * parameters to the configured server URL. Responses and failures go to the ApiCallback. A failure
 * while building the data calls its onError and sends nothing. All instances share one HttpUtils.
 */
package com.jalroria.tlockscreen.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.jalroria.tlockscreen.util.AppInfo;
import com.jalroria.tlockscreen.util.DisplayUtils;
import com.jalroria.tlockscreen.util.PrefsUtils;
import com.jalroria.tlockscreen.data.dto.BasicRequestDTO;

/**
 * 用于发送请求的业务基类。
 *
 * @param <T> the type parameter
 */
public abstract class BaseRequest<T extends BasicRequestDTO> {
    /**
     * Http请求类
     */
    public static final HttpUtils httpUtils = new HttpUtils();
    /**
     * The Context.
     */
    protected Context context;

    /**
     * Instantiates a new Base request.
     *
     * @param context the context
     */
    public BaseRequest(Context context) {
        this.context = context;
    }

    /**
     * Gets service name.
     *
     * @return the service name
     */
    protected abstract String getServiceName();

    /**
     * Send request.
     *
     * @param data     the data
     * @param callback the callback
     */
    protected final void sendRequest(T data, ApiCallback callback) {
        String jsonData = null;
        HttpMethod httpMethod = HttpMethod.GET;
        RequestParams requestParams = new RequestParams();
        try {
            data.setOsversion(Build.VERSION.RELEASE);
            // True for large and extra-large screen layouts, since the masked size constants grow
            // with screen size.
            boolean isPad = ( context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            data.setOs(isPad ? "Android Pad" : "Android Phone");
            data.setWidth(DisplayUtils.getScreenWidth(context));
            data.setHeight(DisplayUtils.getScreenHeight(context));
            data.setVersion(AppInfo.getVersionName(context));
            String imei;
            // The device ID is cached in the "imei" preferences file; an empty ID is stored too,
            // but because empty fails this check it is looked up again on every request.
            SharedPreferences sp = context.getSharedPreferences("imei", Context.MODE_PRIVATE);
            imei = sp.getString("imei", null);
            if (imei == null || imei.length() == 0) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without the phone-state permission this throws, and the catch reports code
                // "101".
                imei = tm.getDeviceId();
                if (imei == null || imei.length() == 0) {
                    imei = "";
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("imei", imei);
                editor.commit();
            }
            data.setDevice(imei.trim());
            // Always cleared, so values the caller set for these two fields are discarded.
            data.setCityCode(null);
            data.setSource(null);
            data.setVersionCode(AppInfo.getVersionCode(context));
            jsonData = JSON.toJSONString(data);
        } catch (Exception ex) {
            callback.onError("101", ex.getMessage());
            return;
        }
        // Everything travels in the URL: the JSON as "data" and the service name as "service".
        requestParams.addQueryStringParameter("data", jsonData);
        requestParams.addQueryStringParameter("service", getServiceName());
        // 服务器地址是应用的一项配置，默认为正式服务器
        String url = PrefsUtils.getUserPrefs().getString("serverUrl", "http://203.0.113.1:6180/service/do");
        httpUtils.send(httpMethod, url, requestParams, callback);
    }
}
