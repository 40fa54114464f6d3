/*
 * Launches Alipay payment for a signed order string in one of two ways. pay runs on a new thread
 * and posts the raw result map to a Handler. pays runs on the caller's thread and maps the result
 * status onto a three-way callback.
 */
package com.pelvivel.appcommon.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

public class AlipayHelper {
    /**
     * Put in Message.what so the receiving Handler can tell this payment result apart from its
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     *
     * @param activity  上下文
     * @param orderInfo 订单信息字符串
     */
    public static void pay(Activity activity, String orderInfo, Handler mHandler) {
        // payV2 blocks until the payment flow ends. For that reason the task runs on its own
        // thread and hands the result back through the Handler rather than a return value.
        Runnable payRunnable = () -> {
            try {
                // 创建支付宝支付任务
                PayTask alipay = new PayTask(activity);
                // 调用pay方法，获取支付结果。true表示支付结果返回前显示等待框
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // 设置支付宝支付信息回调,调用回调方法
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                // With a null handler the payment still runs, but its result is dropped.
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                // On an exception no message is sent, so the handler never hears about this
                // attempt. The only signs are the log entry and the toast.
                Log.e("Alipay", "支付异常", e);
                ToastUtils.showLong("支付异常: " + e.getMessage());
            }
        };

        // 支付拉起必须在子线程中执行
        // 在子线程中启动支付任务
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付
     *
     * @param activity
     * @param orderInfo
     * @param callback
     */
    public static void pays(Activity activity, String orderInfo, AlipayHelper.AlipayCallback callback) {
        // Unlike pay, this calls payV2 on the current thread and blocks it. Callback methods also
        // run on that thread.
        try {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            String resultInfo = result.get("result");
            String memo = result.get("memo");

            // Example: resultStatus "9000" calls onSuccess with the "result" value, and "6001"
            // calls onCancel. Any other status, or a missing one, calls onFailure with memo.
            if ("9000".equals(resultStatus)) {
                // 支付成功
                callback.onSuccess(resultInfo);
            } else if ("6001".equals(resultStatus)) {
                // 用户取消支付
                callback.onCancel();
            } else {
                // 其他支付结果
                callback.onFailure(memo);
            }
        } catch (Exception e) {
            Log.e("Alipay", "支付异常", e);
            ToastUtils.showLong("支付异常: " + e.getMessage());
        }
    }

    //定义支付结果回调接口
    public interface AlipayCallback {
        void onSuccess(String result);

        void onFailure(String errorMsg);

        void onCancel();
    }
}
