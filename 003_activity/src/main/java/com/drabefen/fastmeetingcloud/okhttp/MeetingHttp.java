/*
 * Sends GET, JSON POST and form POST requests through one shared client with 15-second connect and
 * read timeouts, and turns the server's envelope into the callback's two outcomes. A bad URL fails
 * at once with NETWORK_ERROR on the caller's thread. Otherwise the call is queued, and the
 * callback later runs on the client's worker thread, so callers that touch the UI must switch
 * threads themselves.
 */
package com.drabefen.fastmeetingcloud.okhttp;

import com.drabefen.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the meeting server requests. The server answers {code, msg, data}: a code of 200 hands
 * the callback a response whose body is the data, any other code is a failure with that code.
 */
public final class MeetingHttp {

    private static final String TAG = "MeetingHttp";
    /** The code of a request that did not reach the server. */
    public static final int NETWORK_ERROR = 2001;
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private MeetingHttp() {
    }

    public static void get(String url, String authorization, HttpCallback callback) {
        if (badUrl(url, callback)) {
            return;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        send(builder, callback);
    }

    public static void postJson(String url, Object body, HttpCallback callback) {
        if (badUrl(url, callback)) {
            return;
        }
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, new Gson().toJson(body))), callback);
    }

    public static void postForm(String url, Map<String, String> fields, HttpCallback callback) {
        if (badUrl(url, callback)) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Entries with a null value are left out of the form rather than sent.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(url).post(form.build()), callback);
    }

    private static boolean badUrl(String url, HttpCallback callback) {
        try {
            // The builder is made only to test the URL. OkHttp rejects a null URL with
            // NullPointerException and a malformed or non-HTTP one with IllegalArgumentException,
            // and either is reported as NETWORK_ERROR without a network call.
            new Request.Builder().url(url);
            return false;
        } catch (IllegalArgumentException | NullPointerException e) {
            callback.fail(null, NETWORK_ERROR);
            return true;
        }
    }

    private static void send(Request.Builder builder, HttpCallback callback) {
        Request request;
        try {
            request = builder.build();
        } catch (IllegalArgumentException e) {
            callback.fail(null, NETWORK_ERROR);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info(TAG, call.request().url() + " -> " + e);
                callback.fail(call, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject reply;
                // The body is closed after this block, which is why success gets a freshly built
                // body instead of the original.
                try (ResponseBody body = response.body()) {
                    // An empty body parses to JSON null and non-JSON text throws, so both end as a
                    // null reply.
                    JsonElement e = JsonParser.parseString(body == null ? "" : body.string());
                    reply = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (Exception e) {
                    reply = null;
                }
                if (reply == null || !reply.has("code")) {
                    Logger.info(TAG, call.request().url() + " -> HTTP " + response.code() + ", no reply");
                    // Without an envelope the HTTP status is passed on, so a 502 error page gives
                    // 502. An HTTP 200 with no code field becomes NETWORK_ERROR, so 200 never
                    // reaches fail.
                    callback.fail(call, response.code() == 200 ? NETWORK_ERROR : response.code());
                    return;
                }
                int code = reply.get("code").getAsInt();
                if (code != 200) {
                    Logger.info(TAG, call.request().url() + " -> " + code + " " + reply.get("msg"));
                    // A server code such as 8450 is passed through unchanged for ProtocolError to
                    // turn into a message.
                    callback.fail(call, code);
                    return;
                }
                Logger.info(TAG, call.request().url() + " -> 200");
                JsonElement data = reply.get("data");
                // Missing or null data becomes an empty object, so success always has a body to
                // parse. Other data is re-serialized, e.g. data {"a":1} gives the body {"a":1}.
                String text = data == null || data.isJsonNull() ? "{}" : data.toString();
                callback.success(call, response.newBuilder().body(ResponseBody.create(JSON, text)).build());
            }
        });
    }
}
