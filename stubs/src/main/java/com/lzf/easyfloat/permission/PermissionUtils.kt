// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

/** The "display over other apps" permission: check it, or open its settings screen and report back. */
object PermissionUtils {
    private const val REQUEST_CODE = 0x5F10

    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, result: OnPermissionResult) {
        if (checkPermission(activity)) {
            result.permissionResult(true)
            return
        }
        val fragment = OverlayPermissionFragment()
        fragment.result = result
        @Suppress("DEPRECATION")
        activity.fragmentManager.beginTransaction().add(fragment, "EasyFloatPermission").commitAllowingStateLoss()
    }

    /** Headless fragment that opens the settings screen and reports the state on return. */
    @Suppress("DEPRECATION")
    class OverlayPermissionFragment : Fragment() {
        internal var result: OnPermissionResult? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            if (intent.resolveActivity(activity.packageManager) != null) {
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                finish()
            }
        }

        @Deprecated("platform fragment API")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE) finish()
        }

        private fun finish() {
            val host = activity ?: return
            val granted = checkPermission(host)
            host.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            result?.permissionResult(granted)
            result = null
        }
    }
}
