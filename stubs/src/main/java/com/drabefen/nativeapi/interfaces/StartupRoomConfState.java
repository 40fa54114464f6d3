/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.manager.config.ServerConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Enters the current room. The native engine is not rebuilt: entering asks the meeting server
 * (the "api" address the config center gave) whether the room takes the sign-in parameters' room
 * password; a room that asks one, while none or a wrong one is set, is reported through
 * inputRoomPassword. Otherwise it reports the first states and then success (0), or 8450 when no
 * room is set or the server has no such room, or a failed session when the server is not reached.
 */
public class StartupRoomConfState {

    private StartupRoomConfStateNotify notify;
    private boolean canceled;

    public void initAction(StartupRoomConfStateNotify notify) {
        this.notify = notify;
    }

    public void startupMeetingRoom() {
        canceled = false;
        StartupRoomConfStateNotify to = notify;
        if (to == null) {
            return;
        }
        RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        if (room == null) {
            to.onActionResult(8450);
            return;
        }
        String password = ConfDataContainer.getInstance().getLoginInfoFromCache().roomPassword;
        new Thread(() -> {
            int resCode;
            try {
                resCode = enter(room.roomID, password);
            } catch (Exception e) {
                to.onSessionCreateFailed();
                return;
            }
            if (canceled) {
                return;
            }
            if (resCode == 20403) {
                to.inputRoomPassword("");
                return;
            }
            if (resCode != 0) {
                to.onActionResult(8450);
                return;
            }
            for (int state = 0; state <= 3 && !canceled; state++) {
                to.onState(state);
            }
            if (!canceled) {
                to.onActionResult(0);
            }
        }, "room-startup").start();
    }

    /** The server's answer to entering the room with the password: 0, 20401 (no room) or 20403 (password). */
    private static int enter(long roomId, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.getAddress("api") + "/room/enter").openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "roomId=" + roomId + "&roomPassword=" + URLEncoder.encode(password == null ? "" : password, "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        } finally {
            c.disconnect();
        }
        return new JSONObject(body.toString("UTF-8")).getJSONObject("data").getInt("resCode");
    }

    public void startupMeetingRoomWhenUpdateLater() {
        startupMeetingRoom();
    }

    public void startupMeetingRoomWhenInputRoomPassWord() {
        startupMeetingRoom();
    }

    public void cancelStartup() {
        canceled = true;
        if (notify != null) {
            notify.onUserCancel();
        }
    }

    public void release() {
        notify = null;
    }
}
