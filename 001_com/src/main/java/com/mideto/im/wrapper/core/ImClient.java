package com.mideto.im.wrapper.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mideto.base.http.AsyncHttpUtil;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.base.http.model.ErrorMsg;
import com.mideto.base.log.LogManager;
import com.mideto.im.sdk.SocketObserver;
import com.mideto.im.wrapper.base.DeviceUtil;
import com.mideto.im.wrapper.base.SpfUtils;
import com.mideto.im.wrapper.base.model.PelvolinLoginReq;
import com.mideto.im.wrapper.base.model.User;
import com.mideto.im.wrapper.base.model.UserLoginRes;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one IM client. It signs in to the IM server with the SSO token of the app login
 * (loginType 7, see PelvolinLoginReq), keeps the IM session (token, user, connection status) and
 * reports the unread message count to the screens that registered an ImEventCallback.
 * <p>
 * The messaging engine reports connection changes, new messages and an expired token through
 * SocketObserver; the HTTP calls to the IM server report the same things when they answer
 * 401 (token expired) or 409 (signed in on another device).
 * <p>
 * Every callback runs on the main thread.
 */
public class ImClient implements SocketObserver {

    private static final String TAG = ImClient.class.getSimpleName();

    private static final String PATH_LOGIN = "im/api/login";
    private static final String PATH_LOGOUT = "im/api/logout";
    private static final String PATH_UNREAD_COUNT = "im/api/message/unreadCount";
    private static final String PATH_CONVERSATIONS = "im/api/conversation/list";
    private static final String PATH_MESSAGES = "im/api/message/list";
    private static final String PATH_SEND = "im/api/message/send";

    private static final String KEY_SERVER = "imServer";
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_ACCESS_TOKEN = "imAccessToken";

    /** The IM server's answer when this account has signed in on another device. */
    private static final int HTTP_KICK_OUT = 409;
    private static final int HTTP_TOKEN_OVERDUE = 401;
    private static final int OK = 200;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Connection state of the IM session. KickOut means another device signed in with the same
     * account; the screens then ask the user to sign in again before opening the chat.
     */
    public enum ConnectStatus {
        Disconnected, Connecting, Connected, KickOut;

        /**
         * The status named by the engine's status string (case ignored); an unknown name counts as
         * Disconnected.
         */
        static ConnectStatus of(String name) {
            if (name != null) {
                for (ConnectStatus status : values()) {
                    if (status.name().equalsIgnoreCase(name.trim())) {
                        return status;
                    }
                }
            }
            return Disconnected;
        }
    }

    /**
     * Told the current unread message count each time it changes (and once when registered, if a
     * count is already known).
     */
    public interface ImEventCallback {
        void onUnreadMessageCount(int unreadMessageCount);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final List<ImEventCallback> eventCallbacks = new CopyOnWriteArrayList<>();

    private volatile ConnectStatus connectStatus = ConnectStatus.Disconnected;
    private volatile String server;
    private volatile String imToken;
    private volatile User user;
    private volatile int unreadMessageCount = -1;

    private ImClient() {
    }

    public static ImClient instance() {
        return Holder.INSTANCE;
    }

    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    /** The signed-in IM user, or null before login and after logout. */
    public User getUser() {
        return user;
    }

    /**
     * Signs in to the IM server at server with the app's SSO token. On success the session is
     * kept, the status becomes Connected, callback.onSuccess gets the IM user and the unread count
     * is fetched; on failure the status becomes Disconnected and callback.onFailed gets the HTTP
     * status (or -10006 when the server cannot be reached) and a message.
     */
    public void login(String server, String ssoToken, final JsonRequestCallable<User> callback) {
        final String base = normalize(server);
        this.server = base;
        connectStatus = ConnectStatus.Connecting;
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
        PelvolinLoginReq req = new PelvolinLoginReq(null, ssoToken);
        Request request;
        try {
            request = new Request.Builder()
                    .url(base + PATH_LOGIN)
                    .header("deviceId", DeviceUtil.generateUniqueDeviceIdCustom())
                    .post(RequestBody.create(gson.toJson(req), JSON))
                    .build();
        } catch (IllegalArgumentException e) {
            // not an http(s) address
            connectStatus = ConnectStatus.Disconnected;
            fail(callback, -10006, ErrorMsg.getErrorDesc(-10006, e.getMessage()));
            return;
        }
        AsyncHttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                connectStatus = ConnectStatus.Disconnected;
                LogManager.e(TAG, "IM login failed: " + e.getMessage());
                fail(callback, -10006, ErrorMsg.getErrorDesc(-10006, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = readBody(response);
                int code = resultCode(response, body);
                if (code != OK) {
                    connectStatus = code == HTTP_KICK_OUT ? ConnectStatus.KickOut : ConnectStatus.Disconnected;
                    fail(callback, code, errorMessage(body, "IM登录失败"));
                    return;
                }
                UserLoginRes res = parseLoginRes(body);
                if (res == null || res.getImToken() == null || res.getImToken().isEmpty()) {
                    connectStatus = ConnectStatus.Disconnected;
                    fail(callback, code, errorMessage(body, "IM登录失败"));
                    return;
                }
                imToken = res.getImToken();
                user = res.getUser();
                SpfUtils.putString(KEY_SERVER, base);
                SpfUtils.putString(KEY_IM_TOKEN, res.getImToken());
                SpfUtils.putString(KEY_ACCESS_TOKEN, res.getAcessToken());
                connectStatus = ConnectStatus.Connected;
                final User loginUser = res.getUser();
                if (callback != null) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(loginUser);
                            callback.onFinish();
                        }
                    });
                }
                refreshUnreadCount();
            }
        });
    }

    /**
     * Registers callback for unread-count changes; a count already known is delivered to it at once.
     */
    public void addImEventCallback(final ImEventCallback callback) {
        if (callback == null || eventCallbacks.contains(callback)) {
            return;
        }
        eventCallbacks.add(callback);
        final int known = unreadMessageCount;
        if (known >= 0) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onUnreadMessageCount(known);
                }
            });
        } else if (connectStatus == ConnectStatus.Connected) {
            refreshUnreadCount();
        }
    }

    public void removeImEventCallback(ImEventCallback callback) {
        eventCallbacks.remove(callback);
    }

    /**
     * Asks the IM server for the current unread count and reports it to the callbacks. Does
     * nothing while not signed in.
     */
    public void refreshUnreadCount() {
        final String base = server;
        final String token = imToken;
        if (base == null || token == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(base + PATH_UNREAD_COUNT)
                .header("Authorization", "Bearer " + token)
                .get()
                .build();
        AsyncHttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogManager.w(TAG, "unread count failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = readBody(response);
                int code = resultCode(response, body);
                if (code == HTTP_TOKEN_OVERDUE) {
                    onTokenOverdue();
                    return;
                }
                if (code == HTTP_KICK_OUT) {
                    onConnectStatus(ConnectStatus.KickOut.name());
                    return;
                }
                if (code != OK) {
                    LogManager.w(TAG, "unread count failed: " + code);
                    return;
                }
                Integer count = parseCount(body);
                if (count != null) {
                    onUnreadMsgCount(count);
                }
            }
        });
    }

    /**
     * Ends the IM session: tells the server (without waiting for it), forgets the token, the user,
     * the unread count and the registered callbacks, and sets the status to Disconnected.
     */
    public void logout() {
        final String base = server;
        final String token = imToken;
        if (base != null && token != null) {
            Request request = new Request.Builder()
                    .url(base + PATH_LOGOUT)
                    .header("Authorization", "Bearer " + token)
                    .post(RequestBody.create("", JSON))
                    .build();
            AsyncHttpUtil.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogManager.w(TAG, "IM logout failed: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
        clearSession();
        eventCallbacks.clear();
        connectStatus = ConnectStatus.Disconnected;
    }

    /**
     * The signed-in account's conversations, the latest first: each {peer, name, lastText,
     * lastTime, unread}.
     */
    public void listConversations(JsonRequestCallable<JsonArray> callback) {
        String base = server;
        if (base == null || imToken == null) {
            fail(callback, HTTP_TOKEN_OVERDUE, "IM未登录");
            return;
        }
        call(new Request.Builder().url(base + PATH_CONVERSATIONS).get(), callback, JsonArray.class, false);
    }

    /**
     * The messages exchanged with peer (an account or a group), oldest first: each {id, from,
     * fromName, to, text, time, mine}. The server marks the received ones read, so the unread
     * count is fetched again afterwards.
     */
    public void listMessages(String peer, JsonRequestCallable<JsonArray> callback) {
        String base = server;
        HttpUrl url = base == null ? null : HttpUrl.parse(base + PATH_MESSAGES);
        if (url == null || imToken == null) {
            fail(callback, HTTP_TOKEN_OVERDUE, "IM未登录");
            return;
        }
        url = url.newBuilder().addQueryParameter("peer", peer).build();
        call(new Request.Builder().url(url).get(), callback, JsonArray.class, true);
    }

    /** Sends text to peer (an account or a group); callback gets the stored message. */
    public void sendMessage(String peer, String text, JsonRequestCallable<JsonObject> callback) {
        String base = server;
        if (base == null || imToken == null) {
            fail(callback, HTTP_TOKEN_OVERDUE, "IM未登录");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("to", peer);
        body.addProperty("text", text);
        call(new Request.Builder().url(base + PATH_SEND).post(RequestBody.create(gson.toJson(body), JSON)),
                callback, JsonObject.class, true);
    }

    /**
     * Runs an IM server call with the session's token and hands its "data" to callback. A 401
     * ends the session, a 409 marks it kicked out; both also fail the call.
     */
    private <T extends JsonElement> void call(Request.Builder builder, final JsonRequestCallable<T> callback,
                                              final Class<T> type, final boolean refreshCount) {
        Request request = builder.header("Authorization", "Bearer " + imToken).build();
        AsyncHttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -10006, ErrorMsg.getErrorDesc(-10006, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = readBody(response);
                int code = resultCode(response, body);
                if (code == HTTP_TOKEN_OVERDUE) {
                    onTokenOverdue();
                } else if (code == HTTP_KICK_OUT) {
                    onConnectStatus(ConnectStatus.KickOut.name());
                }
                if (code != OK) {
                    fail(callback, code, errorMessage(body, "请求失败"));
                    return;
                }
                final T data = parseData(body, type);
                if (data == null) {
                    fail(callback, code, "数据错误");
                    return;
                }
                if (callback != null) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                            callback.onFinish();
                        }
                    });
                }
                if (refreshCount) {
                    refreshUnreadCount();
                }
            }
        });
    }

    // ---- SocketObserver: what the messaging engine reports ----

    /** A new message arrived: the unread count has changed. */
    @Override
    public void onMessage(byte[] msg) {
        refreshUnreadCount();
    }

    @Override
    public void onUnreadMsgCount(final int count) {
        unreadMessageCount = count;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ImEventCallback callback : eventCallbacks) {
                    callback.onUnreadMessageCount(count);
                }
            }
        });
    }

    @Override
    public void onConnectStatus(String status) {
        ConnectStatus newStatus = ConnectStatus.of(status);
        LogManager.d(TAG, "connect status: " + newStatus);
        if (newStatus == ConnectStatus.KickOut) {
            clearSession();
        }
        connectStatus = newStatus;
    }

    /** The IM token expired: the session ends and the next screen that needs IM signs in again. */
    @Override
    public void onTokenOverdue() {
        LogManager.w(TAG, "IM token overdue");
        clearSession();
        connectStatus = ConnectStatus.Disconnected;
    }

    /** A one-to-one call invitation; the app has no call screen, so it is only logged. */
    @Override
    public void onP2PCall(Map<String, Object> p2pCall) {
        LogManager.i(TAG, "p2p call: " + p2pCall);
    }

    // ---- helpers ----

    private void clearSession() {
        imToken = null;
        user = null;
        unreadMessageCount = -1;
        SpfUtils.putString(KEY_IM_TOKEN, "");
        SpfUtils.putString(KEY_ACCESS_TOKEN, "");
    }

    private <T> void fail(final JsonRequestCallable<T> callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code, message);
                callback.onFinish();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** server with exactly one trailing slash, so paths can be appended. */
    private static String normalize(String server) {
        String base = server == null ? "" : server.trim();
        return base.endsWith("/") ? base : base + "/";
    }

    private static String readBody(Response response) {
        try (ResponseBody body = response.body()) {
            return body == null ? null : body.string();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The login answer is the UserLoginRes itself or wraps it in "data" / "result".
     */
    private UserLoginRes parseLoginRes(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            for (String wrapper : new String[]{"data", "result"}) {
                if (object.has(wrapper) && object.get(wrapper).isJsonObject()) {
                    object = object.getAsJsonObject(wrapper);
                    break;
                }
            }
            return gson.fromJson(object, UserLoginRes.class);
        } catch (RuntimeException e) {
            LogManager.w(TAG, "bad login answer: " + body);
            return null;
        }
    }

    /** The answer's "data" when it is of type, else null. */
    private static <T extends JsonElement> T parseData(String body, Class<T> type) {
        try {
            JsonElement json = JsonParser.parseString(body);
            JsonElement data = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
            return type.isInstance(data) ? type.cast(data) : null;
        } catch (RuntimeException e) {
            LogManager.w(TAG, "bad answer: " + body);
            return null;
        }
    }

    /** The count of a bare number, or of {"count": n} possibly inside "data". */
    private static Integer parseCount(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonPrimitive()) {
                return json.getAsInt();
            }
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("data") && object.get("data").isJsonObject()) {
                    object = object.getAsJsonObject("data");
                } else if (object.has("data") && object.get("data").isJsonPrimitive()) {
                    return object.get("data").getAsInt();
                }
                if (object.has("count")) {
                    return object.get("count").getAsInt();
                }
            }
        } catch (RuntimeException e) {
            LogManager.w(TAG, "bad unread count: " + body);
        }
        return null;
    }

    /**
     * 200 for a good answer; otherwise the HTTP status or, for an HTTP 200 answer in the server's
     * {code, msg, data} envelope, its code (0 and 200 count as good).
     */
    private static int resultCode(Response response, String body) {
        if (!response.isSuccessful()) {
            return response.code();
        }
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonElement code = json.getAsJsonObject().get("code");
                if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()) {
                    int value = code.getAsInt();
                    return value == 0 ? OK : value;
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: the HTTP status decides
        }
        return OK;
    }

    /** The server's "msg" / "message", or fallback. */
    private static String errorMessage(String body, String fallback) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                for (String key : new String[]{"msg", "message"}) {
                    if (object.has(key) && object.get(key).isJsonPrimitive()) {
                        return object.get(key).getAsString();
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: fall back
        }
        return fallback;
    }

    private static class Holder {
        private static final ImClient INSTANCE = new ImClient();
    }
}
