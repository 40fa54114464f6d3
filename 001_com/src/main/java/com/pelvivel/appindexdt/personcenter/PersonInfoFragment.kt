package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.navigation.BadgeManager
import com.lxj.xpopup.interfaces.XPopupCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mideto.base.http.callable.JsonRequestCallable
import com.mideto.im.wrapper.base.model.User
import com.mideto.im.wrapper.core.ImClient
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.MProgressUtil
import com.pelvivel.appcommon.util.SpUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.HeadersAdapter
import com.pelvivel.appindexdt.three.message.MessageChatAct
import com.pelvivel.appindexdt.widget.JobStateDialog
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.biz2.bean.studycenter.PersonalMedalBean
import com.pelvivel.biz2.bean.user.FClassHourBean
import com.pelvivel.biz2.bean.user.FUserBean
import com.pelvivel.biz2.bean.user.FUserStateBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.message.MessagePresenter
import com.pelvivel.biz2.presenter.studycenter.PersonalMedalPresenter
import com.pelvivel.biz2.presenter.user.CheckTeacherPresenter
import com.pelvivel.biz2.presenter.user.FClassHoursPresenter
import com.pelvivel.biz2.presenter.user.FInitgbwlPresenter
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter
import com.pelvivel.biz2.presenter.user.FUserInfoPresenter
import com.pelvivel.biz2.presenter.user.FUserStatePresenter
import com.pelvivel.biz2.view.message.MessageView
import com.pelvivel.biz2.view.studycenter.PersonalMedalView
import com.pelvivel.biz2.view.user.CheckTeacherView
import com.pelvivel.biz2.view.user.FClassHourView
import com.pelvivel.biz2.view.user.FUserStateView
import com.pelvivel.biz2.view.user.FUserView
import com.pelvivel.biz2.view.user.FsCommonView
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.lxj.xpopup.core.BasePopupView
import loading.LoadingDialogUtil
import com.lxj.xpopup.XPopup
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lxj.xpopup.util.XPopupUtils

class PersonInfoFragment : SlbBaseLazyFragmentNew(), View.OnClickListener, FUserView, FUserStateView, FsCommonView, FClassHourView, PersonalMedalView, MessageView, CheckTeacherView {
    private var ll_login: LinearLayout? = null

    private var ivXxzl: ImageView? = null
    private var iv_setting: ImageView? = null
    private var iv_qrcode: ImageView? = null
    private var iv_scan: ImageView? = null
    private lateinit var tv_msg: TextView
    private var tvCare: TextView? = null
    private var tv_xz: TextView? = null//勋章

    private var ivHead: CircleImageView? = null//头像
    private lateinit var view_msg: ConstraintLayout
    private var tvName: TextView? = null
    private var tvDate: TextView? = null//入党时间
    private var tvOrgname: TextView? = null//组织
    private var tvState: TextView? = null
    private var tv_birthday_info: TextView? = null

    private var tv_my_sj: TextView? = null//我的书架
    private var tv_mycollect: TextView? = null//我的收藏
    private var tv_my_rc: TextView? = null//我的日程
    private var tv_my_cz: TextView? = null//我的任务
    private var tv_my_dy: TextView? = null//我的活动
    private var tv_my_yy: TextView? = null//我的预约
    private var tv_my_xinxi: TextView? = null//我的信息
    private var tv_my_zj: TextView? = null//我的足迹
    private var tv_today_hour:TextView?=null
    private var tv_total_hour:TextView?=null

    private var ivPersonSetting: ImageView? = null
    private var rcyHead: RecyclerView? = null

    private var userInfoPresenter: FUserInfoPresenter? = null
    private var usersStatePresenter: FUserStatePresenter? = null
    private var userHandlePwdPresenter: FUserHandlePwdPresenter? = null
    private var classHoursPresenter: FClassHoursPresenter? = null
    private var personalMedalPresenter: PersonalMedalPresenter? = null
    private var mPresenter: MessagePresenter? = null
    private var checkTeacherPresenter: CheckTeacherPresenter? = null

    private var initgbwlPresenter: FInitgbwlPresenter? = null

    private var mStateDialog: JobStateDialog? = null
    private var fgrxxBean: FgrxxBean? = null
    private var mHeadAdapter: HeadersAdapter? = null

    private var totaltime:String="0.0"
    private var headerurl:String=""
    private var remarkUrl:String?=null
    private var fontSizeScale: Float = 0f


    /**
     * The join-date line is shown only for non-people identities that are party members. After
     * that, the user info is refreshed before the base call runs.
     */
    override fun call(arg: Any?) {
        if (!IdentityUtils.IsPeople()) {
            if (IdentityUtils.IsPartyMember()) {
                tvDate?.visibility = View.VISIBLE
            }else{
                tvDate?.visibility = View.GONE
            }

        }else{
            tvDate?.visibility = View.GONE
        }

        updateuserinfo()

        super.call(arg)
    }

    private var oldState: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_person_info_fragment
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        findView(view)
    }

    override fun onResume() {
        super.onResume()
        doNetWork()
        // FontScale is above 1 only while care mode is on (1.375), so the label offers the
        // opposite mode. With the default of 0, or after turning care mode off (1.0), it reads
        // "关怀版".
        if (SPUtils.getInstance().getFloat("FontScale", 0.toFloat())>1)
            tvCare?.text="普通版"
        else
            tvCare?.text="关怀版"
    }

    override fun onDestroy() {
        super.onDestroy()
        userInfoPresenter?.onDestory()
        usersStatePresenter?.onDestory()
        userHandlePwdPresenter?.onDestory()
        classHoursPresenter?.onDestory()
        personalMedalPresenter?.onDestory()
        mPresenter?.onDestory()
        initgbwlPresenter?.onDestory()

        checkTeacherPresenter?.onDestory()
    }


    private var lastCount: Int = 0
    private var messagecount: Int = 0
    private var lmcount: Int = 0
    private var requestCount: Int = 0

    /**
     * Exactly three getMessage calls are made below, so requestCount starts at 3 and loadMessage
     * only updates the badge after all three have answered. Change this number whenever a topic
     * group is added or removed. lastCount is reset here so unread totals from earlier visits are
     * not added again. A new round starts only after the previous one has answered. When the user
     * is logged out, no request is sent and the badge is hidden straight away.
     */
    private fun doNetWork() {
        if (SlbLoginUtil.get().isUserLogin) {
            val topics = arrayOf("e_zb", "development-party-member")
            val topics1 = arrayOf("party-member-network-college")
            val topics2 = arrayOf("pelvolin-party-sso")
            // The message presenter is created once and reused on later resumes.
            if (mPresenter == null) {//消息红点接口
                mPresenter = MessagePresenter().apply {
                    onCreate(this@PersonInfoFragment)
                }
            }
            if (SlbLoginUtil.get().isUserLogin && requestCount <= 0) {
                requestCount=3
                lastCount=0
                lmcount=0
                mPresenter?.apply {
                    getMessage(
                        topics, arrayOf("INTERNET;REM", "INTERNET;REMIND"),
                        "${AppModel.getIdCardHash()};${AppModel.getUUid()}", topics.joinToString(";"),
                        "TAG_ZZTX"
                    )
                    getMessage(topics1, arrayOf("INTERNET;EDU"), "${AppModel.getIdCardHash()};${AppModel.getUUid()}", topics1.joinToString(";"), "TAG_XXJY")
                    getMessage(topics2, arrayOf("INTERNET;SYS"), "${AppModel.getIdCardHash()};${AppModel.getUUid()}", topics2.joinToString(";"), "TAG_XTXX")
                }
            }
            // The teacher check decides whether the booking entry is visible. It is skipped if the
            // presenter has not been created.
            checkTeacherPresenter?.checkTeacher(AppModel.getIdCardHash(), "/gwapi/personal")
        } else {
            tv_msg.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_msg -> {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // When the IM connection was kicked out, the user is asked to log in again
                    // before the chat opens. In the normal case the chat opens directly.
                    if (ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.KickOut)
                        XPopup.Builder(activity)
                            .asConfirm(
                                "提示",
                                "您的账号已在另一设备上登录，可重新登录使用。",
                                {
                                    LoadingDialogUtil.showProgress(
                                        requireContext(),
                                        MProgressUtil.get()
                                    )
                                    // The progress dialog shown above is dismissed in both IM
                                    // login callbacks.
                                    IMlogin()
                                },
                                {
                                }
                            )
                            .show()
                    else
                        startActivity(Intent(context, MessageChatAct::class.java))
                }
            }
            R.id.iv_head ->
                startActivity(".hs.act.slbapp.MySettingUserAct")
            R.id.tv_my_zj -> {//我的足迹
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"dataability://${AppUtils.getAppPackageName()}.hs.act.apppersonal.HistoryActivity{act}")
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-personal_list", "", "个人专区我的足迹"
                        , "personal", "", "", "", ""
                    )
                }
            }
            // The page opens on every click. Only the tracking call is guarded by MultiClickUtils.
            R.id.tv_my_yy -> {//我的预约
                val act = activity
                if (act!=null)
                    AppJump.startlocalH5(
                        act,
                        "https://h5.example/app/courseReservation",
                        false
                    )
                if (MultiClickUtils.Muitilick()) {
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-personal_list", "", "个人专区我的预约"
                        , "personal", "", "", "", ""
                    )
                }
            }
            R.id.tv_mycollect -> {//我的收藏
                if (MultiClickUtils.Muitilick()) {
                    val act = activity
                    if (act!=null)
                        AppJump.startlocalH5(
                            act,
                            "https://h5.example/app/collect",
                            false
                        )
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-personal_list", "", "个人专区我的收藏"
                        , "personal", "", "", "", ""
                    )
                }
            }
            R.id.tv_my_sj -> {//我的书架
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"dataability://${AppUtils.getAppPackageName()}.hs.act.slbapp.MyBookActivity{act}")
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-personal_list", "", "个人专区我的书架"
                        ,"personal", "", "", "", ""
                    )
                }

            }
            R.id.tv_my_xinxi -> {//我的信息
                    startActivity(".hs.act.slbapp.MySettingUserAct")
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-personal_list", "", "个人专区我的信息"
                    ,"personal", "", "", "", ""
                )

            }

            // The schedule, activity and task entries react only when cached user info with a
            // non-null result exists.
            R.id.tv_my_rc -> {//我的日程
                fgrxxBean?.apply {
                    if (result != null)
                        if (MultiClickUtils.Muitilick()) {
                            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyScheduleActivity"))
                            BuriedPointUtils.setBuriedSearchResult(
                                "dt-personal_list", "", "个人专区我的日程"
                                ,"personal", "", "", "", ""
                            )
                        }
                }
            }
            R.id.tv_my_dy -> {//我的活动
                fgrxxBean?.apply {
                    if (result != null)
                        if (MultiClickUtils.Muitilick()) {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchActivityActivity")
                            intent.putExtra("idCardHash", fgrxxBean!!.result.idCardHash)
                            startActivity(intent)
                            BuriedPointUtils.setBuriedSearchResult(
                                "dt-personal_list", "", "个人专区我的活动"
                                ,"personal", "", "", "", ""
                            )
                        }
                }
            }
            R.id.tv_my_cz -> {//我的任务
                fgrxxBean?.apply {
                    if (result != null)
                        if (MultiClickUtils.Muitilick()) {
                            val act = activity
                            if (act!=null)
                                AppJump.startlocalH5(
                                    act,
                                    "https://h5.example/app/myTask",
                                    false
                                )
                            BuriedPointUtils.setBuriedSearchResult(
                                "dt-personal_list", "", "个人专区我的任务"
                                , "personal", "", "", "", ""
                            )
                        }
                }
            }
            R.id.iv_setting ->
                startActivity(".hs.act.slbapp.MySettingAct")
            R.id.iv_qrcode ->
                if (MultiClickUtils.Muitilick()){
                    val intent=Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MySettingEwmAct")
                    intent.putExtra("erweima","示例应用2.0")
                    startActivity(intent)
                }
            R.id.iv_scan ->
                if (MultiClickUtils.Muitilick()){
                    SlbLoginUtil.get().loginTowhere(requireActivity()
                    ) { startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapps.ScanPreviewActivity1")) }
                }
            R.id.ll_login ->
                startActivity(".hs.act.slbapp.SlbLoginActivity")

            R.id.iv_xxzl -> {
                if (MultiClickUtils.Muitilick()) {
                    // The link carries values cached by earlier callbacks: totaltime from the
                    // class-hour result ("0.0" until then), headerurl from the user result (""
                    // until then) and remarkUrl. While remarkUrl is still null, it is appended as
                    // the text "null".
                    HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.LearningCenterActivity{act}?totaltime={s}"+totaltime+"&headerurl=" + Uri.encode(headerurl)+"&remarkUrl=" + Uri.encode(remarkUrl))
                }
            }
            R.id.tv_xz ->
                if (MultiClickUtils.Muitilick()) {
                    activity?.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonalMedalActivity"))
                    BuriedPointUtils.setBuriedSearchResult(
                        "personal_check", "", "个人专区勋章点击"
                        ,"", "", "", "", ""
                    )
                }
            // A label containing "普" means care mode is on now, so the dialog offers to turn it
            // off (sizes 1). Otherwise it offers to turn it on (sizes 4).
            R.id.tv_care -> {
                var text = ""
                var sizes = 0.toDouble()
                if (tvCare?.text.toString().contains("普")) {
                    text = "确定要关闭关怀版本吗?"
                    sizes=1.toDouble()
                } else {
                    text = "确定要开启关怀版本吗?"
                    sizes=4.toDouble()
                }
                XPopup.Builder(requireContext())
                    .maxWidth((XPopupUtils.getWindowWidth(requireContext())*.8f).toInt())//最大宽度占屏幕的80%
                    .dismissOnTouchOutside(false)//点击空地是否退出
                    .autoFocusEditText(false)
                    .asConfirm(
                        "温馨提示",
                        text,
                        "取消",
                        "确定",
                        {
                           if (text.contains("开启")) {
                               SPUtils.getInstance().put("textSizef", 1.3f)
                               MmkvUtils.getInstance().set_common("sb_ghms", "true")
                               MmkvUtils.getInstance().set_common("fontSize", "0.7")
                               BuriedPointUtils.setBuriedSearchResult(
                                   "dt-personal_check", "", "个人专区关怀版开启"
                                   , "", "", "", "", ""
                               )
                           } else {
                               SPUtils.getInstance().put("textSizef", 0.toFloat())
                               MmkvUtils.getInstance().set_common("sb_ghms", "false")
                               MmkvUtils.getInstance().set_common("fontSize", "1.0")
                               BuriedPointUtils.setBuriedSearchResult(
                                   "dt-personal_check", "", "个人专区关怀版关闭"
                                   , "", "", "", "", ""
                               )
                           }

                            // 0.875 + 0.125 × sizes gives 1.375 when turning care mode on and 1.0
                            // when turning it off. These are the only two values, and onResume
                            // compares them against 1.
                            fontSizeScale = (0.875 + 0.125 *sizes).toFloat()
                            SPUtils.getInstance().put("FontScale", fontSizeScale)
                            // Every activity, including the host of this fragment, is finished.
                            // IndexAct is then started in a new task without animation, so all
                            // screens are rebuilt after the scale change.
                            ActivityUtils.finishAllActivities()
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct")
                            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                        }
                        ,  null,
                        false,
                        R.layout._dt_common_confim_popup
                    )
                    .show()
            }
        }
    }


    /**
     * Every message callback (success, fail or no data) calls this method once. Only the call that
     * brings requestCount to 0 shows the result. The total is lastCount (the summed topic unread
     * counts) plus AppModel's message count. For example, 80 + 25 gives lmcount 105: the label
     * shows "99+" and the badge gets 105. The label is hidden and the badge cleared only when both
     * parts are 0, so 0 + 3 still shows "3".
     */
    private fun loadMessage() {
            requestCount--;
            if (requestCount==0){
                messagecount = AppModel.getMessagecount()!!
                (if ((lastCount == 0 && messagecount == 0)) null else this)
                    ?.apply {
                        tv_msg.apply {
                            visibility = View.VISIBLE
                            lmcount = lastCount + messagecount
                            text = if (lmcount > 99) "99+" else "$lmcount"
                        }
                        BadgeManager.setBadgeCount(lmcount, requireContext())
                    } ?: run {
                    tv_msg.apply {
                        visibility = View.GONE
                        BadgeManager.setBadgeCount(0, requireContext())
                    }
                }
            }
    }

    /**
     * Callers must ensure fgrxxBean is non-null. A null result leaves the current texts unchanged.
     */
    private fun retryData() {
        fgrxxBean!!.let {
            it.result?.apply {
                tvName?.text = name
                tvDate?.text = "入党时间：" + joinPartyDate
                tvOrgname?.text = orgName
            }
        }
    }

    /**
     * The saved state text and icon position are keyed by the current token, so each login keeps
     * its own state. A position of -1, or an empty text, falls back to the default label.
     */
    private fun setState() {
        val token = SPUtils.getInstance().getString("token")
        val s = MmkvUtils.getInstance().get_xiancheng_string(1, "mkLongSaveId", "myState" + token)
        val positon = MmkvUtils.getInstance().get_xiancheng_int(1, "mkLongSaveId", "myStateIcon" + token)
        // This captures the label before it is overwritten, so the server update below is sent
        // only when the saved text differs from what was shown.
        oldState = tvState!!.text.toString().removePrefix("+")
        if (!TextUtils.isEmpty(s) && positon != -1) {
            tvState!!.text = "+" + s
        } else {
            defUserState()
        }
        val userState =  MmkvUtils.getInstance().get_xiancheng_string(1, "mkLongSaveId", "indexMyJobStateEditext" + token)

        if (userHandlePwdPresenter == null) {//修改用户状态接口
            userHandlePwdPresenter = FUserHandlePwdPresenter()
            userHandlePwdPresenter!!.onCreate(this)
        }
        if (oldState != s)
            userHandlePwdPresenter!!.apply {
                setUserState(AppUrlUtils.login_url, s, userState)
            }
    }

    /**
     * The dialog is destroyed on dismiss and ignores the back key. Dismissing it is what applies
     * the chosen state, through setState.
     */
    private fun initStateDialog(list: List<FUserStateBean.ResultBean>) {
        mStateDialog = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : XPopupCallback {
                override fun beforeDismiss(popupView: BasePopupView) {

                }

                override fun beforeShow(popupView: BasePopupView) {

                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView) {

                }

                override fun onDismiss(popupView: BasePopupView) {
                    setState()
                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {

                }

                override fun onShow(popupView: BasePopupView) {

                }
            }).asCustom(JobStateDialog(requireContext(), list)) as JobStateDialog
    }


    private fun findView(view: View?) {
        // The cached user info is loaded before any view is bound, so click handlers can check it
        // right away.
        fgrxxBean=MmkvUtils.getInstance(). get_common_json("userInfo", FgrxxBean::class.java)
        ivXxzl = view?.findViewById(R.id.iv_xxzl)
        iv_setting = view?.findViewById(R.id.iv_setting)
        iv_qrcode = view?.findViewById(R.id.iv_qrcode)
        iv_scan = view?.findViewById(R.id.iv_scan)
        tvCare = view?.findViewById(R.id.tv_care)
        tv_xz = view?.findViewById(R.id.tv_xz)
        ivHead = view?.findViewById(R.id.iv_head)
        tvName = view?.findViewById(R.id.tv_name)
        tvDate = view?.findViewById(R.id.tv_date)
        tvOrgname = view?.findViewById(R.id.tv_orgname)
        tvState = view?.findViewById(R.id.tv_job_state)
        tv_my_sj = view?.findViewById(R.id.tv_my_sj)
        tv_mycollect = view?.findViewById(R.id.tv_mycollect)
        ll_login = view?.findViewById(R.id.ll_login)

        tv_birthday_info = view?.findViewById(R.id.tv_birthday_info)
        tv_total_hour=view?.findViewById(R.id.tv_total_hour)
        tv_today_hour=view?.findViewById(R.id.tv_today_hour)
        ivPersonSetting = view?.findViewById(R.id.iv_person_setting)
        rcyHead = view?.findViewById(R.id.rcy_heads)

        tv_my_zj = view?.findViewById(R.id.tv_my_zj)//我的足迹
        tv_my_dy = view?.findViewById(R.id.tv_my_dy)//我的活动
        tv_my_cz = view?.findViewById(R.id.tv_my_cz)//我的任务
        tv_my_yy = view?.findViewById(R.id.tv_my_yy)//我的预约
        tv_my_rc = view?.findViewById(R.id.tv_my_rc)//我的日程
        tv_my_xinxi = view?.findViewById(R.id.tv_my_xinxi)//我的信息
        // view_msg and tv_msg are lateinit, so the view must be non-null here or this throws.
        view_msg = view!!.findViewById(R.id.view_msg)
        tv_msg = view.findViewById(R.id.tv_msg)



        tvCare?.setOnClickListener(this)
        ivHead?.setOnClickListener(this)
        ivXxzl?.setOnClickListener(this)
        iv_setting?.setOnClickListener(this)
        iv_qrcode?.setOnClickListener(this)
        iv_scan?.setOnClickListener(this)
        ivPersonSetting?.setOnClickListener(this)


        tvDate?.setOnClickListener(this)
        tv_birthday_info?.setOnClickListener(this)
        tv_my_zj?.setOnClickListener(this)
        tv_my_xinxi?.setOnClickListener(this)

        tv_mycollect?.setOnClickListener(this)
        tv_my_sj?.setOnClickListener(this)
        tv_my_dy?.setOnClickListener(this)
        tv_my_cz?.setOnClickListener(this)
        tv_my_yy?.setOnClickListener(this)
        tv_my_rc?.setOnClickListener(this)
        ll_login?.setOnClickListener(this)
        tv_xz?.setOnClickListener(this)
        view_msg.setOnClickListener(this)
        // The loading dialog shown here is dismissed by the user-state callbacks.
        tvState?.setOnClickListener(object : SlbBaseFragment.OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                LoadingDialogUtil.showLoading(context,"获取中...")
                usersStatePresenter!!.getUserState("")
            }
        })

        // Each entry is shown only when IdentityUtils allows its code.
        if (IdentityUtils.isSHow("GRZQWDXX"))
            tv_my_xinxi?.visibility = View.VISIBLE
        else
            tv_my_xinxi?.visibility = View.GONE

        if (IdentityUtils.isSHow("GRZQWDSC"))
            tv_mycollect?.visibility = View.VISIBLE
        else
            tv_mycollect?.visibility = View.GONE

        if (IdentityUtils.isSHow("GRZQWDRC"))
            tv_my_rc?.visibility = View.VISIBLE
        else
            tv_my_rc?.visibility = View.GONE

        if (IdentityUtils.isSHow("GRZQWDCZ"))
            tv_my_cz?.visibility = View.VISIBLE
        else
            tv_my_cz?.visibility = View.GONE

        // The QR code entry is visible only to party members.
        if (!IdentityUtils.IsPartyMember())
            iv_qrcode?.visibility = View.GONE
        else
            iv_qrcode?.visibility = View.VISIBLE

        val llm = LinearLayoutManager(activity)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        rcyHead?.layoutManager = llm
        mHeadAdapter = HeadersAdapter()
        rcyHead?.adapter = mHeadAdapter
        if (userInfoPresenter == null) {//个人信息接口
            userInfoPresenter = FUserInfoPresenter()
            userInfoPresenter?.onCreate(this)
        }
        if (usersStatePresenter == null) {//个人状态集合接口
            usersStatePresenter = FUserStatePresenter()
            usersStatePresenter?.onCreate(this)
        }
        if (classHoursPresenter == null) {//学时接口
            classHoursPresenter = FClassHoursPresenter()
            classHoursPresenter?.onCreate(this)
        }

        if (initgbwlPresenter == null) {//初始化学习中心接口
            initgbwlPresenter = FInitgbwlPresenter()
            initgbwlPresenter?.onCreate(this)
        }
        if (checkTeacherPresenter == null) {//教师身份校验接口
            checkTeacherPresenter = CheckTeacherPresenter()
            checkTeacherPresenter?.onCreate(this)
        }

        // Unlike the presenters above, this one is recreated on every setup.
        personalMedalPresenter = PersonalMedalPresenter()
        personalMedalPresenter?.onCreate(this)

        initgbwlPresenter!!.initGbwl(AppUrlUtils.studycenter_url)
    }

    /**
     * The cached user info is reloaded on each call. A remote refresh is requested only when a
     * non-empty token is stored. Without cached info, the avatar, name, join date and state fall
     * back to placeholders.
     */
    fun updateuserinfo() {
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo",
            FgrxxBean::class.java
        )
        val zuserToken = SPUtils.getInstance().getString("token")

        if (fgrxxBean != null) {
            retryData()
            fgrxxBean!!.result?.let {
                personalMedalPresenter?.getPersonalMedal("/gwapi/personal/api/v1/personal/studyCenter/medal/queryCount", it.uuid, "true")
            }
            classHoursPresenter?.getUserClassHour("/gwapi/gather", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString())
            if (zuserToken != null && "" != zuserToken) {
                userInfoPresenter!!.getUserInfo("")
            }

        } else {
            ivHead?.setImageResource(R.drawable.icon_user_header)
            defUserState()
            tvName?.text = "-"

            tvDate?.text = "入党时间：-"
        }


    }

    fun defUserState() {
            tvState!!.text = "+状态"
    }

    /**
     * The argument is a suffix appended to the package name to form an intent action. For example,
     * ".hs.act.slbapp.MySettingAct" becomes "<package>.hs.act.slbapp.MySettingAct". Repeated quick
     * clicks are ignored here, so callers need no check of their own.
     */
    override fun startActivity(activityurl: String) {
        if (MultiClickUtils.Muitilick()) {
            startActivity(Intent(AppUtils.getAppPackageName() + activityurl))
        }
    }

    /**
     * The server address is stored even without a token. The token is stored and IM login
     * attempted only when it is non-empty.
     */
    private fun IMlogin() {
        val token = BanbenUtils.getInstance().getToken()
        val pair1: String =
            ApiUrls.imServer
        SpUtil.putString(activity, "server", pair1)
        if (token != null && "" != token) {
            SpUtil.putString(activity, "ssoToken", token)
            ImClient.instance().login(
                pair1,
                token,
                object : JsonRequestCallable<User?>() {
                    override fun onFailed(code: Int, errorMsg: String) {
                        LoadingDialogUtil.dismissLoading()
                        Log.e(
                            "loginFragment",
                            code.toString() + " onSuccess: " + errorMsg
                        )
                    }

                    override fun onSuccess(user: User?) {
                        LoadingDialogUtil.dismissLoading()
                        Log.e("loginFragment", "onSuccess: IM登录成功")
                        startActivity(
                            Intent(
                                context,
                                MessageChatAct::class.java
                            )
                        )
                    }
                })
        }
    }

    /**
     * headerurl is stored even when the fragment is detached. The avatar is loaded only while it
     * is added, because requireContext would throw otherwise.
     */
    override fun OnUserSuccess(bean: FUserBean?) {
        if (bean != null && bean.result != null) {
            headerurl=bean.result.logo
            if (isAdded) {
                GlideUtils.loadCircleImage(
                    requireContext(),
                    bean.result.logo,
                    ivHead!!,
                    R.drawable.icon_user_header
                )
            }
           // At most four badge logos are shown. A list of 6 keeps only its first 4, and the
           // bean's own list is replaced.
           if (bean.result.pbLogos.size > 4)
                bean.result.pbLogos=bean.result.pbLogos.subList(0, 4)
            mHeadAdapter?.setNewData(bean.result.pbLogos)

            tv_birthday_info?.text = bean.result.pbMessage
            if (!TextUtils.isEmpty(bean.result.state))
                tvState?.text = "+" + bean.result.state
            else
                defUserState()

        }
    }

    override fun OnUserFail(err: String?) {
        ToastUtils.showLong(err)
    }

    /**
     * Code "2000" logs the user out. Every other code only shows the message.
     */
    override fun OnUserNodata(err: String, code: String?) {
        ToastUtils.showLong(err)
        if ("2000" == code) {
            AppModel.logOut1(requireContext())
        }
    }

    override fun OnUserStateFail(err: String?) {
        LoadingDialogUtil.dismissLoading()
        ToastUtils.showLong(err)
    }

    override fun OnUserStateNodata(err: String?) {
        LoadingDialogUtil.dismissLoading()
        ToastUtils.showLong(err)
    }

    /**
     * A custom entry whose name is not "自定义" is stored per token as the edit text that setState
     * sends with the next state update. A null bean or null result throws here.
     */
    override fun OnUserStateSuccess(bean: FUserStateBean?) {
        bean?.result!!.let {
            for (item in it) {
                if (item.type == "custom" && item.name != "自定义") {
                    val token = SPUtils.getInstance().getString("token")
                    MmkvUtils.getInstance().set_xiancheng(1, "mkLongSaveId", "indexMyJobStateEditext" + token , item.name)
                }
            }
        }
        LoadingDialogUtil.dismissLoading()
        // A new dialog is built from the latest list on each fetch, because the previous one is
        // destroyed when dismissed.
        initStateDialog(bean!!.result)
        if (!mStateDialog!!.isShow) {
            mStateDialog?.show()
        }
    }

    override fun OnCommonSuccess(msg: String?) {
        LoadingDialogUtil.dismissLoading()
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(msg)
        }
    }

    override fun OnCommonNodata(err: String?) {
        LoadingDialogUtil.dismissLoading()
        ToastUtils.showLong(err)
    }

    override fun OnlCommonFail(err: String?) {
        LoadingDialogUtil.dismissLoading()
        ToastUtils.showLong(err)
    }

    override fun OnPersonalMedalSuccess(bean: PersonalMedalBean?) {
        if (bean != null) {
            if (!"".equals(bean)) {
                tv_xz?.text = "勋章" + bean.hourMap.count
            }
        }
    }

    override fun OnPersonalMedalFail(err: String?) {

    }

    override fun OnPersonalMedalNodata(err: String?) {

    }

    /**
     * An empty currentDayHour is shown as "0.0". A missing remarkUrl becomes "", so later
     * learning-center links carry an empty value.
     */
    override fun OnClassHourSuccess(bean: FClassHourBean?) {
        if (bean != null){
            tv_total_hour?.text="学时：" + bean.result.totalHour
            if (TextUtils.isEmpty(bean.result.currentDayHour))
                bean.result.currentDayHour = "0.0"

            remarkUrl= bean.result?.remarkUrl ?: ""

            totaltime=bean.result.totalHour
            tv_today_hour?.text="今日学时：" + bean.result.currentDayHour + "学时"
        }
    }

    override fun OnClassHourFail(err: String?) {

    }

    override fun OnClassHourNodata(err: String?) {

    }


    /**
     * A null unreadCount counts as 0. An empty or null list adds nothing but still counts as one
     * finished request.
     */
    override fun onMessageSuccess(type:String?,bean: MutableList<MessageBean>?, topics: Array<String?>?, appCodes: Array<String?>?) {
        bean?.let {
           (if (it.isEmpty())
                null else it)
                ?.forEach { item ->
                    lastCount += item.unreadCount?:0
                }
        }
        //IM 未读消息回调
        ImClient.instance().addImEventCallback {
            SPUtils.getInstance().put("Messagecount" , it)
        }

        // This must run on every outcome, including failures, or requestCount never reaches 0 and
        // the badge is never shown.
        loadMessage()
    }

    /**
     * Failed topic groups still count down, so the badge reflects the groups that did answer.
     */
    override fun onMessageFail(err: String?) {
        loadMessage()
    }

    override fun onMessageNoData(err: String?) {
        loadMessage()
    }

    /**
     * The booking entry is visible only when the check reports isQmTech.
     */
    override fun onCheckTeacherSuccess(isQmTech: Boolean) {
        tv_my_yy?.visibility =   if (isQmTech) View.VISIBLE else View.GONE
    }

    override fun onCheckTeacherFail(err: String?) {

    }

    override fun onCheckTeacherNodata(err: String?) {

    }
}
