/*
 * Parses one link's query into fields kept on the instance, decides whether it names an account
 * entry or a guest entry, and collects its server list. The getters then read whatever the last
 * parserUri call left.
 */
package com.drabefen.fastmeetingcloud.model;

import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.login.ServerParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a meeting link: its room ("roomId"), who enters ("userName", "password" for an account,
 * only a name for a guest, "loginType" = account | guest), the room password ("roomPassword")
 * and, for a private server, its servers ("server" = address:port;address:port).
 */
public class HstLinkParser {

    private long roomId = -1;
    private String userName;
    private String userPassword;
    private String roomPassword;
    private boolean accountLogin;
    private boolean guestLogin;
    private final List<ServerParam> servers = new ArrayList<>();

    public boolean parserUri(Uri uri) {
        // getQueryParameter throws on opaque URIs such as mailto:, so these are rejected first.
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        String room = uri.getQueryParameter("roomId");
        try {
            // A missing roomId gives -1. A non-number ends parsing with false and leaves the other
            // fields as an earlier call set them.
            roomId = TextUtils.isEmpty(room) ? -1 : Long.parseLong(room);
        } catch (NumberFormatException e) {
            return false;
        }
        userName = uri.getQueryParameter("userName");
        userPassword = uri.getQueryParameter("password");
        roomPassword = uri.getQueryParameter("roomPassword");
        String type = uri.getQueryParameter("loginType");
        // An account needs loginType exactly "account" plus a non-empty name and password. A guest
        // needs a room and a name whatever loginType says, so roomId=12&userName=a gives guest.
        accountLogin = "account".equals(type) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword);
        guestLogin = !accountLogin && roomId != -1 && !TextUtils.isEmpty(userName);
        servers.clear();
        String list = uri.getQueryParameter("server");
        if (!TextUtils.isEmpty(list)) {
            for (String item : list.split(";")) {
                // The last colon splits address from port: "a:8080" gives (a, 8080), "b" gives (b,
                // ""), and ":80" gives (":80", ""). Empty items between semicolons are skipped.
                int colon = item.lastIndexOf(':');
                if (colon > 0) {
                    servers.add(new ServerParam(item.substring(0, colon), item.substring(colon + 1)));
                } else if (!item.isEmpty()) {
                    servers.add(new ServerParam(item, ""));
                }
            }
        }
        return accountLogin || guestLogin;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public boolean isAccountLogin() {
        return accountLogin;
    }

    public boolean isGuestLogin() {
        return guestLogin;
    }

    public boolean isPrivateServer() {
        return !servers.isEmpty();
    }

    /**
     * This is the same list that the next parserUri call clears and refills.
     */
    public List<ServerParam> getServers() {
        return servers;
    }
}
