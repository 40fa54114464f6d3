/*
 * Shows toast messages from any thread by posting a message to a handler bound to the main looper,
 * which then updates or creates one shared Toast. The string-resource overloads resolve their text
 * through AppUtils.get() and return silently when it is null. Every public overload funnels into
 * toastShow, which packs text, duration and drawable into a ToastInfo and sends it with arg1 set
 * to 0. handleMessage unpacks it and calls ToastShowWithDrawable, which clamps the duration,
 * reuses or builds the Toast, shows it and logs any exception.
 */
package com.pelvolin.frame.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.pelvolin.frame.app.AppUtils;

public class ToastUtil {

    /**
     * One Toast is shared by all calls. Once it exists, later calls change its text and duration, so
     * the bottom offset set when it was first created stays for every later toast.
     */
    private static Toast toast = null;

    /**
     * The resource id is resolved only when an application context exists; otherwise no toast
     * appears.
     */
    public static void toastShort(int strRes) {
        if (AppUtils.get() == null) {
            return;
        }
        toastShow(AppUtils.get().getString(strRes), Toast.LENGTH_SHORT, null);
    }

    public static void toastLong(int strRes) {
        if (AppUtils.get() == null) {
            return;
        }
        toastShow(AppUtils.get().getString(strRes), Toast.LENGTH_LONG, null);
    }

    public static void toastShort(String strInfo) {
        toastShow(strInfo, Toast.LENGTH_SHORT, null);
    }

    public static void toastLong(String strInfo) {
        toastShow(strInfo, Toast.LENGTH_LONG, null);
    }

    /**
     * Carries the arguments of one call across the thread hop as the message's obj.
     */
    private static class ToastInfo {
        String msg;
        int nKeepTime;
        Drawable able;
    }

    @SuppressLint("HandlerLeak")
    static class MYHandler extends Handler {

        public MYHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg) {
                // toastShow only ever sends arg1 0, so other values fall through and are ignored.
                switch (msg.arg1) {
                    case 0:
                        if (null != msg.obj) {
                            ToastInfo toastInfo = (ToastInfo) msg.obj;
                            ToastShowWithDrawable(toastInfo.msg, toastInfo.nKeepTime, toastInfo.able);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Each call builds a handler on the main looper, so the Toast is only touched on the UI thread
     * even when called from a background thread; delivery is asynchronous, so the toast appears
     * after this returns.
     */
    public static void toastShow(String message, int nKeepTime, Drawable able) {
        ToastInfo width = new ToastInfo();
        width.msg = message;
        width.nKeepTime = nKeepTime;
        width.able = able;
        Looper mainLooper = Looper.getMainLooper();
        MYHandler handler = new MYHandler(mainLooper);
        Message msgend = handler.obtainMessage();
        msgend.arg1 = 0;
        msgend.obj = width;

        handler.sendMessage(msgend);
    }

    private static void ToastShowWithDrawable(String strInfo, int nKeepTime, Drawable able) {
        try {
            if (AppUtils.get() == null) {
                return;
            }
            // A negative duration becomes 0, the value of Toast.LENGTH_SHORT.
            if (nKeepTime < 0) {
                nKeepTime = 0;
            }

            if (toast != null) {
                toast.setText(strInfo);
                toast.setDuration(nKeepTime);
            } else {
                toast = Toast.makeText(AppUtils.get(), strInfo, nKeepTime);
                // Places the toast 45dp above the bottom edge, converted to pixels for the current
                // screen density.
                toast.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(AppUtils.get(), 45.0f));
            }
            toast.show();

        } catch (Exception e) {
            // Failures are logged under the tag "Toast" instead of being thrown to the caller.
            LogUtil.d("Toast", LogUtil.ExceptionToString(e));
        }
    }
}
