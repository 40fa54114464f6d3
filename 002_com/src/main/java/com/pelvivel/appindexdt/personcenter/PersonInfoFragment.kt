package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.master.amodule.main.util.BadgeUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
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
import com.pelvivel.biz2.presenter.user.FClassHoursPresenter
import com.pelvivel.biz2.presenter.user.FInitgbwlPresenter
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter
import com.pelvivel.biz2.presenter.user.FUserInfoPresenter
import com.pelvivel.biz2.presenter.user.FUserStatePresenter
import com.pelvivel.biz2.view.message.MessageView
import com.pelvivel.biz2.view.studycenter.PersonalMedalView
import com.pelvivel.biz2.view.user.FClassHourView
import com.pelvivel.biz2.view.user.FUserStateView
import com.pelvivel.biz2.view.user.FUserView
import com.pelvivel.biz2.view.user.FsCommonView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

class PersonInfoFragment: SlbBaseLazyFragmentNew(), View.OnClickListener, FUserView, FUserStateView, FsCommonView,
    FClassHourView, PersonalMedalView, MessageView {
    private var tvName: TextView? = null
    private var tvDate: TextView? = null
    private var tvState:TextView?=null
    private var tvCare:TextView?=null
    private lateinit var tv_msg:TextView
    private var ivHead: CircleImageView? = null
    private var ivXxzl: ImageView? = null
    private var iv_setting: ImageView? = null
    private var iv_qrcode: ImageView? = null
    private var fgrxxBean: FgrxxBean?=null
    var usersStatePresenter:FUserStatePresenter?=null
    private var tv_xz: TextView? = null

    private var rcyHead: RecyclerView? = null
    private var mHeadAdpater: HeadersAdapter? = null
    private var oldState: String? = null
    private var userInfoPresenter: FUserInfoPresenter? = null
    private var userHandlePwdPresenter: FUserHandlePwdPresenter? = null
    private var initgbwlPresenter: FInitgbwlPresenter? = null
    private var classHoursPresenter: FClassHoursPresenter? = null
    private var mStateDialog: JobStateDialog? = null
    private var tv_mycollect: TextView? = null  //我的收藏

    private lateinit var view_msg: ConstraintLayout
    private var tv_birthday_info: TextView? = null
    private var tv_total_hour: TextView? = null
    private var tv_today_hour: TextView? = null
    private var ivPersonSetting: ImageView? = null
    private var mPresenter: MessagePresenter? = null
    private var tv_my_zj: TextView? = null
    private var tv_my_sj: TextView? = null
    private var tv_my_dy: TextView? = null
    private var totaltime = "0.0"
    private var headerurl = ""
    private var remarkUrl: String? = null


    private var personalMedalPresenter: PersonalMedalPresenter? = null

    private var requestCount: Int = 0   //待返回的消息请求数
    private var lastCount = 0   //未读消息数
    private var lmcount = 0 //消息总和
    private var messagecount=0
    private var ll_login:LinearLayout?=null
    fun updateuserinfo() {
        // Cached user info decides which path runs; without it the header is reset to
        // placeholders.
        fgrxxBean  = MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean::class.java)

        val sp = SPUtils.getInstance()
        val token = sp.getString("token")
        if(fgrxxBean!=null) {
            retryData()
            // A fresh profile is requested only with a non-empty token; the cached bean alone
            // still triggers retryData.
            if (token != null && token != "") {
                userInfoPresenter!!.getUserInfo("")
            }
        }else{
            ivHead?.setImageResource(
                R.drawable.icon_user_header
            )
            defUserState()
            tvName?.text = "-"
            tvDate?.text = "入党时间：-"
        }


    }

    override fun getLayoutId(): Int = R.layout.activity_person_info_fragment
    override fun onResume() {
        super.onResume()
        doNetWork()
        // A stored scale of 1 or less (including the 0 default) means normal mode, so the label
        // offers the care version; above 1 it offers the normal one.
        tvCare?.text=if(SPUtils.getInstance().getFloat("FontScale", 0f)<=1) "关怀版" else "普通版"
    }


    private fun initStateDialog( datas: List<FUserStateBean.ResultBean>) {
        mStateDialog = XPopup.Builder(context)
            .enableDrag(true)
            .moveUpToKeyboard(false)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {

                }

                override fun beforeShow(popupView: BasePopupView) {

                }

                override fun onShow(popupView: BasePopupView) {

                }

                override fun onDismiss(popupView: BasePopupView) {
                    setState()
                }

                override fun beforeDismiss(popupView: BasePopupView) {

                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }
            })
            .asCustom(JobStateDialog(requireContext(), datas))  as JobStateDialog
    }

    override fun call(value: Any?) {
        // Join date and the activities entry are shown only to party members who are not marked as
        // ordinary users.
        if (!IdentityUtils.IsPeople()&&IdentityUtils.IsPartyMember()) {//党员显示入党时间，普通用户隐藏
            tvDate?.visibility = View.VISIBLE
            tv_my_dy?.visibility = View.VISIBLE
        } else {
            tvDate?.visibility = View.GONE
            tv_my_dy?.visibility = View.GONE
        }
        // Runs after visibility is set so the profile refresh applies to the visible views.
        updateuserinfo()
        super.call(value)
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    private fun findView(rootView: View?) {
        fgrxxBean  = MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean::class.java)
        ivXxzl = rootView?.findViewById(R.id.iv_xxzl)
        iv_setting = rootView?.findViewById(R.id.iv_setting)
        iv_qrcode = rootView?.findViewById(R.id.iv_qrcode)
        tv_xz = rootView?.findViewById(R.id.tv_xz)
        ivHead = rootView?.findViewById(R.id.iv_head)
        tvName = rootView?.findViewById(R.id.tv_name)
        tvDate = rootView?.findViewById(R.id.tv_date)
        tvState = rootView?.findViewById(R.id.tv_job_state)
        tvCare = rootView?.findViewById(R.id.tv_care)
        tv_my_sj = rootView?.findViewById(R.id.tv_my_sj)
        tv_mycollect = rootView?.findViewById(R.id.tv_mycollect)
        ll_login = rootView?.findViewById(R.id.ll_login)
        tv_birthday_info = rootView?.findViewById(R.id.tv_birthday_info)
        tv_total_hour = rootView?.findViewById(R.id.tv_total_hour)  //总学时
        tv_today_hour = rootView?.findViewById(R.id.tv_today_hour)  //今日学时
        ivPersonSetting = rootView?.findViewById(R.id.iv_person_setting)
        rcyHead = rootView?.findViewById(R.id.rcy_heads)
        tv_my_zj = rootView?.findViewById(R.id.tv_my_zj)
        tv_my_dy = rootView?.findViewById(R.id.tv_my_dy)
        // These two views are non-null lateinit fields, so a missing root view fails here rather
        // than later.
        view_msg = rootView!!.findViewById(R.id.view_msg)
        tv_msg = rootView!!.findViewById(R.id.tv_msg)  //消息
        tvCare?.setOnClickListener(this)
        ivHead?.setOnClickListener(this)
        ivXxzl?.setOnClickListener(this)
        iv_setting?.setOnClickListener(this)
        iv_qrcode?.setOnClickListener(this)
        ivPersonSetting?.setOnClickListener(this)
        tvDate?.setOnClickListener(this)
        tv_birthday_info?.setOnClickListener(this)

        tv_my_zj?.setOnClickListener(this)
        tv_mycollect?.setOnClickListener(this)
        tv_my_sj?.setOnClickListener(this)
        tv_my_dy?.setOnClickListener(this)
        ll_login?.setOnClickListener(this)
        tv_xz?.setOnClickListener(this)
        view_msg.setOnClickListener(this)
        // Shows a progress dialog that each of the three user state callbacks dismisses.
        tvState?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                MProgressDialog.showProgress(context,"获取中...")
                usersStatePresenter!!.getUserState("")
            }
        })
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcyHead?.layoutManager = mLayoutManager
        mHeadAdpater = HeadersAdapter()
        rcyHead?.adapter = mHeadAdpater
        // Presenters are created once and bound to this fragment as their view; onDestroy releases
        // them.
        if (userInfoPresenter == null) {
            userInfoPresenter = FUserInfoPresenter()
            userInfoPresenter!!.onCreate(this)

        }

        if (usersStatePresenter == null) {
            usersStatePresenter = FUserStatePresenter()
            usersStatePresenter!!.onCreate(this)
        }

        if (classHoursPresenter == null) {
            classHoursPresenter = FClassHoursPresenter()
            classHoursPresenter!!.onCreate(this)
        }

        if (initgbwlPresenter == null) {
            initgbwlPresenter = FInitgbwlPresenter()
            initgbwlPresenter!!.onCreate(this)
        }

        //个人勋章
        personalMedalPresenter = PersonalMedalPresenter()
        personalMedalPresenter!!.onCreate(this)
    }

    private fun doNetWork() {
        // Resets the countdown and sums before each round; it must match the number of getMessage
        // calls below so loadMessage reaches zero exactly once per round.
        requestCount = 3
        lastCount = 0
        lmcount = 0   //消息总数相加
        if (SlbLoginUtil.get().isUserLogin()) {
            // Organisation reminders query two module codes at once; they are also joined with ";"
            // for the request.
            val moduleCodeA = arrayOf("e_zb", "development-party-member") //组织提醒 moduleCode
            val moduleCodeB = arrayOf("party-member-network-college") //信息教育 moduleCode
            val moduleCodeC = arrayOf("pelvolin-party-sso") //系统消息moduleCode
            val appCodeA = arrayOf("INTERNET;REM", "INTERNET;REMIND")  //组织提醒
            val appCodeB = arrayOf("INTERNET;EDU") //信息教育
            val appCodeC = arrayOf("INTERNET;SYS") //系统消息
            // Created on first use only, so repeated resumes reuse the same presenter.
            if (mPresenter == null) {
                mPresenter = MessagePresenter()
                mPresenter!!.onCreate(this)
            }

            if (SlbLoginUtil.get().isUserLogin()){
                if (mPresenter != null) {
                    //组织提醒
                    mPresenter!!.getMessage(moduleCodeA, appCodeA, "${AppModel.idCardHash};${AppModel.uUid}", moduleCodeA.joinToString(";"), "TAG_ZZTX")
                    //信息教育
                    mPresenter!!.getMessage(moduleCodeB, appCodeB, "${AppModel.idCardHash};${AppModel.uUid}", moduleCodeB.joinToString(";"), "TAG_XXJY")
                    //系统消息
                    mPresenter!!.getMessage(moduleCodeC, appCodeC, "${AppModel.idCardHash};${AppModel.uUid}", moduleCodeC.joinToString(";"), "TAG_XTXX")
                }
            }
        }else{
            // Logged out: no requests are sent, so the badge text is hidden directly and
            // loadMessage is never reached.
            tv_msg.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id ) {
            //只有登录的才能点击
            R.id.view_msg -> SlbLoginUtil.get().loginTowhere(requireActivity()){startActivity(Intent(context, MessageChatAct::class.java))}
            R.id.tv_care->{
                var title1=""
                var radio=0.0
                var toast=""
                // A label containing "普" means care mode is currently on, so confirming switches
                // it off.
                if(tvCare?.text.toString().contains("普")){
                    toast="guan"
                    radio=1.0
                    title1="确定要关闭关怀版本吗?"
                }else{
                    toast="kai"
                    title1="确定要开启关怀版本吗?"
                    radio=4.0
                }

                XPopup.Builder(this.requireContext())
                    .maxWidth((XPopupUtils.getWindowWidth(this.requireContext()) * .80f).toInt())
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .asConfirm("温馨提示", title1, "取消", "确定",
                        {
                            if(toast=="kai"){
                                SPUtils.getInstance().put("textSizef",1.3f)
                                MmkvUtils.getInstance().set_common("sb_ghms","true")
                                MmkvUtils.getInstance().set_common("fontSize","0.7")
                                BuriedPointUtils.setBuriedSearchResult("dt-personal_check","","个人专区关怀版开启","","","","","")
                            }else{
                                SPUtils.getInstance().put("textSizef",0f)
                                MmkvUtils.getInstance().set_common("sb_ghms","false")
                                MmkvUtils.getInstance().set_common("fontSize","1.0")
                                BuriedPointUtils.setBuriedSearchResult("dt-personal_check","","个人专区关怀版关闭","","","","","")
                            }

                            // Maps the choice to a scale: radio 1.0 gives 0.875 + 0.125 = 1.0
                            // (normal), radio 4.0 gives 0.875 + 0.5 = 1.375 (care mode).
                            fontSizeScale = (0.875 + radio* 0.125).toFloat()
                            SPUtils.getInstance().put("FontScale", fontSizeScale)
                            // Every activity is finished so the new scale is applied when screens
                            // are rebuilt; the index screen is then started in a new task because
                            // none of the app's activities remain.
                            ActivityUtils.finishAllActivities()
                            //关闭所有页面后重新打开首页
                            val intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.IndexAct")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                        }, null, false, R.layout._dt_common_confim_popup)
                    .show()

            }
            R.id.iv_xxzl -> {
                if (MultiClickUtils.Muitilick())
                    // Passes the cached total hours, avatar URL and remark URL to the learning
                    // center as query values.
                    HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "dataability://" + AppUtils.getAppPackageName() +".hs.act.slbapp.LearningCenterActivity{act}"
                            +"?totaltime={s}"+totaltime+"&headerurl="+headerurl+"&remarkUrl="+remarkUrl)
            }

            R.id.iv_head -> {
                startActivity(".hs.act.slbapp.MySettingUserAct")
            }
            R.id.tv_birthday_info, R.id.tv_date ->{
                //无点击操作
            }
            R.id.tv_my_zj -> {
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"dataability://"+ AppUtils.getAppPackageName()+ ".hs.act.apppersonal.HistoryActivity{act}")
                    BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的足迹", "personal", "", "", "", "")
                }
            }
            R.id.tv_mycollect -> {
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"dataability://"+ AppUtils.getAppPackageName()+ ".hs.act.dtcollect.MyCollectActivity{act}")
                    BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的收藏", "personal", "", "", "", "")
                }
            }
            R.id.tv_my_sj -> {
                if (MultiClickUtils.Muitilick()) {
                    HiosHelperNew.resolveAd(requireActivity(),requireActivity(),"dataability://"+ AppUtils.getAppPackageName()+ ".hs.act.slbapp.MyBookActivity{act}")
                    BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的书架", "personal", "", "", "", "")
                }
            }
            R.id.tv_my_dy -> {//我的活动
                // Opens only once user info with a result is cached, since the activity page needs
                // the idCardHash.
                if (fgrxxBean != null) {
                    if (fgrxxBean!!.result != null) {
                        if (MultiClickUtils.Muitilick()) {
                            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.BranchActivityActivity")
                            intent.putExtra("idCardHash", fgrxxBean!!.result.idCardHash)
                            startActivity(intent)
                            BuriedPointUtils.setBuriedSearchResult("dt-personal_list", "", "个人专区我的活动", "personal", "", "", "", "")
                        }
                    }
                }
            }
            R.id.tv_xz -> {
                if (MultiClickUtils.Muitilick()) {
                    activity?.startActivity(Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.PersonalMedalActivity"))
                    BuriedPointUtils.setBuriedSearchResult("personal_check","","个人专区勋章点击","","","","","")
                }
            }

            R.id.iv_setting -> {
                startActivity(".hs.act.slbapp.MySettingAct")
            }

            R.id.iv_qrcode -> {
                if (MultiClickUtils.Muitilick()) {
                    val intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.MySettingEwmAct")
                    // Text passed to the QR code screen under the "erweima" extra.
                    intent.putExtra("erweima", "青海党建2.0")
                    startActivity(intent)
                }
            }

            R.id.ll_login->{
                startActivity(".hs.act.slbapp.SlbLoginActivity")
            }

        }

    }

    /**
     * Builds the intent action by appending the suffix to the package name; Muitilick filters
     * repeated taps.
     */
    override fun startActivity(activityurl: String) {

        if (MultiClickUtils.Muitilick())
            startActivity(Intent(AppUtils.getAppPackageName() + activityurl))
    }

    /**
     * Runs when the job state dialog is dismissed; reads the state the dialog saved under keys
     * suffixed with the current token.
     */
    private fun setState() {//上传当前状态
        val sp = SPUtils.getInstance()
        val userHash = sp.getString("token")
        var myState =
            MmkvUtils.getInstance().get_xiancheng_string(1, "mkLongSaveId", "myState" + userHash)
        var myStateIcon =
            MmkvUtils.getInstance().get_xiancheng_int(1, "mkLongSaveId", "myStateIcon" + userHash)


        // Captured before the label is overwritten, so the comparison below uses the state shown
        // before the dialog.
        oldState = tvState!!.text.toString()
        if (!TextUtils.isEmpty(myState) && myStateIcon != -1) {
            tvState!!.text=myState
            tvState!!.setCompoundDrawables(null, null, null, null);

        } else {
            defUserState()
        }

        var myStateEditext =
            MmkvUtils.getInstance()
                .get_xiancheng_string(1, "mkLongSaveId", "indexMyJobStateEditext" + userHash)
        if (userHandlePwdPresenter == null) {
            userHandlePwdPresenter = FUserHandlePwdPresenter()
            userHandlePwdPresenter!!.onCreate(this)
        }
        // Uploads only when the saved state differs from what was displayed, so dismissing without
        // a change sends no request.
        if (oldState != myState){
            userHandlePwdPresenter!!.setUserState(
                AppUrlUtils.login_url,
                myState,
                myStateEditext
            )
        }

    }

    /**
     * 获取用户信息成功
     */
    override fun OnUserSuccess(bean: FUserBean?) {
        if (bean != null ) {
            if (bean.result != null) {
                // Kept so the learning center link can pass the avatar URL.
                headerurl=bean.result.logo
                if (isAdded)
                    GlideUtils.loadCircleImage(
                        requireContext(),
                        bean.result.logo,
                        ivHead!!,
                        R.drawable.icon_user_header
                    )

                //过滤荣誉称号（取前四）
                if (bean.result.pbLogos.size > 4) {
                    bean.result.pbLogos = bean.result.pbLogos.subList(0, 4)
                }
                // Shows the capped logo list in the horizontal header row.
                mHeadAdpater?.setNewData(bean.result.pbLogos)
                tv_birthday_info?.text=bean.result.pbMessage
                if (!TextUtils.isEmpty(bean.result.state)) {
                    tvState?.text=bean.result.state
                    // Clears the default icon that defUserState may have set, leaving only the
                    // state text.
                    tvState!!.setCompoundDrawables(null, null, null, null);
                } else {
                    defUserState()
                }
            }
        }
    }

    fun defUserState(){
        var drawable1 = ContextCompat.getDrawable(requireContext(), R.drawable.index_state)!!
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic size first or the icon would not appear.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        tvState!!.setCompoundDrawables(drawable1, null, null, null);
        tvState!!.text="状态"
    }

    override fun OnUserNodata(bean: String, code: String?) {
        ToastUtils.showLong(bean)
        // Code "2000" from the user info call logs the user out locally after the message is
        // shown.
        if ("2000" == code) {
            AppModel.logOut1(requireContext())
        }
    }

    override fun OnUserFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun OnUserStateSuccess(bean: FUserStateBean?) {
        // Custom entries other than the placeholder "自定义" are saved as the free-text state for
        // this token, which setState later sends with the state.
        bean?.result!!.forEach { item ->
            if (item.getType() == "custom") {
                if (item.getName() != "自定义") {
                    val sp = SPUtils.getInstance()
                    val userHash = sp.getString("token")
                    MmkvUtils.getInstance().set_xiancheng(
                        1, "mkLongSaveId", "indexMyJobStateEditext$userHash",
                        item.getName()
                    )
                }
            }
        }
        MProgressDialog.dismissProgress()
             // A new dialog is built from the latest list on every successful load and replaces
             // the previous instance.
             initStateDialog(bean!!.result)
        if (!mStateDialog!!.isShow) {
            if (mStateDialog != null) {
                mStateDialog!!.show()
            }
        }

    }

    override fun OnUserStateNodata(bean: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(bean)
    }

    override fun OnUserStateFail(msg: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(msg)
    }

    override fun OnCommonSuccess(bean: String?) {
        MProgressDialog.dismissProgress()
        // A success with an empty message dismisses the progress dialog without showing a toast.
        if (!TextUtils.isEmpty(bean))
            ToastUtils.showLong(bean)
    }

    override fun OnCommonNodata(bean: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(bean)
    }

    override fun OnlCommonFail(msg: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(msg)
    }

    override fun OnClassHourSuccess(bean: FClassHourBean?) {
        if (bean != null) {
            tv_total_hour?.text = "学时：" + bean.result.totalHour
            // An empty day total is shown as "0.0" rather than blank.
            if (TextUtils.isEmpty(bean.result.currentDayHour))bean.result.currentDayHour="0.0"
            // Falls back to an empty string so the learning center link never carries a null
            // remarkUrl.
            remarkUrl = bean?.result?.remarkUrl?:""
            // Replaces the "0.0" default that the learning center link uses until class hours
            // arrive.
            totaltime = bean.result.totalHour
            tv_today_hour?.text = "今日学时：" + bean.result.currentDayHour + "学时"
        }
    }

    override fun OnClassHourNodata(bean: String?) {

    }

    override fun OnClassHourFail(msg: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        userInfoPresenter?.onDestory()
        usersStatePresenter?.onDestory()
        userHandlePwdPresenter?.onDestory()
        classHoursPresenter?.onDestory()
        personalMedalPresenter?.onDestory()
        mPresenter?.onDestory()
    }

    //勋章数量
    override fun OnPersonalMedalSuccess(bean: PersonalMedalBean?) {
        // Medal count is read from the bean's hourMap.
        if (bean != null && !"".equals(bean)) {
            tv_xz?.text = "勋章" + bean.hourMap.count
        }
    }

    override fun OnPersonalMedalNodata(bean: String?) {

    }

    override fun OnPersonalMedalFail(msg: String?) {

    }

    override fun onMessageSuccess(
        type: String?,
        bean: List<MessageBean>?,
        moduleCode: Array<String>?,
        appCode: Array<String>?
    ) {
        // 获取该用户是否有未读消息
        bean?.takeIf { it.isNotEmpty() }?.forEach {
            // A null unreadCount counts as zero, and counts accumulate across the three requests
            // until loadMessage totals them.
            lastCount += it.unreadCount ?: 0
        }
        loadMessage()

    }

    override fun onMessageNoData(msg: String?) {
        loadMessage()
    }

    override fun onMessageFail(msg: String?) {
        loadMessage()
    }

    /**
     * 加载消息
     */
    private fun loadMessage() {
        // Each of the three message callbacks (success, no data, fail) lands here once, so the
        // badge is only computed after all three replies from doNetWork are in, whatever their
        // outcome.
        requestCount--
        if (requestCount == 0) {//结束

            messagecount=AppModel.messagecount!!
            // True only when both counts are zero, which sends control past the apply block to the
            // hide branch below.
            val isVisible =
                (lastCount == 0 && messagecount==0)
            (if (isVisible) null else this)?.apply {
                //有消息
                tv_msg.visibility = View.VISIBLE
                // Combines unread counts from the three requests with AppModel.messagecount, e.g.
                // 80 + 25 = 105, which shows "99+" while the launcher badge still gets 105.
                lmcount = lastCount+messagecount
                tv_msg.text = if (lmcount > 99) {
                    "99+"
                } else {
                    lmcount.toString()
                }
                //设置角标数量
                BadgeUtils.setCount(lmcount, requireContext())
            }
                ?: kotlin.run {
                    //无消息
                    tv_msg.visibility = View.GONE
                    //设置角标数量
                    BadgeUtils.setCount(0, requireContext())
                }
        }
    }

    private var fontSizeScale = 0f;
}
