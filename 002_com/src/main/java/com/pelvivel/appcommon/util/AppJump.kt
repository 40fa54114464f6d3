package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.pelvolin.frame.util.AppUtil
import com.pelvolin.frame.util.ToastUtil
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity
import com.pelvolin.lighthouse.master.amodule.dangqun.HttpUrlDQ
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

fun startDQFWZX(activity: Activity, id: String?,title: String?) {
    //党群服务中心App内显示
    val intent = Intent()
    intent.putExtra("title", title)
    intent.putExtra("url", HttpUrlDQ.DQ_MAIN_URL)
    intent.putExtra("id", id)
    intent.putExtra("isneedlogin", true)
    intent.setClass(activity, DangQunActivity::class.java)
    activity.startActivity(intent)
}
fun startOtherApp(context : Context,packageName: String,downLoadUrl: String){
    try {
        // Any exception from the launch is treated as the app not being installed, and a download
        // prompt is shown instead.
        AppUtil.startOtherApp(context,packageName)
    }catch (e:Exception) {
        XPopup.Builder(context)
            .asConfirm("温馨提示", "检测到您未安装此应用，是否立即下载？", "取消",
                "去下载", OnConfirmListener {
                // Without a download URL, the user is only told to use an app market.
                if(!TextUtils.isEmpty(downLoadUrl)){
                    val uri = Uri.parse(downLoadUrl)
                    val intent = Intent(Intent.ACTION_VIEW,uri)
                    // ACTION_VIEW hands the URL to whichever installed app handles it.
                    context.startActivity(intent)
                }else{
                    ToastUtil.toastShort("未找到相关应用地址，请到应用市场下载相关应用")
                }
            }, OnCancelListener {
            }, false).show()
    }

}
