package com.pelvivel.appindexdt.three.message.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.applocal.config
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentMessageContentBinding
import com.pelvivel.appindexdt.three.message.activity.MessageSingleTypeActivity
import com.pelvivel.appindexdt.three.message.adapter.MessageAdapter
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.biz2.presenter.message.MessagePresenter
import com.pelvivel.biz2.view.message.MessageView
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.google.gson.Gson

import event.EventUtil
import event.MessageEvent

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageContentFragment : SlbBaseDataBindingFragment<FragmentMessageContentBinding>(),
    MessageView {
    private lateinit var rvMessage: XRecyclerView
    private lateinit var refresh: SwipeRefreshLayout
    private var mPresenter: MessagePresenter? = null
    private lateinit var mAdapter: MessageAdapter
    private lateinit var emptyView: EmptyViewNewNew
    private var requestCount = 3 //3个请求结束了才刷新页面
    private val list: Array<MessageBean?> = arrayOfNulls<MessageBean>(3)
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()
        EventUtil.register(this)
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
        refresh.setColorSchemeColors(android.graphics.Color.parseColor("#E50D02"))
        refresh.setOnRefreshListener {
            doNetWork()
        }
        emptyView.config(refresh) {
            doNetWork()
        }
        mAdapter = MessageAdapter(ArrayList())
        rvMessage.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            val gson = Gson()
            val json = gson.toJson(data) ?: ""
            val intent = Intent(requireActivity(), MessageSingleTypeActivity::class.java)
            intent.putExtra("data",json)
            startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.fragment_message_content

    private fun loadMessage() {
        requestCount--
        if (requestCount == 0) {
            if (list.isNotEmpty()){
                emptyView.success()
                mAdapter.setNewData(list.asList().toMutableList())
            }else{
                emptyView.nodata()
            }
            refresh.isRefreshing = false
        }
    }

    override fun onMessageSuccess(
        type: String?,
        bean: MutableList<MessageBean>,
        moduleCode: Array<String>,
        appCode: Array<String>
    ) {
        if (bean.isNotEmpty()) {
            var time = 0L
            bean.forEachIndexed { index, messageBean ->
                val msgTime:Long = try {
                  SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(messageBean.lastMsgTime?:"")?.time?:0
                }catch (e:Exception){
                    0
                }
                if (index==0){
                    time = msgTime
                    messageBean.type = type
                    messageBean.appCode = appCode
                    messageBean.moduleCode = moduleCode.joinToString("|")
                    when (type) {
                        "TAG_ZZTX" -> list[0] =messageBean
                        "TAG_XXJY" -> list[1] =messageBean
                        "TAG_XTXX" -> list[2] =messageBean
                        "TAG_TJYD" ->  list[3] =messageBean
                    }
                }else{
                    when (type) {
                        "TAG_ZZTX" -> list.getOrNull(0)?.let {
                            if (msgTime>time){
                                it.lastMsgTime = messageBean.lastMsgTime
                                it.content = messageBean.content
                            }
                            it.unreadCount = (it.unreadCount?:0)+ (messageBean.unreadCount?:0)
                        }
                        "TAG_XXJY" -> list.getOrNull(1)?.let {
                            if (msgTime>time){
                                it.lastMsgTime = messageBean.lastMsgTime
                                it.content = messageBean.content
                            }
                            it.unreadCount = (it.unreadCount?:0)+ (messageBean.unreadCount?:0)
                        }
                        "TAG_XTXX" -> list.getOrNull(2)?.let {
                            if (msgTime>time){
                                it.lastMsgTime = messageBean.lastMsgTime
                                it.content = messageBean.content
                            }
                            it.unreadCount = (it.unreadCount?:0)+ (messageBean.unreadCount?:0)
                        }
                        "TAG_TJYD" -> list[3]?.let {
                            if (msgTime>time){
                                it.lastMsgTime = messageBean.lastMsgTime
                                it.content = messageBean.content
                            }
                            it.unreadCount = (it.unreadCount?:0)+ (messageBean.unreadCount?:0)
                        }
                    }
                }
            }

        }
        loadMessage()
    }



    override fun onMessageNoData(msg: String?) {
        ToastUtils.showLong(msg)
        loadMessage()
    }

    override fun onResume() {
        super.onResume()
        doNetWork()
    }

    private fun doNetWork() {
        requestCount =3
        val moduleCode1 = arrayOf("e_zb", "development-party-member")
        val moduleCode2 = arrayOf("party-member-network-college")
        val moduleCode3 = arrayOf("pelvolin-party-sso")
        mPresenter?.run {
            getMessage(
                moduleCode1,
                arrayOf("INTERNET;REM","INTERNET;REMIND"),
                AppModel.idCardHash + ";" + AppModel.uUid,
                moduleCode1.joinToString(";"),
                "TAG_ZZTX"
            )
            getMessage(
                moduleCode2, arrayOf<String>("INTERNET;EDU"),
                AppModel.idCardHash + ";" + AppModel.uUid,
                moduleCode2.joinToString(";"),
                "TAG_XXJY"
            )
            getMessage(
                moduleCode3,
                arrayOf("INTERNET;SYS"),
                AppModel.idCardHash + ";" + AppModel.uUid,
                moduleCode3.joinToString(";"),
                "TAG_XTXX"
            )
        }
    }



    override fun onMessageFail(msg: String?) {
        ToastUtils.showLong(msg)
        loadMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        EventUtil.unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: MessageEvent){
        doNetWork()
    }

    companion object {

        fun newInstance(): MessageContentFragment {
            val fragment =  MessageContentFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
