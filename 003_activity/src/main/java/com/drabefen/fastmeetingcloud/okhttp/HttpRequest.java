package com.drabefen.fastmeetingcloud.okhttp;

import android.content.Context;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.manager.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud meeting server's account requests: sign-in, the signed-in user, rooms.
 */
public class HttpRequest {

    /** Requests on behalf of the given screen. */
    public HttpRequest(Context context) {
    }

    /** Signs in: by account and password (grant "password") or by a QQ/WeChat open id and token. */
    public void loginRequest(String userName, String password, String grantType, HttpCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("grant_type", grantType);
        form.put("username", userName);
        form.put("password", password);
        String address = ServerConfig.getAddress("login");
        if (address == null) {
            callback.fail(null, MeetingHttp.NETWORK_ERROR);
            return;
        }
        MeetingHttp.postForm(address + "/oauth/token", form, callback);
    }

    public void getCurrentUserInfoRequest(HttpCallback callback) {
        get("/user/current", callback);
    }

    public void getRoomInfo(HttpCallback callback, String roomId) {
        get("/room/info?roomId=" + roomId, callback);
    }

    /** The rooms the signed-in user may enter. */
    public void getRoomList(HttpCallback callback) {
        get("/room/list", callback);
    }

    private void get(String path, HttpCallback callback) {
        String address = ServerConfig.getAddress("api");
        HttpLoginInfo login = GlobalData.getHttpLoginInfo();
        if (address == null) {
            callback.fail(null, MeetingHttp.NETWORK_ERROR);
            return;
        }
        MeetingHttp.get(address + path, login == null ? null : login.getAuthorization(), callback);
    }
}
