package com.pelvolin.lighthouse.common.activity;

import com.pelvolin.frame.util.GsonUtil;
import com.zcolin.gui.webview.jsbridge.BridgeHandler;
import com.zcolin.gui.webview.jsbridge.CallBackFunction;

import app.launch.UserSession;

/**
 * Answers the page's "getUserInfo" bridge call of {@link AppsCommonToolBarWebActivity} with the
 * signed-in user as JSON ("" when nobody is signed in).
 */
class ToolBarUserInfoHandler implements BridgeHandler {

    private final AppsCommonToolBarWebActivity activity;

    ToolBarUserInfoHandler(AppsCommonToolBarWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (activity.isFinishing()) {
            return;
        }
        Object user = UserSession.getUserInfo();
        function.onCallBack(user == null ? "" : GsonUtil.beanToString(user));
    }
}
