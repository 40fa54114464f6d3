/*
 * Routes a tapped app entry to its destination based on its appCode. The destination can be a
 * native activity, an in-app web page, another installed app, or a WeChat mini program.
 * jumpWithCheck is the public entry point: "wx" entries launch a mini program described by JSON in
 * the url, codes listed in needCheckLogin pass jump to SlbLoginUtil as a callback, and all other
 * codes go straight to jump. Many targets are gated, either by IdentityUtils.isUse, by UserSession
 * permission flags, or by a server call whose ZResponse callback opens the screen. When a gate
 * fails, the user gets a toast and no screen is opened.
 */
package com.pelvivel.appcommon.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.pelvolin.frame.util.AppUtil
import com.pelvolin.frame.util.ToastUtil
import com.blankj.utilcode.util.SPUtils
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity
import com.lxj.xpopup.XPopup
import hybrid.ApiConfig
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig
import android.os.Build
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr
import com.pelvolin.frame.http.response.ZResponse
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt
import com.pelvolin.lighthouse.dywlxy.http.entity.BaseReplyBeanDywlxy
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply
import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckReply
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.web.activity.H5WebAct
import com.pelvivel.biz2.bean.BjyyActFragment251Bean
import com.pelvivel.libutils.SlbLoginUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr
import com.pelvolin.lighthouse.dywlxy.biz.DywlxyApiMgr
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr
import app.launch.AppLauncher
import app.launch.UserSession
import api3.LorlevexApiRequests
import okhttp3.Response
import org.json.JSONObject
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.frame.util.SPUtil
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr

/**
 * Opens DangQunActivity with the given title and id, marked isneedlogin. The url extra is
 * ApiConfig.BASE_URL with the token stored in SPUtils appended as a query parameter.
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
    // Any exception from the launch attempt is treated as the app being absent, which shows a
    // confirm dialog offering a download.
    try {
        AppUtil.startOtherApp(context, packageName)
    } catch (e: java.lang.Exception) {
        val confirm = XPopup.Builder(context)
                .asConfirm("温馨提示",
                        "检测到您未安装此应用，是否立即下载？",
                        "取消",
                        "去下载",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                // A null or empty download URL cannot be opened, so the user is
                                // told to use an app market instead.
                                if (!TextUtils.isEmpty(downLoadUrl)) {
                                    val uri = Uri.parse(downLoadUrl)
                                    // ACTION_VIEW on the parsed URI lets the system choose an app
                                    // that handles the link.
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    context.startActivity(intent)
                                } else {
                                    ToastUtil.toastShort("未找到相关应用地址，请到应用市场下载相关应用")
                                }
                            }

                        }, object : OnCancelListener {
                    // Cancelling only closes the dialog.
                    override fun onCancel() {
                    }

                }
                        , false)
        confirm.show()
    }
}

object AppJump {

    // App codes that require a login before jumping
    val needCheckLogin = arrayListOf(
        AppsItemPathConfig.SZTSG, AppsItemPathConfig.YJFK, AppsItemPathConfig.SDEZB, AppsItemPathConfig.DYJY, AppsItemPathConfig.GBXX, AppsItemPathConfig.WSBJ,
        AppsItemPathConfig.DTWS, AppsItemPathConfig.JNDF, AppsItemPathConfig.DTDKT, AppsItemPathConfig.SBD, AppsItemPathConfig.WLGBXY,
        AppsItemPathConfig.DQFWZX, AppsItemPathConfig.DXJYJD, AppsItemPathConfig.DWLM, AppsItemPathConfig.DYWLXY
    )

    /**
     * Compares appCode against AppsItemPathConfig constants in order, and the first match decides
     * the handler. A code that matches none falls through to startlocalH5 with the bean's own
     * isShowHeader flag.
     */
    private fun jump(activity: Activity, addressBean: BjyyActFragment251Bean) {
        val appCode = addressBean.getmBean().appCode

        if (appCode == AppsItemPathConfig.DYWLXY) {
            startDYWLXY(activity, addressBean.getmBean().url, addressBean.getmBean().appCode)
        } else if (appCode == AppsItemPathConfig.LOCAL_H5_1) {
            startlocalH51(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DMDQEJ) {
            // For these external-app codes, the bean's url is passed as the package name to
            // launch. A null or empty downLoadUrl is normalised to an empty string, so
            // startOtherApp shows its toast instead of opening a link.
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.LGXGDJZX) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DTTSXF) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.LXYZ) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.LZDYJFLH) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.LZSPDB) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DXJYJDBGLXT) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.FSZHDJ) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.LKXF) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.GYZFDJ) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.LZWDHY01) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DYWDHY) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DYSPDB) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.DYDYLJFLH) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.XXJS) {
            // XXJS uses the four-argument private overload, which requires UserSession.isVerified.
            // XXDT below uses the two-argument public overload, which checks isAllowed and opens
            // CompetitionActivity.
            startXXJS(
                activity,
                addressBean.getmBean().name,
                addressBean.getmBean().url,
                addressBean.getmBean().id
            )
        } else if (appCode == AppsItemPathConfig.YUNFAN) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.QCDJ) {
            startOtherApp(
                activity, addressBean.getmBean().url,
                if (addressBean.getmBean().downLoadUrl == null || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.XXDT) {
            startXXJS(activity, addressBean.getmBean().name)
        } else if (appCode == AppsItemPathConfig.DTWS) {
            startDTWS(activity)
        } else if (appCode == AppsItemPathConfig.PELRIREX) {
            startPELRIREX(activity)
        } else if (appCode == AppsItemPathConfig.DTYS) {
            startDTYS(activity, addressBean.getmBean().url)
        } else if (appCode == AppsItemPathConfig.FXBY) {
            startFXBY(activity)
        } else if (appCode == AppsItemPathConfig.GBXX) {
            startGBJY(activity)
        } else if (appCode == AppsItemPathConfig.LXXDGWY) {
            startLXXDGWY(activity)
        } else if (appCode == AppsItemPathConfig.LYGWY) {
            startLYGWY(activity)
        } else if (appCode == AppsItemPathConfig.LYXDS) {
            startXDS(activity)
        } else if (appCode == AppsItemPathConfig.SDEZB) {
            startSDEZB(activity)
        } else if (appCode == AppsItemPathConfig.SZTSG) {
            startSZTSG(activity)
        } else if (appCode == AppsItemPathConfig.WSBJ) {
            startWSBJ(activity)
        } else if (appCode == AppsItemPathConfig.YJFK) {
            startDYYJFK(activity)
        } else if (appCode == AppsItemPathConfig.ZXDC) {
            startZXDC(activity)
        } else if (appCode == AppsItemPathConfig.ZCFGK) {
            startZCFG(activity)
        } else if (appCode == AppsItemPathConfig.SWGK) {
            startSWGK(
                activity,
                addressBean.getmBean().name,
                addressBean.getmBean().url
            )
        } else if (appCode == AppsItemPathConfig.XXQG) {
            // Unlike the other external-app codes, XXQG and OTHER_APP_SDZWFW launch a fixed
            // package name rather than the bean's url.
            startOtherApp(
                activity,
                "cn.xuexi.android",
                if ((addressBean.getmBean().downLoadUrl == null) || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.OTHER_APP_SDZWFW) {
            startOtherApp(
                activity,
                "com.hanweb.android.sdzwfw.activity",
                if ((addressBean.getmBean().downLoadUrl == null) || "" == addressBean.getmBean().downLoadUrl) ""
                else addressBean.getmBean().downLoadUrl
            )
        } else if (appCode == AppsItemPathConfig.WLGBXY) {
            startwlgbxy(activity)
        } else if (appCode == AppsItemPathConfig.DTDKT) {
            startDTDKT(activity)
        } else if (appCode == AppsItemPathConfig.DQFWZX) {
            startDQFWZX(activity, addressBean.getmBean().id, addressBean.getmBean().name)
        } else if (appCode == AppsItemPathConfig.NEW_DQFWZX) {
            startNewDQFWZX(
                activity,
                addressBean.getmBean().name,
                addressBean.getmBean().url
            )
        } else if (appCode == AppsItemPathConfig.DWLM) {
            startDWLM(activity, addressBean.getmBean().url)
        } else if (appCode == AppsItemPathConfig.DTJYZYDT) {
            startDTJYZYDT(activity, addressBean.getmBean().url);
        } else if (appCode == AppsItemPathConfig.LOCAL_H5_B) {
            startlocalH5(activity, addressBean.getmBean().url, false)
        } else if (appCode == AppsItemPathConfig.LOCAL_H5_C) {
            startlocalH5(activity, addressBean.getmBean().url, true)
        } else if (appCode == AppsItemPathConfig.LOCAL_H5_A) {
            // Builds a query string beginning with "?" from the session's name and idCardHash plus
            // head=1, and opens the page with the header flag false.
            startlocalH5(
                activity, addressBean.getmBean().url + "?name=" + UserSession.getName() + "&idCardHash="
                        + UserSession.getIdCardHash() + "&head=1", false
            )
        } else {
            startlocalH5(activity, addressBean.getmBean().url, addressBean.getmBean().isShowHeader)
        }
    }

    /**
     * Passes two checks before opening CommonYewuWebActivity. The local one is IdentityUtils.isUse
     * for "YYDYWLXY". The server one is DywlxyApiMgr.canUse, and only a reply with success true
     * opens the page, carrying the url as keyUrl and the appCode as keyAppType. A false reply
     * shows the server's message.
     */
    private fun startDYWLXY(
        activity: Activity,
        url: String,
        accessPath: String
    ) {
        if (!IdentityUtils.isUse("YYDYWLXY")) {
            ToastUtils.showLong(IdentityUtils.noUseMsg("YYDYWLXY"))
            return
        }
        DywlxyApiMgr.canUse(object :
            ZResponse<BaseReplyBeanDywlxy>(
                BaseReplyBeanDywlxy::class.java,
                activity
            ) {
            override fun onSuccess(response: Response, resObj: BaseReplyBeanDywlxy) {
                if (resObj.success) {
                    var intent = Intent()
                    intent.putExtra("keyUrl", url)
                    intent.putExtra("keyAppType", accessPath)
                    intent.setClass(activity, CommonYewuWebActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    ToastUtil.toastShort(resObj.message)
                }
            }

            // Errors are left entirely to ZResponse's default handling.
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }
        })
    }

    private fun startDYYJFK(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                PartyFeedBackActivity::class.java
            )
        )
    }

    private fun startNewDQFWZX(activity: Activity, name: String, url: String) {
        // Build.VERSION_CODES.O is API 26, so only API 27 and above open the web page with the
        // stored token appended. API 26 and below launch a WeChat mini program instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            StartUtil.startWebAct(
                activity,
                url + "?token=" + SPUtils.getInstance().getString("token"),
                true,
                false
            )
        } else {
            try {
                var iwxapi =
                    WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                var req =
                    WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/loading/index"
                // miniprogramType 2 selects the WeChat SDK's preview build of the mini program;
                // jumpWithCheck uses 0, the release build.
                req.miniprogramType = 2
                iwxapi.sendReq(req)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requires a branch id in the session. Without one, the toast depends on isAllowed: one
     * message says the branch is not yet opened, the other says there is no access. With a branch
     * id, it calls getDredgeStatus under a loading message and opens NewBrisaNixMainActivity on
     * success without reading the reply's fields.
     */
    private fun startSDEZB(activity: Activity) {
        if (TextUtils.isEmpty(UserSession.getBranchId())) {
            if (UserSession.isAllowed()) {
                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！")
                return
            } else {
                ToastUtil.toastShort("无访问权限")
                return
            }
        }
        val activity1 = activity
        NewBrisaNixApiMgr.getDredgeStatus(object :
            ZResponse<CommonReplyState85>(
                CommonReplyState85::class.java,
                activity1,
                "加载中..."
            ) {
            override fun onSuccess(response: Response, resObj: CommonReplyState85) {
                val intent = Intent(activity, NewBrisaNixMainActivity::class.java)
                activity.startActivity(intent)
            }
        })
    }

    /**
     * Same API-level split as startNewDQFWZX: the web branch opens the bean's url as is, with no
     * token appended.
     */
    private fun startSWGK(activity: Activity, name: String, url: String) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            StartUtil.startWebAct(activity, url, true, false)
        } else {
            try {
                var iwxapi =
                    WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                var req =
                    WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/loading/index"
                req.miniprogramType = 2
                iwxapi.sendReq(req)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens WSBJMainActivity only when IdentityUtils allows "YYWSBJ"; otherwise it shows
     * IdentityUtils' refusal text.
     */
    private fun startWSBJ(activity: Activity) {
        if (IdentityUtils.isUse("YYWSBJ")) {
            ActivityUtil.startActivity(activity, WSBJMainActivity::class.java)
        } else {
            ToastUtils.showLong(IdentityUtils.noUseMsg("YYWSBJ"))
        }
    }

    private fun startZXDC(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                SurveyActivity::class.java
            )
        )
    }

    /**
     * Public entry point for a tapped entry. It needs a non-empty type equal to "wx" to take the
     * mini-program path.
     */
    fun jumpWithCheck(activity: Activity, addressBean: BjyyActFragment251Bean) {
        if (!TextUtils.isEmpty(addressBean.getmBean().type) && addressBean.getmBean().type == "wx") {
            // The url holds a JSON description of the WeChat mini program to launch
            try {
                // getString throws when appId, originalId or path is missing, and the catch below
                // only logs, so malformed JSON launches nothing.
                var obj = JSONObject(addressBean.getmBean().url)
                var appId = obj.getString("appId")
                var originalId = obj.getString("originalId")
                var path = obj.getString("path")
                var iwxapi =
                    WXAPIFactory.createWXAPI(activity, appId)
                var req =
                    WXLaunchMiniProgram.Req()
                req.userName = originalId
                req.path = path
                // Type 0 is the WeChat SDK's release build, and userName takes the mini program's
                // originalId.
                req.miniprogramType = 0
                iwxapi.sendReq(req)
            } catch (e: org.json.JSONException) {
                e.printStackTrace()
            }

        } else {
            if (needCheckLogin.contains(addressBean.getmBean().appCode)) {
                // Codes in needCheckLogin hand jump to SlbLoginUtil as a callback instead of
                // calling it directly.
                SlbLoginUtil.get().loginTowhere(activity) {
                    jump(activity, addressBean)
                }
            } else {
                jump(activity, addressBean)
            }
        }
    }

    /**
     * Passes three checks in order: IdentityUtils for "YYDTDKT", then UserSession.hasBranchInfo,
     * then DtdktApiMgr.dealNewUser. The classroom page is opened from onFinished rather than
     * onSuccess, and onSuccess is empty, so the reply is never inspected. The null check is needed
     * because activity is nullable here.
     */
    fun startDTDKT(activity: Activity?) {
        if (!IdentityUtils.isUse("YYDTDKT")) {
            ToastUtils.showLong(IdentityUtils.noUseMsg("YYDTDKT"))
            return
        }
        if (UserSession.hasBranchInfo()) {
            DtdktApiMgr.dealNewUser(object :
                ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt::class.java, activity) {
                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                }

                override fun onFinished() {
                    if (activity != null) {
                        StartUtil.startWebAct(
                            activity,
                            "https://web.example/#/lighthouseClassroom",
                            true,
                            false
                        )
                    }
                }

                override fun onSuccess(response: Response, dtdkt: BaseReplyBeanDtdkt?) {
                }

            })
        } else {
            // Without branch info, users for whom isAllowed is true are asked to have their member
            // details completed; others get a plain no-access toast.
            if (UserSession.isAllowed()) {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。")
                return
            } else {
                ToastUtil.toastShort("无访问权限")
                return
            }
        }

    }

    /**
     * Opens DTYSActivity with the bean's url as the url extra.
     */
    fun startDTYS(activity: Activity, url: String) {
        val intent = Intent(activity, DTYSActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    /**
     * A null url does nothing. Otherwise it opens H5WebAct with the toolbar shown and isrefresh
     * false.
     */
    fun startDWLM(activity: Activity, url: String?) {
        if (url != null) {
            val intent = Intent()
            intent.setClass(activity, H5WebAct::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isShowtoolbar", true)
            intent.putExtra("isrefresh", false)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens a fixed public-official topic page through StartUtil.startWebAct.
     */
    fun startLYGWY(activity: Activity) {
        val featureEnabled = BuildConfigyewu.SERVER_IS_RELEASE_URL
        StartUtil.startWebAct(
            activity,
            "https://web.example/#/publicOfficial?topicId=1000954",
            true,
            false
        )
    }

    fun startSZTSG(activity: Activity) {
        // The intent has only an action, made by joining the app's own package name with a fixed
        // activity path. An activity in the manifest must declare that action, or startActivity
        // throws ActivityNotFoundException.
        val action = AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity"
        val intent = Intent(action)
        activity.startActivity(intent)
    }

    /**
     * Opens a second fixed public-official topic page with the same flags as startLYGWY.
     */
    fun startXDS(activity: Activity) {
        val featureEnabled = BuildConfigyewu.SERVER_IS_RELEASE_URL
        StartUtil.startWebAct(
            activity,
            "https://web.example/#/publicOfficial?topicId=1001637",
            true,
            false
        )
    }

    /**
     * Public overload that checks isAllowed and opens CompetitionActivity, passing the title under
     * the key "Title".
     */
    fun startXXJS(activity: Activity?, title: String?) {
        if (UserSession.isAllowed()) {
            ActivityUtil.startActivity(
                activity,
                CompetitionActivity::class.java,
                "Title",
                title
            )
        } else {
            ToastUtil.toastShort("无访问权限")
        }
    }

    /**
     * Gated by IdentityUtils for "YYGBWLXY", then by the server's checkUser. A reply with success
     * true opens the help page at the reply's helpUrl through AppLauncher; a false reply shows its
     * message.
     */
    fun startwlgbxy(activity: Activity?) {
        if (!IdentityUtils.isUse("YYGBWLXY")) {
            ToastUtils.showLong(IdentityUtils.noUseMsg("YYGBWLXY"))
            return
        }
        val activity1 = activity
        LorlevexApiRequests.checkUser(object :
            ZResponse<LorlevexCheckReply>(LorlevexCheckReply::class.java, activity1) {
            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                // After the default error handling, the raw error text is also shown as a toast.
                ToastUtil.toastShort("" + error)
            }

            override fun onSuccess(response: Response, resObj: LorlevexCheckReply) {
                if (resObj.success) {
                    AppLauncher.openLorlevexHelpPage(activity, resObj.data.helpUrl)
                } else {
                    ToastUtil.toastShort(resObj.message)
                }
            }
        })
    }

    /**
     * Refuses unverified users with a toast asking for cadre certification. Verified users get
     * AppsCommonToolBarWebActivity with title, url and id, and isneedlogin false.
     */
    private fun startXXJS(activity: Activity, title: String, url: String, id: String) {
        if (!UserSession.isVerified()) {
            ToastUtil.toastShort("您的访问权限不足,请联系管理员进行干部认证")
            return
        }
        val intent =
            Intent(activity, AppsCommonToolBarWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("id", id)
        intent.putExtra("isneedlogin", false)
        activity.startActivity(intent)
    }

    private fun startDTJYZYDT(activity: Activity, url: String?) {
        // The suffix is joined with "&", so the url is expected to already carry a query string.
        StartUtil.startWebAct3(activity, url + "&type=android", false)
    }

    /**
     * Opens SmallVideoListActivity with no further checks.
     */
    private fun startDTWS(activity: Activity) {
        ActivityUtil.startActivity(activity, SmallVideoListActivity::class.java)
    }

    /**
     * Calls GBXXApiMgr.dealNewUser first, and the isAllowed check runs only inside onSuccess. An
     * allowed user has the reply's bindFlag saved as "gbxx_bindflag" before GBXXMainActivity
     * opens, so that screen can read it from SPUtil.
     */
    private fun startGBJY(activity: Activity) {
        var activity1 = activity
        GBXXApiMgr.dealNewUser(object :
            ZResponse<GBXXNewUserReply>(GBXXNewUserReply::class.java, activity1) {
            override fun onSuccess(response: Response, resObj: GBXXNewUserReply) {
                if (UserSession.isAllowed()) {
                    SPUtil.putString("gbxx_bindflag", resObj.bindFlag)
                    ActivityUtil.startActivity(activity, GBXXMainActivity::class.java)
                } else {
                    ToastUtil.toastShort("无访问权限")
                }
            }
        })
    }

    /**
     * Fetches the team rule list under a loading message and starts AppointMainActivity on success
     * with the whole reply as the "Reply" extra. That putExtra call only compiles if
     * PELRIREXJurisdictionReply is Serializable or Parcelable.
     */
    private fun startPELRIREX(activity: Activity) {
        val activity1 = activity
        PELRIREXApiMgr.loginTeamRuleList(object :
            ZResponse<PELRIREXJurisdictionReply>(
                PELRIREXJurisdictionReply::class.java, activity1, "加载中..."
            ) {
            override fun onSuccess(response: Response, resObj: PELRIREXJurisdictionReply) {
                val intent =
                    Intent(activity, AppointMainActivity::class.java)
                intent.putExtra("Reply", resObj)
                activity.startActivity(intent)
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }

            override fun onFinished() {
                super.onFinished()
            }
        })
    }

    /**
     * Opens the fixed policies page, passing false as the third startWebAct flag where the other
     * fixed pages pass true.
     */
    fun startZCFG(activity: Activity) {
        StartUtil.startWebAct(
            activity,
            "https://web.example/#/policies",
            false,
            false
        )
    }


    /**
     * Opens a fixed page on a separate host with the same flags as the topic pages.
     */
    fun startFXBY(activity: Activity) {
        StartUtil.startWebAct(
            activity,
            "https://h5.example/dtapp/fxbyAppPage",
            true,
            false
        )
    }

    /**
     * Opens a third fixed public-official topic page.
     */
    fun startLXXDGWY(activity: Activity) {
        StartUtil.startWebAct(
            activity,
            "https://web.example/#/publicOfficial?topicId=1000955",
            true,
            false
        )
    }

    /**
     * A null url is ignored; otherwise it opens through startWebAct2 with the caller's showHeader
     * as the last argument.
     */
    fun startlocalH5(activity: Activity, url: String?, showHeader: Boolean) {
        if (url != null) {
            StartUtil.startWebAct2(activity, url, false, showHeader)
        }
    }

    /**
     * A null url is ignored; otherwise it opens through startWebAct1 with false as the last
     * argument.
     */
    fun startlocalH51(activity: Activity, url: String?, showHeader: Boolean) {
        if (url != null) {
            StartUtil.startWebAct1(activity, url, false)
        }
    }

}
