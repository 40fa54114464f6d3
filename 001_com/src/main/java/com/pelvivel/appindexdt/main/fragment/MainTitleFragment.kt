package com.pelvivel.appindexdt.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.mideto.base.http.callable.JsonRequestCallable
import com.mideto.im.wrapper.base.model.User
import com.mideto.im.wrapper.core.ImClient
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.MProgressUtil
import com.pelvivel.appcommon.util.SpUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.viewmodel.MessageViewModel
import com.pelvivel.appindexdt.three.message.MessageChatAct
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.biz2.presenter.message.MessagePresenter
import com.pelvivel.biz2.view.message.MessageView
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.lihang.ShadowLayout
import gt.ConfirmDialog.ConfirmDialogBuilder
import ko.LoadingDialogUtil
import na.ApiUrls
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navigation.BadgeManager
import events.EventBusHelper
import xy.OrgInfo

class MainTitleFragment : SlbBaseLazyFragmentNew(),View.OnClickListener,MessageView {
    private var mPresenter: MessagePresenter? = null
    private lateinit var viewSearch: ShadowLayout
    private lateinit var view_msg: ConstraintLayout
    private lateinit var tv_msg: TextView
    private lateinit var iv_scan: ImageView
    private lateinit var ivSwitch: ImageView
    private lateinit var messageViewModel: MessageViewModel
    private var messagecount=0
    private var lastCount = 0
    private var lmcount=0
    private var requestCount=0
    private var roundPending = false
    private var imCallbackAdded = false

    companion object {
        fun getInstance(bundle: Bundle?): MainTitleFragment {
            val fragment = MainTitleFragment()
            fragment.arguments = bundle

            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_title
    }

    override fun onResume() {
        super.onResume()
        doNetWork()
    }
    private fun IMlogin() {
        var stoken = BanbenUtils.getInstance().getToken()
        SpUtil.putString(activity, "server", ApiUrls.serverUrl)
        var server =ApiUrls.serverUrl


        // Without a token no IM login is attempted.
        if (!stoken.isNullOrEmpty() && ""!=stoken) {
            SpUtil.putString(activity, "ssoToken", stoken)
            ImClient.instance().login(
                server,
                stoken,
                object : JsonRequestCallable<User>() {
                    override fun onSuccess(user: User?) {
                        // The loading dialog shown from onClick is closed on both outcomes.
                        LoadingDialogUtil.dismissLoading()
                        Log.e("loginFragment", "onSuccess: IM登录成功")
                        startActivity(Intent(context, MessageChatAct::class.java))
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String) {
                        LoadingDialogUtil.dismissLoading()
                        Log.e("loginFragment", errorCode.toString() + " onSuccess: " + errorMsg)
                    }
                }
            )
        } else {
            LoadingDialogUtil.dismissLoading()
        }

    }
    private fun doNetWork() {
        // requestCount matches the three getMessage calls below. Each reply (success, no data or
        // failure) decrements it in loadMessage, so the badge is redrawn only after all three have
        // answered. onResume calls this every time; the counters start from zero on each
        // refresh once the previous round has answered.
        if (roundPending) return
        requestCount = 3
        lastCount = 0
        lmcount=0
        if (SlbLoginUtil.get().isUserLogin()) {
            val zzzbcode = arrayOf("e_zb", "development-party-member")
            val xxjycode = arrayOf("party-member-network-college")
            val xttxcode = arrayOf("pelvolin-party-sso")
            roundPending = true
            // The presenter is created once and reused on later resumes, then released in
            // onDestroy.
            if (mPresenter == null) {
                mPresenter = MessagePresenter().apply { onCreate(this@MainTitleFragment) }
            }

                if(SlbLoginUtil.get().isUserLogin()){
                    mPresenter?.getMessage(
                        zzzbcode,
                        arrayOf("INTERNET;REM", "INTERNET;REMIND"),
                        AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                        zzzbcode.joinToString(";"),
                        "TAG_ZZTX"
                    )

                mPresenter?.getMessage(
                    xxjycode,
                    arrayOf("INTERNET;EDU"),
                    AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                    xxjycode.joinToString(";"),
                    "TAG_XXJY"
                )
                mPresenter?.getMessage(
                    xttxcode,
                    arrayOf("INTERNET;SYS"),
                    AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                    xttxcode.joinToString(";"),
                    "TAG_XTXX"
                )
            }
        } else {
            // Logged out, no request is sent and requestCount stays at 3, so loadMessage never
            // reaches zero; the count is hidden here instead.
            tv_msg.visibility = View.GONE
        }
    }
    private fun findView(view: View?) {
      messageViewModel =
            ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)

        // With a null view the lateinit views stay unset, and setClick, called right after,
        // throws.
        if (view != null) {
            viewSearch = view.findViewById(R.id.view_search)
            ivSwitch = view.findViewById(R.id.ivSwitch)
            iv_scan = view.findViewById(R.id.iv_scan)
            view_msg = view.findViewById(R.id.view_msg)
            tv_msg = view.findViewById(R.id.tv_msg)
        }

        val cityType = SPUtils.getInstance().getString("transferType", "")
        // An empty transferType leaves ivSwitch at its layout visibility; the switch is shown only
        // for "灯塔通".
        if (!TextUtils.isEmpty(cityType)) {
            val transferType = cityType == "灯塔通"
            if (transferType) {
                ivSwitch.visibility = View.VISIBLE
            } else {
                ivSwitch.visibility = View.GONE
            }
        }

    }

    private fun loadMessage() {
        // Only the reply that brings this to zero, whichever arrives last, merges the totals.
        requestCount--
        if (requestCount == 0) {
            roundPending = false
            // The !! requires AppModel to return a count here; a null throws.
            messagecount = AppModel.getMessagecount()!!
            // The count is hidden only when both sources are zero.
            val showRedDot = !(lastCount == 0 && messagecount == 0)
            if (showRedDot) {
                tv_msg.visibility = View.VISIBLE
                // Example: 5 unread across the three categories plus messagecount 100 gives 105.
                // The label shows "99+", while the launcher badge and the view model get 105.
                lmcount = lastCount + messagecount
                tv_msg.text = if (lmcount > 99) "99+" else "${lmcount}"
                BadgeManager.setBadgeCount(lmcount, requireContext())
                messageViewModel.setCount(lmcount)
            } else {
                tv_msg.visibility = View.GONE
                BadgeManager.setBadgeCount(0, requireContext())
                messageViewModel.setCount(0)
            }
        }

    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        findView(view)
        setClick()
        // This registration is paired with the unregister in onDestroy.
        EventBusHelper.register(this)
    }


    private fun setClick() {
        viewSearch.setOnClickListener(this)
        iv_scan.setOnClickListener(this)
        ivSwitch.setOnClickListener(this)
        view_msg.setOnClickListener(this)
    }

    override fun onClick(v:View) {
        if (v.id == R.id.view_search) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity")
            intent.putExtra("search_key","搜索")
            startActivity(intent)
        }else if (v.id == R.id.iv_scan) {
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapps.ScanPreviewActivity1"))
            }
        } else if (v.id == R.id.ivSwitch) {
            // 未安装时没有启动 Intent
            activity?.packageManager?.getLaunchIntentForPackage("com.inspur.icity.lighttower")?.let { startActivity(it) }
        } else if (v.id == R.id.view_msg) {
            SlbLoginUtil.get().loginTowhere(requireActivity()){
                val status: ImClient.ConnectStatus = ImClient.instance().connectStatus

                // After a kick-out the user must confirm before logging in again; IMlogin opens
                // the chat only on success. Any other status opens the chat directly.
                if (status == ImClient.ConnectStatus.KickOut) {
                    ConfirmDialogBuilder(activity)
                        .confirm(
                            "提示",
                            "您的账号已在另一设备上登录，可重新登录使用。",
                            {
                                LoadingDialogUtil.showLoading(requireContext(), MProgressUtil.get())
                                IMlogin()
                            },
                            {

                            }
                        ).show()
                } else {
                    startActivity(Intent(context, MessageChatAct::class.java))
                }
            }

        }
    }
    /**
     * 收到事件后刷新切换按钮的显示
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getMessage(bean: OrgInfo) {
        // Delivered on the main thread because it changes ivSwitch. It applies the same
        // transferType rule as findView when an OrgInfo event arrives.
        val cityType = SPUtils.getInstance().getString("transferType", "")
        if (!TextUtils.isEmpty(cityType)) {
            val transferType = cityType == "灯塔通"
            if (transferType) {
                ivSwitch.visibility = View.VISIBLE
            } else {
                ivSwitch.visibility = View.GONE
            }
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        EventBusHelper.unregister(this)
    }
    override fun onMessageNoData(type: String?) {
        loadMessage()
    }
    override fun onMessageSuccess(
        type: String?,
        bean: List<MessageBean>?,
        moduleCode: Array<String>?,
        appCode: Array<String>?
    ) {
        if (!bean.isNullOrEmpty()) {
            bean.forEach {
                // A null unreadCount counts as 0. All three categories add into lastCount until
                // the next doNetWork resets it.
                lastCount += it.unreadCount ?: 0
            }
        }
        // The first successful reply registers one callback that writes the IM unread count to
        // the "Messagecount" preference.
        if (!imCallbackAdded) {
            imCallbackAdded = true
            ImClient.instance().addImEventCallback { unreadCount -> SPUtils.getInstance().put("Messagecount", unreadCount) }
        }
        loadMessage()


    }

    override fun onMessageFail(type: String?) {
        loadMessage()
    }

}
