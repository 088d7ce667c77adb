/*
 * Bridges the update request to CheckResultHandler. A success body is assembled into an Update and
 * posted with what 1. Any error posts what 0, dropping its code and message.
 */
package com.jalroria.tlockscreen.util;

import android.os.Handler;
import android.os.Message;

import com.jalroria.tlockscreen.api.ApiCallback;
import com.jalroria.tlockscreen.data.domain.Update;

import java.util.Map;

final class UpdateCallback extends ApiCallback{
    final UpdateChecker checker;
    final Handler handler;
    /**
     * One Message per callback object, filled and sent by whichever hook runs.
     */
    Message message = new Message();

    UpdateCallback(final UpdateChecker updateChecker, final Handler handler) {
        checker = updateChecker;
        this.handler = handler;
    }

    @Override
    protected final void onData(final Object data) {
        message.what = 1;
        Update update = new Update();
        Map responseBody = (Map) data;
        update.assembly(responseBody);
        message.obj = update;
        handler.sendMessage(message);
    }

    @Override
    protected final void onError(final String code, final String message) {
        this.message.what = 0;
        handler.sendMessage(this.message);
    }
}
