package com.pelvolin.lighthouse.competition.util;

import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters that tell the competition service who is answering: the user's hash, the code of
 * the user's organisation area and the user type (the login's isdomain), the same triple the
 * sign-up check sends. Missing values are sent as empty strings.
 */
public class HeadParamsUtils {

    public static Map<String, String> addHeadParams() {
        Map<String, String> params = new HashMap<>();
        UserInfo info = UserMgr.getCurUserInfo();
        params.put("user_hash", nonNull(UserMgr.getHash()));
        params.put("areaCode", nonNull(UserMgr.getOrgCode()));
        params.put("userType", info == null ? "" : nonNull(info.isdomain));
        return params;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
