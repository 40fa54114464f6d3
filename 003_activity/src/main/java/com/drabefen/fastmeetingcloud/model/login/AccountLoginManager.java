/*
 * A single instance runs two requests against ServerManager's current entrance: getAuthInfo
 * fetches and parses the auth info, and login posts the account form. On a network error, login
 * moves ServerManager to the link's next server and posts again. Every result goes through
 * deliver, which posts to the main looper and drops the result if canceled is set by then. Each
 * public start clears canceled, so cancelLogin silences only results that arrive after it and
 * before the next start.
 */
package com.drabefen.fastmeetingcloud.model.login;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.MeetingHttp;
import com.drabefen.nativeapi.adaptor.AuthInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Signs an account in on a private meeting server: first its sign-in addresses (the auth info),
 * then the account itself. The servers of a link are tried in turn; a cancelled sign-in reports
 * nothing more. Callbacks come on the main thread.
 */
public final class AccountLoginManager {

    public interface OnLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(int errorCode);

        void OnAuthInfoRep(AuthInfo authInfo);
    }

    public interface OnCancelCallback {
        void onCanceled();
    }

    private static final AccountLoginManager INSTANCE = new AccountLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ServerParam> servers = new ArrayList<>();
    /**
     * volatile so a write on one thread is seen by the other threads that read it in deliver and
     * in the retry check.
     */
    private volatile boolean canceled;

    private AccountLoginManager() {
    }

    public static AccountLoginManager getInstance() {
        return INSTANCE;
    }

    /** The servers of a link, tried in turn when one cannot be reached. */
    public synchronized void setServers(List<ServerParam> list) {
        servers.clear();
        // Copies the entries, so later changes to the caller's list don't alter the walk.
        servers.addAll(list);
    }

    public void getAuthInfo(OnLoginCallback callback) {
        canceled = false;
        MeetingHttp.get(ServerManager.getInstance().getCurEntranceAddress() + "/account/authInfo", null, new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    // A reply that can't be read or parsed is reported as NETWORK_ERROR, and no
                    // other server is tried for the auth info.
                    AuthInfo info = new Gson().fromJson(response.body().string(), AuthInfo.class);
                    deliver(() -> callback.OnAuthInfoRep(info));
                } catch (Exception e) {
                    deliver(() -> callback.onLoginFailed(MeetingHttp.NETWORK_ERROR));
                }
            }

            @Override
            public void fail(Call call, int errorCode) {
                deliver(() -> callback.onLoginFailed(errorCode));
            }
        });
    }

    public void login(String userName, String password, int loginType, boolean isOrg, OnLoginCallback callback) {
        canceled = false;
        login(userName, password, loginType, isOrg, callback, 0);
    }

    private void login(String userName, String password, int loginType, boolean isOrg, OnLoginCallback callback, int serverIndex) {
        Map<String, String> form = new HashMap<>();
        form.put("username", userName);
        form.put("password", password);
        form.put("loginType", String.valueOf(loginType));
        form.put("isOrg", String.valueOf(isOrg));
        MeetingHttp.postForm(ServerManager.getInstance().getCurEntranceAddress() + "/account/login", form, new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                // The reply body is not read; any success response counts as signed in.
                deliver(callback::onLoginSuccess);
            }

            @Override
            public void fail(Call call, int errorCode) {
                // Index 0 is whichever server is current when login starts, and the walk goes on
                // from servers[1]. With servers [A, B, C] and A current, a NETWORK_ERROR from A
                // sets B and retries as index 1, then C as index 2; C's failure finds index 3 past
                // the end and reports that error.
                ServerParam next = nextServer(errorCode, serverIndex);
                if (next != null && !canceled) {
                    ServerManager.getInstance().setCurServer(next.serverAddress, next.serverPort);
                    login(userName, password, loginType, isOrg, callback, serverIndex + 1);
                } else {
                    deliver(() -> callback.onLoginFailed(errorCode));
                }
            }
        });
    }

    /** The next server of the link to try after an unreachable one, or null. */
    private synchronized ServerParam nextServer(int errorCode, int serverIndex) {
        // Any other error code, or no server left, ends the walk.
        if (errorCode != MeetingHttp.NETWORK_ERROR || serverIndex + 1 >= servers.size()) {
            return null;
        }
        return servers.get(serverIndex + 1);
    }

    /** Stops the sign-in under way; the callback comes once it is stopped. */
    public void cancelLogin(OnCancelCallback callback) {
        canceled = true;
        // Posted after any results already queued; those run first, find canceled set and are
        // dropped.
        main.post(callback::onCanceled);
    }

    private void deliver(Runnable result) {
        main.post(() -> {
            if (!canceled) {
                result.run();
            }
        });
    }
}
