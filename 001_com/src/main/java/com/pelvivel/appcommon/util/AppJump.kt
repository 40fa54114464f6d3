package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.pelvolin.frame.util.AppUtil
import com.pelvolin.frame.util.ToastUtil
import com.blankj.utilcode.util.SPUtils
import com.pelvolin.lighthouse10.master.amodule.dangqun.DangQunActivity
import dialog.DialogFactory
import hybrid.ApiConfig
import it.CancelListener
import it.ConfirmListener

/**
 * Opens DangQunActivity with the stored token appended to ApiConfig.BASE_URL as the "token" query
 * parameter.
 */
fun startDQFWZX(activity: Activity, id: String, title: String) {
    val intent = Intent()
    intent.putExtra("title", title)
    intent.putExtra(
        "url",
        ApiConfig.BASE_URL + "?token=" + SPUtils.getInstance().getString("token")
    )
    intent.putExtra("id", id)
    intent.putExtra("isneedlogin", true)
    intent.setClass(activity, DangQunActivity::class.java)
    activity.startActivity(intent)
}

/**
 * 启动第三方应用
 * @param context
 * @param packageName
 * @param downLoadUrl
 */
fun startOtherApp(context: Context, packageName: String, downLoadUrl: String) {
    try {
        // Any exception from launching is taken to mean the app isn't installed, and the user is
        // offered a download instead.
        AppUtil.startOtherApp(context, packageName)
    } catch (e: java.lang.Exception) {
        val confirm = DialogFactory.ConfirmDialogBuilder(context)
                .build("温馨提示",
                        "检测到您未安装此应用，是否立即下载？",
                        "取消",
                        "去下载",
                        object : ConfirmListener {
                            override fun onConfirm() {
                                // With no download URL there is nothing to open, so the user is
                                // told to use an app store.
                                if (!TextUtils.isEmpty(downLoadUrl)) {
                                    val uri = Uri.parse(downLoadUrl)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // The URL goes to whichever app handles ACTION_VIEW for it.
                                    context.startActivity(intent)
                                } else {
                                    ToastUtil.toastShort("未找到相关应用地址，请到应用市场下载相关应用")
                                }
                            }

                        }, object : CancelListener {
                    // Cancelling takes no further action.
                    override fun onCancel() {
                    }

                }
                        , false)
        confirm.show()
    }
}
