/*
 * Detects whether a package with the conflicting id is still installed. If it is, shows one
 * blocking confirm popup whose button opens the system uninstall screen for that package.
 * Detection ORs three checks: two package-manager lookups and the existence of the package's data
 * directory. The popup cannot be closed by back, by outside touches or by its button. It stays
 * until a later check finds the package gone and dismisses it.
 */
package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.common.R
import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.XPopup

import java.io.File

import kotlin.jvm.JvmStatic

/**
 * 识别旧版「灯塔党建在线」并触发系统卸载。
 * 旧包名：[CONFLICT_PACKAGE]
 */
object ConflictAppUtil {

    const val CONFLICT_PACKAGE = "com.pelvolin.lighthouse.dt2"

    /**
     * Held between calls so repeated checks reuse the one visible popup and a later check can
     * dismiss it.
     */
    private var conflictPopup: BasePopupView? = null

    /**
     * 检测当前设备是否仍安装旧版「灯塔党建在线」应用；若存在则弹窗引导卸载。
     */
    @JvmStatic
    fun checkAndUninstallConflictApp(activity: Activity): Boolean {
        if (!isConflictAppInstalled(activity)) {
            dismissConflictPopup()
            return false
        }
        showForceUninstallDialog(activity)
        return true
    }

    private fun dismissConflictPopup() {
        conflictPopup?.dismiss()
        conflictPopup = null
    }

    @JvmStatic
    fun isConflictAppInstalled(context: Context): Boolean =
        MapUtil.isInstallApk(context, CONFLICT_PACKAGE) ||
            AppUtils.isAppInstalled(CONFLICT_PACKAGE) ||
            File("/data/data/$CONFLICT_PACKAGE").exists()

    private fun launchUninstall(context: Context) {
        val packageUri = Uri.parse("package:$CONFLICT_PACKAGE")
        val intent = Intent(Intent.ACTION_DELETE, packageUri)
        // A non-activity context needs NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Returns silently when no activity can handle the delete intent, leaving the popup open.
        if (intent.resolveActivity(context.packageManager) == null) {
            return
        }
        context.startActivity(intent)
    }

    private fun showForceUninstallDialog(activity: Activity) {
        if (conflictPopup?.isShow == true) {
            return
        }

        // The null cancel text and cancel listener, together with the hide-cancel flag, leave only
        // the confirm button.
        conflictPopup = XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "温馨提示",
                "欢迎您使用“灯塔党建在线”APP最新版本，系统将自动卸载旧的安装程序。",
                null,
                "点击确认",
                { launchUninstall(activity) },
                null,
                true,
                R.layout.conflict_app_uninstall_popup
            )
            .show()
    }
}
