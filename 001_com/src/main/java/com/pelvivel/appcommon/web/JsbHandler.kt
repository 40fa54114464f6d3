/*
 * Exposes native actions to the page loaded in a BridgeWebView: each registerHandler call binds a
 * name the page's script can call to a block that runs against the host FragmentActivity. Because
 * register runs from init, every handler is in place as soon as the object is built. A few
 * handlers answer through the CallBackFunction with a string; the rest only act on the activity
 * and never reply.
 */
package com.pelvivel.appcommon.web

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.liblocations.LocListener
import com.pelvivel.liblocations.LocUtil
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.LocationUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.lxj.xpopup.XPopup
import com.just.agentweb.geek.hois3.HiosHelperNew
import org.json.JSONException
import org.json.JSONObject
import util.ViewUtils

/**
 * 向网页注册 JS 桥接方法
 */
class JsbHandler(private val mBridgeWebView: BridgeWebView, private val activity: FragmentActivity) {
    fun register() {
        // The page's back request goes through the activity's own back handling, so an override
        // such as ListeningWebActivity's decides the outcome.
        mBridgeWebView.registerHandler("back") { data, callback -> activity.onBackPressed() }
        // Nothing happens when no view holds focus, because the window token is taken from the
        // focused view.
        mBridgeWebView.registerHandler("hideSoftKeyboard") { data, callback ->
            if (activity.currentFocus != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager)
                        .hideSoftInputFromWindow(activity.currentFocus!!.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        mBridgeWebView.registerHandler("makecall", object : BridgeHandler {
            @SuppressLint("MissingPermission")
            override fun handler(data: String, function: CallBackFunction) {
                // The page's data is prefixed with "tel:" and passed, together with this handler,
                // to HiosHelperNew.resolveAd; the page gets no reply.
                HiosHelperNew.resolveAd(activity, this, "tel:" + data)
            }
        })
        mBridgeWebView.registerHandler("share") { data, callback ->
            XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asCustom(ShareDialog(activity, data))
                    .show()
        }
        mBridgeWebView.registerHandler("openCare") { data, callback ->
            callback.onCallBack((SPUtils.getInstance().getFloat("FontScale", 0.0f) > 1).toString())
        }
        // Answers with the cached user record as a JSON string, or with an empty string when no
        // record is stored.
        mBridgeWebView.registerHandler("getUserInfo") { data, callback ->
            val bean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            val obj = JSONObject()
            if (bean != null) {
                try {
                    obj.put("token", BanbenUtils.getInstance().token)
                    // The "id" key carries result.userId, while the "userId" key carries
                    // result.hash.
                    obj.put("id", bean.result.userId)
                    obj.put("userId", bean.result.hash)
                    obj.put("idCardHash", bean.result.idCardHash)
                    obj.put("name", bean.result.name)
                    obj.put("orgName", bean.result.orgName)
                    obj.put("orgId", bean.result.orgId)
                    obj.put("orgCode", bean.result.orgCode)
                    obj.put("avatar", bean.result.logo)
                    obj.put("sourceClient", "android")
                    obj.put("phone", bean.result.telephone)
                    // publishMonth and examType are always sent as empty strings.
                    obj.put("publishMonth", "")
                    obj.put("examType", "")
                    obj.put("identity", bean.result.identity)
                    callback.onCallBack(obj.toString())
                } catch (e: JSONException) {
                    // If a JSONException is thrown, the page gets no reply at all.
                    e.printStackTrace()
                }
            } else {
                callback.onCallBack("")
            }
        }
        mBridgeWebView.registerHandler("downloadFile") { data, callback -> ViewUtils.openUrl(activity, data) }
        mBridgeWebView.registerHandler("userLnglats") { data, callback ->
            if (!PhoneUtils.isSimCardReady() && !LocationUtils.isGpsEnabled()) {
                LocationUtils.openGpsSettings()
            } else if (!LocationUtils.isGpsEnabled()) {
                LocationUtils.openGpsSettings()
            } else {
                LocUtil.getLocation(activity,
                        object : LocListener {
                            override fun fail(code: Int) {
                                // A failed lookup shows a toast and sends no reply.
                                ToastUtils.showLong("定位失败")
                            }

                            // 回调格式: 经度,纬度,地址
                            override fun success(model: LocationBean) {
                                // For example, longitude 120.15 and latitude 30.28 give
                                // "120.15,30.28," followed by the address.
                                callback
                                        .onCallBack(model.longitude.toString() + ","
                                                + model.latitude + "," + model.address)
                            }
                        })
            }
        }
        mBridgeWebView.registerHandler("startNewspaper") { data, callback ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity")
            intent.putExtra("url", data)
            intent.putExtra("isShowtoolbar", true)
            activity.startActivity(intent)
        }
    }

    init {
        register()
    }
}
