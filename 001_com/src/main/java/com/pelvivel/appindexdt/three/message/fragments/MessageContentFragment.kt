package com.pelvivel.appindexdt.three.message.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.web.activity.CommonH5WebAct
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentMessageContentBinding
import com.pelvivel.appindexdt.three.message.adapter.MessageAdapter
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.biz2.presenter.message.MessagePresenter
import com.pelvivel.biz2.view.message.MessageView
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView

import java.text.SimpleDateFormat

import ui.BranchSession

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.EventBusHelper
import event.MessageEvent

/**
 * 消息
 */
class MessageContentFragment : SlbBaseDataBindingFragment<FragmentMessageContentBinding>(), MessageView {
    private lateinit var rvMessage: XRecyclerView
    private lateinit var mAdapter: MessageAdapter
    private lateinit var emptyView: EmptyViewNewNew
    private lateinit var refresh: SwipeRefreshLayout
    private var mPresenter: MessagePresenter? = null

    private var requestCount = 3
    private var list: Array<MessageBean?> = arrayOfNulls(3)


    companion object {

        fun newInstance(): MessageContentFragment? {
            val fragment = MessageContentFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setup(savedInstanceState: View?, bundle: Bundle?) {
        super.setup(savedInstanceState, bundle)
        initView()
        initData()

        EventBusHelper.register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_content
    }

    private fun initData() {
        if (mPresenter == null) {
            mPresenter = MessagePresenter()
            mPresenter!!.onCreate(this)
        }
    }

    private fun initView() {
        rvMessage = mDataBinding.rvMessage
        emptyView = mDataBinding.emptyView
        refresh = mDataBinding.refresh

        refresh.setColorSchemeColors(Color.parseColor("#E51806"))
        refresh.setOnRefreshListener { doNetWork() }

        BranchSession.bindRetry(emptyView, refresh) {
            doNetWork()
        }

        val mlList = ArrayList<MessageBean>()
        mAdapter = MessageAdapter(mlList)
        rvMessage.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, CommonH5WebAct::class.java)
            intent.putExtra("isShowtoolbar", false)
            intent.putExtra("url",   "https://app-h5.portal.example/app/messageList?type=" + mAdapter.data.get(position).type)
            startActivity(intent)
        }
    }

    // Runs once all pending message requests have answered
    private fun loadMessage() {
        requestCount--
        if (requestCount == 0) {
            val messages = list.filterNotNull()
            if (messages.isNotEmpty()) {
                emptyView.success()
                mAdapter.setNewData(messages.toMutableList())
            } else {
                emptyView.nodata()
            }

            refresh.isRefreshing = false
        }
    }


    override fun onResume() {
        super.onResume()
        doNetWork()
    }

    private fun doNetWork() {
        requestCount = 3
        val mechanismList = arrayOf("e_zb", "development-party-member")
        val interNetList = arrayOf("party-member-network-college")
        val intranet = arrayOf("pelvolin-party-sso")
        if (mPresenter != null) {
            mPresenter!!.getMessage(
                intranet,
                arrayOf("INTERNET;SYS"),
                AppModel.getIdCardHash()+ ";" + AppModel.getUUid(),
                intranet.joinToString(";"),
                "TAG_XTXX"
            )
            mPresenter!!.getMessage(
                mechanismList,
                arrayOf("INTERNET;REM", "INTERNET;REMIND"),
                AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                mechanismList.joinToString(";"),
                "TAG_ZZTX"
            )
            mPresenter!!.getMessage(
                interNetList,
                arrayOf("INTERNET;EDU"),
                AppModel.getIdCardHash() + ";" + AppModel.getUUid(),
                interNetList.joinToString(";"),
                "TAG_XXJY"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
        EventBusHelper.unregister(this)
    }

    override fun onMessageSuccess(
        type: String?,
        bean: MutableList<MessageBean>,
        moduleCode: Array<String>,
        appCode: Array<String>
    ) {
        if (bean.isNotEmpty()) {
            var tempLastTime : Long =0
            bean.forEachIndexed { index, msg ->
                var msgLastTime : Long =0
                try {
                    msgLastTime = (SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(msg.lastMsgTime ?: "")?.time ?: 0)
                }catch (e: Exception){
                }
                if (index == 0) {
                    tempLastTime = msgLastTime
                    msg.type = type
                    msg.appCode = appCode
                    msg.moduleCode = moduleCode.joinToString("|")
                    when (type) {
                        "TAG_TJYD" -> list[3] = msg
                        "TAG_XTXX" -> list[0] = msg
                        "TAG_XXJY" -> list[2] = msg
                        "TAG_ZZTX" -> list[1] = msg
                    }
                } else {
                    when (type) {
                        "TAG_TJYD" -> {
                            list[3]?.let {
                                if (msgLastTime > tempLastTime) {
                                    it.lastMsgTime = msg.lastMsgTime
                                    it.content = msg.content
                                }
                                it.unreadCount = (it.unreadCount ?: 0) + (msg.unreadCount ?: 0)
                            }
                        }
                        "TAG_XTXX" -> {
                            list[0]?.let {
                                if (msgLastTime > tempLastTime) {
                                    it.lastMsgTime = msg.lastMsgTime
                                    it.content = msg.content
                                }
                                it.unreadCount =(it.unreadCount ?: 0) + ( msg.unreadCount?: 0)
                            }
                        }
                        "TAG_XXJY" -> {
                            list[2]?.let {
                                if (msgLastTime > tempLastTime) {
                                    it.lastMsgTime = msg.lastMsgTime
                                    it.content = msg.content
                                }
                                it.unreadCount = (it.unreadCount ?: 0) + (msg.unreadCount ?: 0)
                            }
                        }
                        "TAG_ZZTX" -> {
                            list[1]?.let {
                                if (msgLastTime > tempLastTime) {
                                    it.lastMsgTime = msg.lastMsgTime
                                    it.content = msg.content

                                }
                                it.unreadCount = (it.unreadCount ?: 0) + ( msg.unreadCount ?: 0)
                            }
                        }
                    }
                }
            }
        }
        loadMessage()
    }


    override fun onMessageFail(msg: String?) {
        ToastUtils.showLong(msg)
        loadMessage()
    }


    override fun onMessageNoData(msg: String?) {
        ToastUtils.showLong(msg)
        loadMessage()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: MessageEvent) {
        doNetWork()
    }
}
