/*
 * Routes a tapped app entry to where it should open. jumpWithCheck puts the codes in
 * needCheckLogin behind a login step, then jump dispatches on the entry's appCode. Some codes
 * launch another installed app whose package name is carried in the entry's url, with a download
 * prompt as fallback. Some open the url as an in-app web page. The rest start native screens,
 * several only after a permission check or a server request whose reply decides what opens. A code
 * that matches no branch of the when block does nothing.
 */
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
import com.blankj.utilcode.util.AppUtils
import com.pelvolin.frame.http.response.ZResponse
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.frame.util.SPUtil
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity
import com.pelvolin.lighthouse.common.activity.AppsCommonWebActivity
import com.pelvolin.lighthouse.common.activity.CommonYewuWebActivity
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr
import com.pelvolin.lighthouse.gbxx.http.entity.GBXXNewUserReply
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity
import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
import com.pelvolin.lighthouse.master.biz.UserMgr
import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckReply
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXJurisdictionReply
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvivel.biz2.bean.BjyyActFragment251Bean
import com.pelvivel.libutils.SlbLoginUtil
import okhttp3.Response
import java.io.Serializable

/**
 * Opens DangQunActivity on the fixed HttpUrlDQ.DQ_MAIN_URL rather than a url from the entry; id
 * and title only travel as extras, and the page is flagged as needing login.
 */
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
/**
 * packageName identifies the app to launch; downLoadUrl is used only when that launch fails.
 */
fun startOtherApp(context : Context,packageName: String,downLoadUrl: String){
    try {
        AppUtil.startOtherApp(context,packageName)
    }catch (e:Exception) {
        XPopup.Builder(context)
            .asConfirm("温馨提示", "检测到您未安装此应用，是否立即下载？", "取消",
                "去下载", OnConfirmListener {
                // An empty download url cannot be opened, so the user gets a toast pointing to the
                // app market; cancelling the dialog does nothing.
                if(!TextUtils.isEmpty(downLoadUrl)){
                    val uri = Uri.parse(downLoadUrl)
                    val intent = Intent(Intent.ACTION_VIEW,uri)
                    context.startActivity(intent)
                }else{
                    ToastUtil.toastShort("未找到相关应用地址，请到应用市场下载相关应用")
                }
            }, OnCancelListener {
            }, false).show()
    }

}

object AppJump {
    /**
     * App codes that must pass the login step before jump runs; any code not listed here jumps
     * straight away.
     */
    val needCheckLogin = arrayListOf<String>(
            AppsItemPathConfig.SZTSG,
            AppsItemPathConfig.YJFK,  //意见反馈
            AppsItemPathConfig.SDEZB,
            AppsItemPathConfig.DYJY,
            AppsItemPathConfig.GBXX,
            AppsItemPathConfig.WSBJ,
            AppsItemPathConfig.DTWS,
            AppsItemPathConfig.JNDF,
            AppsItemPathConfig.DTDKT,
            AppsItemPathConfig.SBD,
            AppsItemPathConfig.WLGBXY,
            AppsItemPathConfig.DQFWZX,
            AppsItemPathConfig.DXJYJD,
            AppsItemPathConfig.DWLM, AppsItemPathConfig.DYWLXY)

    fun jumpWithCheck(activity: Activity, addressBean: BjyyActFragment251Bean) {
        val isCheckLogin = needCheckLogin.contains(addressBean.getmBean().appCode)
        if (isCheckLogin) {
            // jump runs inside the login callback, so the destination opens only once login has
            // completed, not right after this call returns.
            SlbLoginUtil.get().loginTowhere(activity) {
                jump(activity, addressBean)
            }
        } else {
            jump(activity, addressBean)
        }
    }

    private fun jump(activity: Activity, addressBean: BjyyActFragment251Bean) {
        val bean = addressBean.getmBean()
        // A code matching no branch falls through silently, and the first matching branch is the
        // one that runs.
        when (bean.appCode) {
            AppsItemPathConfig.DYWLXY -> {
                startDYWLXY(activity, addressBean.getmBean().url, bean.appCode)
            }
            AppsItemPathConfig.DMDQEJ -> {
                // The package to launch comes from bean.url. A null or blank download url
                // collapses to "", so startOtherApp gets a non-null value and shows its no-address
                // toast instead of opening a link.
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.LGXGDJZX -> {
                // Opens the entry's url as an in-app web page with the toolbar shown.
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.DTTSXF -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.LXYZ -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.LZDYJFLH -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.LZSPDB -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.DXJYJDBGLXT -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.FSZHDJ -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.LKXF -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.GYZFDJ -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.LZWDHY01 -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.DYWDHY -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.DYSPDB -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.DYDYLJFLH -> {
                startlocalH5(activity, bean.url, true)
            }
            AppsItemPathConfig.XXJS -> {
                // This four-argument startXXJS opens a web page and needs the cadre permission.
                // XXDT below calls the two-argument overload, which opens CompetitionActivity and
                // needs party permission instead.
                startXXJS(activity, bean.name, bean.url, bean.id)
            }
            AppsItemPathConfig.YUNFAN -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.QCDJ -> {
                startOtherApp(activity, bean.url, if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.XXDT -> {
                startXXJS(activity, bean.name)
            }
            AppsItemPathConfig.DTWS -> {
                startDTWS(activity)
            }
            AppsItemPathConfig.PELRIREX -> {
                startPELRIREX(activity)
            }
            AppsItemPathConfig.DTWS -> {
                startDTWS(activity)
            }
            AppsItemPathConfig.PELRIREX -> {
                startPELRIREX(activity)
            }
            AppsItemPathConfig.DTYS -> {
                startDTYS(activity, bean.url)
            }
            AppsItemPathConfig.FXBY -> {
                startFXBY(activity)
            }
            AppsItemPathConfig.GBXX -> {
                startGBJY(activity)
            }

            AppsItemPathConfig.LXXDGWY -> {
                startLXXDGWY(activity)
            }
            AppsItemPathConfig.LXXDGWY -> {
                startLXXDGWY(activity)
            }
            AppsItemPathConfig.LYGWY -> {
                startLYGWY(activity)
            }
            AppsItemPathConfig.LYXDS -> {
                startXDS(activity)
            }
            AppsItemPathConfig.SDEZB -> {
                startSDEZB(activity)
            }
            AppsItemPathConfig.SZTSG -> {
                startSZTSG(activity)
            }
            AppsItemPathConfig.WSBJ -> {
                startWSBJ(activity)
            }
            AppsItemPathConfig.YJFK -> {
                startDYYJFK(activity)
            }
            AppsItemPathConfig.ZXDC -> {
                startZXDC(activity)
            }
            AppsItemPathConfig.ZCFGK -> {
                startZCFG(activity)
            }
            AppsItemPathConfig.SWGK -> {
                startSWGK(activity, bean.name, bean.url)
            }
            AppsItemPathConfig.XXQG -> {
                // Unlike the other external apps, the package name here is fixed in code rather
                // than read from bean.url.
                startOtherApp(activity, "cn.xuexi.android", if (bean.downLoadUrl != null && "" != bean.downLoadUrl) bean.downLoadUrl else "")
            }
            AppsItemPathConfig.WLGBXY -> {
                startwlgbxy(activity)
            }

            AppsItemPathConfig.DTDKT -> {
                startDTDKT(activity)
            }
            AppsItemPathConfig.DQFWZX -> {
                startDQFWZX(activity, bean.id, bean.name)
            }

            AppsItemPathConfig.DWLM -> {
                startDWLM(activity, bean.url)
            }
            AppsItemPathConfig.DTJYZYDT -> {
                startDTJYZYDT(activity, bean.url)
            }
        }
    }

    private fun startlocalH5(activity: Activity, url: String?, isshowtoolbar: Boolean) {
        // A null url opens nothing and gives no feedback.
        url?.let {
            StartUtil.startWebAct2(activity, it, false, isshowtoolbar)}
    }

    fun startDYWLXY(activity: Activity, url: String, accessPath: String) {
        val intent = Intent()
        intent.putExtra("keyUrl", url)
        // The app code goes along as keyAppType, so CommonYewuWebActivity knows which entry opened
        // it.
        intent.putExtra("keyAppType", accessPath)
        intent.setClass(activity, CommonYewuWebActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 学习竞赛
     */
    fun startXXJS(activity: Activity?, title: String?) {
        // Without party permission the user only gets a toast and no screen opens.
        if (!UserMgr.isHavePartyPermission()) {
            ToastUtil.toastShort("无访问权限")
            return
        }
        ActivityUtil.startActivity(activity, CompetitionActivity::class.java, "Title", title)
    }

    private fun startDTWS(activity: Activity) {
        ActivityUtil.startActivity(activity, SmallVideoListActivity::class.java)
    }

    private fun startPELRIREX(activity: Activity) {
        // The screen opens only after the team rule list comes back. The reply is handed to
        // AppointMainActivity whole, so it must be Serializable to fit in the intent.
        PELRIREXApiMgr.loginTeamRuleList(object : ZResponse<PELRIREXJurisdictionReply>(PELRIREXJurisdictionReply::class.java, activity, "加载中...") {
            override fun onSuccess(response: Response, resObj: PELRIREXJurisdictionReply) {
                val intent = Intent(activity, AppointMainActivity::class.java)
                intent.putExtra("Reply", resObj as Serializable)
                activity.startActivity(intent)
            }

            override fun onFinished() {
                super.onFinished()
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }
        })
    }

    fun startDTYS(activity: Activity, url: String) {
        val intent = Intent(activity, DTYSActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    fun startFXBY(activity: Activity) {
        ActivityUtil.startActivity(activity, FXBYMainActivity::class.java)
    }

    /**
     * 干部教育
     */
    private fun startGBJY(activity: Activity) {
        // The new-user request is sent before the permission check, so it reaches the server even
        // for users who are then turned away.
        GBXXApiMgr.dealNewUser(object : ZResponse<GBXXNewUserReply>(GBXXNewUserReply::class.java, activity) {
            override fun onSuccess(response: Response, resObj: GBXXNewUserReply) {
                if (!UserMgr.isHavePartyPermission()) {
                    ToastUtil.toastShort("无访问权限")
                    return
                }
                // The bind flag from the reply is stored before GBXXMainActivity starts, so that
                // screen can read it from SPUtil as it opens.
                SPUtil.putString("gbxx_bindflag", resObj.bindFlag)
                ActivityUtil.startActivity(activity, GBXXMainActivity::class.java)
            }
        })
    }

    fun startLXXDGWY(activity: Activity) {
        val id = "1000425"
        val intent = Intent(activity, OtherSpecialSubjectActivity::class.java)
        intent.putExtra("id", id)
        activity.startActivity(intent)
    }

    fun startLYGWY(activity: Activity?) {
        // The special-subject id differs between the release server and the other server, so each
        // build points at a subject that exists on its own backend.
        val id = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            "1000313"
        } else {
            "1000323"
        }
        ActivityUtil.startActivity(activity, OtherSpecialSubjectActivity::class.java, "id", id)
    }

    fun startXDS(activity: Activity) {
        val id = if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            "1000374"
        } else {
            "1000378"
        }
        val intent = Intent(activity, OtherSpecialSubjectActivity::class.java)
        intent.putExtra("id", id)
        activity.startActivity(intent)
    }

    private fun startSDEZB(activity: Activity) {
        // With no org id there is nothing to check on the server. The toast tells a user without
        // party permission that access is denied, and anyone else that their branch is not opened.
        if (TextUtils.isEmpty(UserMgr.getOrgId())) {
            if (!UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("无访问权限")
            } else {
                ToastUtil.toastShort("当前党支部未开通，请联系支部管理员！")
            }
        } else {
            // resObj is not inspected, so any successful reply opens NewBrisaNixMainActivity.
            NewBrisaNixApiMgr.getDredgeStatus(object : ZResponse<CommonReplyState85>(CommonReplyState85::class.java, activity, "加载中...") {
                override fun onSuccess(response: Response, resObj: CommonReplyState85) {
                    val intent = Intent(activity, NewBrisaNixMainActivity::class.java)
                    activity.startActivity(intent)
                }
            })
        }
    }

    /**
     * 数字图书馆
     */
    fun startSZTSG(activity: Activity) {
        // Starts by an implicit action built from this app's package name. If no activity declares
        // that action, startActivity throws ActivityNotFoundException.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity")
        activity.startActivity(intent)
    }

    private fun startWSBJ(activity: Activity) {
        ActivityUtil.startActivity(activity, WSBJMainActivity::class.java)
    }

    /**
     * 党员意见反馈
     */
    private fun startDYYJFK(activity: Activity) {
        val intent = Intent(activity, PartyFeedBackActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 在线调查
     */
    private fun startZXDC(activity: Activity) {
        val intent = Intent(activity, SurveyActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 政策法规库
     */
    fun startZCFG(activity: Activity) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ZcfgkActivityNew")
        activity.startActivity(intent)
    }

    private fun startSWGK(activity: Activity, title: String, url: String) {
        val intent = Intent(activity, AppsCommonWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        // The id is fixed to "SWGK" and login is not required, unlike startDQFWZX, which asks for
        // login.
        intent.putExtra("id", "SWGK")
        intent.putExtra("isneedlogin", false)
        activity.startActivity(intent)
    }

    /**
     * 需干部认证的通用网页应用
     */
    private fun startXXJS(activity: Activity, title: String, url: String, appId: String) {
        // Requires the cadre permission checked by isHasGBXXPermission, not the party permission
        // the two-argument overload checks.
        if (!UserMgr.isHasGBXXPermission()) {
            ToastUtil.toastShort("您的访问权限不足,请联系管理员进行干部认证")
            return
        }
        val intent = Intent(activity, AppsCommonToolBarWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("id", appId)
        intent.putExtra("isneedlogin", false)
        activity.startActivity(intent)
    }

    /**
     * 网络干部学院
     */
    fun startwlgbxy(activity: Activity?) {
        LorlevexApiMgr.getIsCheckUser(object : ZResponse<LorlevexCheckReply>(LorlevexCheckReply::class.java, activity) {
            override fun onSuccess(response: Response, resObj: LorlevexCheckReply) {
                // A reply whose success flag is false shows the server's own message and stops, so
                // gbwlxyLogin runs only on success.
                if (!resObj.success) {
                    ToastUtil.toastShort(resObj.message)
                    return
                }
                // The helpUrl from the reply is what gbwlxyLogin receives for the login step.
                AppsItemMgr.gbwlxyLogin(activity, resObj.data.helpUrl)
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                // Prefixing with "" turns the error into a String for the toast on top of whatever
                // super.onError does.
                ToastUtil.toastShort("" + error)
            }
        })
    }

    fun startDTDKT(activity: Activity?) {
        // Users without the DYJY permission are stopped with one of two toasts, chosen by whether
        // they have party permission at all.
        if ((!UserMgr.isHasDYJYPermission())) {
            if (!UserMgr.isHavePartyPermission()) {
                ToastUtil.toastShort("无访问权限")
            } else {
                ToastUtil.toastShort("您的访问权限不足，请联系管理员进行党员信息补录。")
            }
            return
        }
        DtdktApiMgr.dealNewUser(object : ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt::class.java, activity) {
            override fun onSuccess(response: Response, resObj: BaseReplyBeanDtdkt?) {
            }

            // onSuccess is empty and the video screen is started from onFinished, so opening it
            // does not depend on the content of the reply.
            override fun onFinished() {
                ActivityUtil.startActivity(activity, DtdktVideoPlayActivity::class.java)
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
            }
        })
    }

    private fun startDTJYZYDT(activity: Activity, url: String?) {
        // The suffix is joined with '&', which only forms a valid query when the url already
        // carries a '?' query part.
        StartUtil.startWebAct3(activity, url + "&type=android",false)
    }

    private fun startDWLM(activity: Activity, url: String?) {
        // A null url opens nothing and gives no feedback, the same as startlocalH5.
        url?.let { StartUtil.startWebAct1(activity, it,false) }
    }


}
