/*
 * Exposes native actions to the page in a BridgeWebView: each registerHandler call binds a handler
 * name to a block that receives the page's data string and a CallBackFunction for the reply. Every
 * handler is registered from init, so the web view must be usable when this object is built. The
 * care-mode, user-info and location handlers answer through the callback. The others act on the
 * activity (back, keyboard, dialog, browser, new screen) and send nothing back.
 */
package com.pelvivel.appcommon.web

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.common.util.CommonUtil
import com.pelvivel.appcommon.widget.captchadialog.widget.ShareDialog
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.liblocations.LocListener
import com.pelvivel.liblocations.LocUtil
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.LocationUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lxj.xpopup.XPopup
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the web view and activity for as long as the handlers live, since every handler block
 * captures them.
 */
class JsbHandler(private val mBridgeWebView: BridgeWebView, private val activity: FragmentActivity) {

    init {
        register()
    }

    fun register() {
        // Routes the page's back request through the activity, so any onBackPressed override on
        // the host activity applies.
        mBridgeWebView.registerHandler("back") { data, function -> activity.onBackPressed() }
        mBridgeWebView.registerHandler("hideSoftKeyboard") { data, function ->
            if (activity.currentFocus != null) {
                val inputMethodManager: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
        mBridgeWebView.registerHandler("makecall", object : BridgeHandler {
            // The page's data string is taken as the phone number and passed on with a tel:
            // prefix, together with this handler object.
            override fun handler(telephone: String, function: CallBackFunction) {
                HiosHelperNew.resolveAd(activity, this, "tel:$telephone");
            }

        })

        // The raw data string goes to ShareDialog unparsed; isDestroyOnDismiss frees the popup on
        // close, so each call builds a new dialog.
        mBridgeWebView.registerHandler("share") { data, function ->
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(
                    ShareDialog(
                        activity,
                        data
                    )
                ).show()
        }
        mBridgeWebView.registerHandler("openCare") { data, function ->
            val fontScale =
                SPUtils.getInstance().getFloat("FontScale", 0F) > 1.0f
            function.onCallBack(fontScale.toString())
        }
        mBridgeWebView.registerHandler("getUserInfo") { data, function ->
            val fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
            val jsonObject = JSONObject()
            if (fgrxxBean != null) {
                try {
                    jsonObject.put("token", BanbenUtils.getInstance().token)
                    jsonObject.put("id", fgrxxBean.result.userId)
                    jsonObject.put("userId", fgrxxBean.result.hash)
                    jsonObject.put("idCardHash", fgrxxBean.result.idCardHash)
                    jsonObject.put("name", fgrxxBean.result.name)
                    jsonObject.put("orgName", fgrxxBean.result.orgName)
                    jsonObject.put("orgId", fgrxxBean.result.orgId)
                    jsonObject.put("orgCode", fgrxxBean.result.orgCode)
                    jsonObject.put("avatar", fgrxxBean.result.logo)
                    jsonObject.put("sourceClient", "android")
                    jsonObject.put("phone", fgrxxBean.result.telephone)
                    // publishMonth and examType are always sent as empty strings.
                    jsonObject.put("publishMonth", "")
                    jsonObject.put("examType", "")
                    jsonObject.put("identity", fgrxxBean.result.identity)
                    function.onCallBack(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                function.onCallBack("")
            }
        }
        mBridgeWebView.registerHandler("downloadFile") { data, function ->
            CommonUtil.openBrowser(
                activity, data
            )
        }
        mBridgeWebView.registerHandler("userLnglats") { data, function ->
            if (!PhoneUtils.isSimCardReady()) {
                if (!LocationUtils.isGpsEnabled()) {
                    LocationUtils.openGpsSettings()
                    return@registerHandler
                }
            }
            if (!LocationUtils.isGpsEnabled()) {
                LocationUtils.openGpsSettings()
            } else {
                LocUtil.getLocation(activity, object : LocListener {
                    override fun success(model: LocationBean) {
                        // The reply is longitude, latitude and address joined by commas, e.g.
                        // "116.4,39.9,some street"; a failure only shows a toast and sends nothing
                        // back.
                        function.onCallBack(model.longitude.toString() + "," + model.latitude + "," + model.address)
                    }

                    override fun fail(msg: Int) {
                        ToastUtils.showLong("定位失败")
                    }
                })
            }
        }
        mBridgeWebView.registerHandler("startNewspaper") { data, function ->
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ListeningWebActivity")
            intent.putExtra("url", data)
            intent.putExtra("isShowtoolbar", true)
            activity.startActivity(intent)

        }
    }
}
