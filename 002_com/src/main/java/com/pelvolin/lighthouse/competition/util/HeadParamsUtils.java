package com.pelvolin.lighthouse.competition.util;

import android.text.TextUtils;

import java.util.LinkedHashMap;

import app.launch.UserSession;

/**
 * The parameters every competition request carries to name the user: "user_hash".
 */
public class HeadParamsUtils {

    /**
     * {"user_hash": the signed-in user's hash}; the hash kept by the stored profile is used when
     * the current user carries none.
     */
    public static LinkedHashMap<String, String> addHeadParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String hash = UserSession.getUserHash();
        if (TextUtils.isEmpty(hash)) {
            hash = UserSession.getBackupUserHash();
        }
        params.put("user_hash", hash);
        return params;
    }
}
