package com.pelvivel.appindexdt.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import loading.LoadingDialogUtil
import config.ApiUrls
import dialog.ConfirmDialog.ConfirmDialogBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navigation.BadgeManager
import events.EventBusHelper
import events.OrgInfo

class CommonMainTitleFragment : SlbBaseLazyFragmentNew(), View.OnClickListener, MessageView {
    private var mPresenter: MessagePresenter? = null
    private var lastCount = 0
    private var lmcount = 0
    private var messagecount = 0
    private var requestCount = 0
    private lateinit var messageViewModel: MessageViewModel

    private fun IMlogin() {
        val token = BanbenUtils.getInstance().token
        val server = ApiUrls.imServer
        SpUtil.putString(activity, "server", server)
        // The server is always stored, but the token and the login only when a non-empty token
        // exists.
        if (null != token && "" != token) {
            SpUtil.putString(activity, "ssoToken", token)
            ImClient.instance().login(
                server,
                token,
                object : JsonRequestCallable<User?>() {
                    override fun onSuccess(user: User?) {
                        LoadingDialogUtil.dismiss()
                        Log.e("loginFragment", "onSuccess: IM登录成功")
                        startActivity(Intent(context, MessageChatAct::class.java))
                    }

                    override fun onFailed(code: Int, message: String) {
                        LoadingDialogUtil.dismiss()
                        Log.e("loginFragment", "$code onSuccess: $message")
                    }
                })
        }
    }


    /**
     * 获取消息接口
     */
    private fun doNetWork() {
        // One count per getMessage call below; loadMessage acts only after all three have answered
        // through success, fail or no data.
        requestCount = 3
        // onMessageSuccess adds onto lastCount, so it is cleared first to stop each resume from
        // adding to the previous total.
        lastCount = 0
        lmcount = 0
        if (SlbLoginUtil.get().isUserLogin) {
            val dbTags = arrayOf("e_zb", "development-party-member")
            val sysTags = arrayOf("party-member-network-college")
            val saomaTags = arrayOf("pelvolin-party-sso")
            if (null == mPresenter) {
                mPresenter = MessagePresenter()
                mPresenter!!.onCreate(this)
            }

            if (SlbLoginUtil.get().isUserLogin && mPresenter != null) {
                mPresenter!!.getMessage(
                    dbTags,
                    arrayOf("INTERNET;REM", "INTERNET;REMIND"),
                    AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                    dbTags.joinToString(";"),
                    "TAG_ZZTX"
                )
                mPresenter!!.getMessage(
                    sysTags,
                    arrayOf("INTERNET;EDU"),
                    AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                    sysTags.joinToString(";"),
                    "TAG_XXJY"
                )
                mPresenter!!.getMessage(
                    saomaTags,
                    arrayOf("INTERNET;SYS"),
                    AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                    saomaTags.joinToString(";"),
                    "TAG_XTXX"
                )
            }

        } else {

            tv_msg!!.visibility = View.GONE
        }
    }


    private lateinit var ivSwitch: ImageView
    private lateinit var iv_scan: ImageView
    private lateinit var tv_msg: TextView
    private lateinit var viewSearch: com.lihang.ShadowLayout
    private lateinit var view_msg: androidx.constraintlayout.widget.ConstraintLayout

    private fun findView(view: View?) {
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)

        if (view != null) {
            viewSearch = view.findViewById(R.id.view_search)
            ivSwitch = view.findViewById(R.id.ivSwitch)
            iv_scan = view.findViewById(R.id.iv_scan)
            view_msg = view.findViewById(R.id.view_msg)
            tv_msg = view.findViewById(R.id.tv_msg)
        }

        //transferType 为“灯塔通”时显示切换按钮，否则隐藏
        val transferType = SPUtils.getInstance().getString("transferType", "")
        // An empty transferType leaves the button as the layout set it.
        if (!TextUtils.isEmpty(transferType)) {
            if (transferType == "灯塔通") {
                ivSwitch.visibility = View.VISIBLE
            } else {
                ivSwitch.visibility = View.GONE
            }
        }
    }

    private fun loadMessage() {
        // The pre-decrement makes only the third reply of a round update the badge; the first two
        // only count down.
        if (--requestCount == 0) {
            // The !! throws if no count is stored.
            messagecount = AppModel.getMessagecount()!!
            val res =
                if (lastCount != 0 || messagecount != 0) true else false
            res.takeIf { it }?.let {
                tv_msg!!.visibility = View.VISIBLE
                lmcount = lastCount + messagecount
                // With lastCount 80 and messagecount 30, lmcount is 110: the text shows "99+", but
                // the app badge and view model get the full 110.
                if (lmcount > 99) {
                    tv_msg!!.text = "99+"
                    BadgeManager.setBadgeCount(lmcount, requireContext())
                    messageViewModel.setCount(lmcount)
                } else {
                    tv_msg!!.text = lmcount.toString()
                    BadgeManager.setBadgeCount(lmcount, requireContext())
                    messageViewModel.setCount(lmcount)
                }
            } ?: run {
                tv_msg!!.visibility = View.GONE
                BadgeManager.setBadgeCount(0, requireContext())
                messageViewModel.setCount(0)
            }
        }
    }


    private fun setClick() {
        viewSearch.setOnClickListener(this)
        iv_scan.setOnClickListener(this)
        ivSwitch.setOnClickListener(this)
        view_msg.setOnClickListener(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(orgInfo: OrgInfo) {
        //transferType 为“灯塔通”时显示切换按钮，否则隐藏
        val transferType = SPUtils.getInstance().getString("transferType", "")
        if (!TextUtils.isEmpty(transferType)) {
            if (transferType == "灯塔通") {
                ivSwitch.visibility = View.VISIBLE
            } else {
                ivSwitch.visibility = View.GONE
            }
        }
    }


    override fun onClick(v: View) {
        if (v.id == R.id.view_search) {  //搜索
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity")
            intent.putExtra("search_key", "搜索")
            startActivity(intent)
        } else if (v.id == R.id.iv_scan) { //扫一扫
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapps.ScanPreviewActivity1"))
            }

        } else if (v.id == R.id.ivSwitch) {
            // Opens the other app by package name; targetIntent is null when that package is not
            // installed.
            val packageManager = activity?.packageManager
            val targetIntent: Intent? =packageManager?.getLaunchIntentForPackage("com.inspur.icity.lighttower")
            startActivity(targetIntent)
        } else if (v.id == R.id.view_msg) {
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                // A kicked-out session must log in to IM again before the chat opens; the dialog's
                // confirm does that.
                if (ImClient.instance().connectStatus == ImClient.ConnectStatus.KickOut) {
                    ConfirmDialogBuilder(this.activity)
                        .create(
                            "提示",
                            "您的账号已在另一设备上登录，可重新登录使用。",

                            {
                                // Both IMlogin callbacks dismiss this loading dialog; with no
                                // token, IMlogin starts no login.
                                LoadingDialogUtil.show(requireContext(), MProgressUtil.get())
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


    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        // Paired with the register in setup so no events reach a destroyed fragment.
        EventBusHelper.unregister(this)
    }

    companion object {
        fun getInstance(bundle: Bundle?): CommonMainTitleFragment {
            val fragment = CommonMainTitleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onMessageSuccess(
        type: String?,
        bean: MutableList<MessageBean>?,
        tag: Array<out String>?,
        cardOrOpen: Array<out String>?
    ) {

        bean?.let {
            it.forEach { bean ->
                lastCount += bean.unreadCount ?: 0
            }
        }

        // The callback saves IM's unread count under "Messagecount" for later reads.
        ImClient.instance().addImEventCallback {
            val unReadMessageCount = it;
            SPUtils.getInstance().put("Messagecount", unReadMessageCount)
        }


        // Runs on every reply type so the three-reply countdown always reaches zero.
        loadMessage()
    }

    override fun onMessageFail(msg: String?) {
        loadMessage()
    }

    override fun onMessageNoData(msg: String?) {
        loadMessage()
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched again on every resume so the badge follows reads made on other
        // screens.
        doNetWork()
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // Views must be bound before setClick and before EventBus can deliver an OrgInfo event,
        // since both use these lateinit fields.
        findView(view)
        setClick()
        EventBusHelper.register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_main_title
    }


}
