package com.pelvolin.lighthouse.common.activity;

import android.app.Activity;

import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "getUserInfo" call of the pages shown in {@link AppsCommonToolBarWebActivity}: answers with
 * the signed-in user as JSON (id hash, name, organisation, avatar, phone, location), the same
 * fields the other lighthouse web pages get.
 */
public class ToolBarUserInfoHandler implements BridgeHandler {

    private final Activity activity;

    public ToolBarUserInfoHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (activity.isFinishing()) {
            return;
        }
        function.onCallBack(getUserInfo());
    }

    private static String getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserMgr.getHash());
            jsonObject.put("name", UserMgr.getName());
            jsonObject.put("orgName", UserMgr.getBranchName());
            jsonObject.put("orgId", UserMgr.getOrgId());
            jsonObject.put("orgCode", UserMgr.getOrgCode());
            jsonObject.put("avatar", UserMgr.getUserImage());
            jsonObject.put("sourceClient", "android");
            jsonObject.put("phone", UserMgr.getPhone());
            jsonObject.put("latitude", UserMgr.getLatitude());
            jsonObject.put("longitude", UserMgr.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
