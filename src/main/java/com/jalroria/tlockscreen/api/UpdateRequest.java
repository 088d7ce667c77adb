/*
 * Asks the server for the latest version of this app. checkUpdate wraps a fixed app and OS
 * identifier map in a MapRequestDTO and hands it to sendRequest, which adds the device fields and
 * later calls back with the response body map.
 */
package com.jalroria.tlockscreen.api;

import android.content.Context;

import com.jalroria.tlockscreen.R;
import com.jalroria.tlockscreen.data.dto.BasicRequestDTO;
import com.jalroria.tlockscreen.data.dto.MapRequestDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新的接口业务类，用于提供检查版本更新的接口。
 */
public final class UpdateRequest extends BaseRequest<BasicRequestDTO> {

    /**
     * Instantiates a new Update request.
     *
     * @param context the context
     */
    public UpdateRequest(Context context) {
        super(context);
    }


    /**
     * 用于检查版本更新。
     *
     * @param callback the callback
     */
    public final void checkUpdate(ApiCallback<Map> callback) {
        MapRequestDTO data = new MapRequestDTO();
        Map appInfo = new HashMap();
        appInfo.put("app", "com.jalroria.tlockscreen");
        appInfo.put("os", "android");
        data.setBody(appInfo);
        sendRequest(data, callback);
    }

    @Override
    protected final String getServiceName() {
        // Read from the url_update string resource on every request.
        return context.getResources().getString(R.string.url_update);
    }

}
