package com.pelvolin.lighthouse.common.util;

import android.app.Activity;

/**
 * Android bug 5497：全屏（沉浸式）页面里 adjustResize 不起作用，软键盘会挡住网页中的输入框。
 * assistActivity 在 setContentView 之后调用，让内容区随软键盘弹出、收起而缩放（见 {@link KeyBoardListener}）。
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new KeyBoardListener(activity).init();
    }

    private AndroidBug5497Workaround() {
    }
}
