/*
 * Keeps one shared session object that reports login state and holds a deferred action. When a
 * login result (code 301 with result 101) or a real name check result (code 302 with result 201)
 * arrives, that action runs. A stored, non-empty "token" preference counts as being logged in.
 */
package com.pelvolin.frame.app;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class SessionManager {

    private static          SessionManager instance;
    private static final    Object         lock = new Object();
    private                 Runnable       pendingAction;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                instance = new SessionManager();
            }
        }
        return instance;
    }

    private static final int REQUEST_LOGIN = 301;
    private static final int REQUEST_REAL_AUTH = 302;

    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The action is taken and cleared before the request code is checked, so any call, even
        // one with an unrelated code, discards it, and it runs at most once.
        Runnable action = pendingAction;
        pendingAction = null; // 清除待执行的操作

        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == 101 && action != null) {
                action.run(); // 执行待执行的操作
            }
            return true; // 表示结果已处理
        } else if (requestCode == REQUEST_REAL_AUTH) {
            if (resultCode == 201 && action != null) {
                action.run(); // 执行待执行的操作
            }
            return true; // 表示结果已处理
        }
        return false; // 未处理该请求
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats null as empty, so a missing token also means logged out.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token"));
    }
}
