/*
 * Turns an HTTP result into one Message with the given what code on the given handler, so the
 * screen reads the entrance's answer on that handler's thread. Success and failure each send
 * exactly one message, and each starts from a copy of the caller's extras.
 */
package com.drabefen.fastmeetingcloud.model.configCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the entrance's answer to the screen's handler as one message: its data holds the
 * caller's bundle plus "isSuccess", "server" ("public" or "private") and "address" (the config
 * center addresses, separated by ';').
 */
public class ConfigCenterCallBack implements HttpCallback {

    private final Handler handler;
    private final int what;
    private final Bundle extras;

    public ConfigCenterCallBack(Handler handler, int what) {
        this(handler, what, null);
    }

    public ConfigCenterCallBack(Handler handler, int what, Bundle extras) {
        this.handler = handler;
        this.what = what;
        this.extras = extras;
    }

    @Override
    public void success(Call call, Response response) {
        Bundle data = newData();
        try {
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
            String address = result.has("address") ? result.get("address").getAsString() : "";
            // Success needs a non-empty address, and a reply without "server" is taken as public;
            // for example, {"address":"x"} gives isSuccess true and server public.
            data.putBoolean("isSuccess", !address.isEmpty());
            data.putString("server", result.has("server") ? result.get("server").getAsString() : "public");
            data.putString("address", address);
        } catch (Exception e) {
            // On an unreadable reply only isSuccess false is added, so server and address are
            // absent from the bundle.
            data.putBoolean("isSuccess", false);
        }
        send(data);
    }

    @Override
    public void fail(Call call, int errorCode) {
        Bundle data = newData();
        data.putBoolean("isSuccess", false);
        send(data);
    }

    private Bundle newData() {
        Bundle data = new Bundle();
        if (extras != null) {
            // Extras go in first, so the keys set afterwards win over extras of the same name.
            data.putAll(extras);
        }
        return data;
    }

    private void send(Bundle data) {
        Message message = handler.obtainMessage(what);
        message.setData(data);
        handler.sendMessage(message);
    }
}
