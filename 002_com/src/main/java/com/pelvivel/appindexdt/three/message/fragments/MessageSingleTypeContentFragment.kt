/*
 * Shows one module's messages as a paged list, built from a MessageBean that arrives as JSON in
 * the "data" argument. Pages come from MessageTypeListPresenter and return through
 * onMessageListSuccess or onMessageListFail into the base list's OnOrder callbacks. Tapping a row
 * opens a screen and asks MessageTypeReadByMsgIdPresenter to mark that message read. A
 * TAG_MESSAGE_READ_ALL local broadcast triggers an all-read request that ends in a reload, and any
 * EventBus MessageEvent reloads the list. Both presenters are created in doNetWork, so the read
 * request only goes out after the first page request.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.three.message.adapter.MessageSingleTypeAdapter
import com.pelvivel.biz2.bean.message.MessageAllReadBean
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.biz2.bean.message.MessageTypeBean
import com.pelvivel.biz2.bean.message.MessageTypeItemBean
import com.pelvivel.biz2.presenter.message.MessageTypeListPresenter
import com.pelvivel.biz2.presenter.message.MessageTypeReadByMsgIdPresenter
import com.pelvivel.biz2.view.message.MessageListView
import com.pelvivel.biz2.view.message.ReadMessageByIdView
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.google.gson.Gson
import event.EventUtil
import event.MessageEvent
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageSingleTypeContentFragment :
    CommonListFragment<BaseQuickAdapter<MessageTypeItemBean, BaseViewHolder>>(), MessageListView,
    ReadMessageByIdView {
    /**
     * Assigned only in getAdapter; the click and read-success handlers read its data by position.
     */
    private lateinit var mAdapter: MessageSingleTypeAdapter
    private lateinit var llParent: LinearLayout
    /**
     * Stays null without arguments, and then doNetWork sends empty app and module codes.
     */
    private var requestData: MessageBean? = null
    private lateinit var mReceiver: MessageSingle
    private var mPresenter: MessageTypeListPresenter? = null
    private var readPresenter: MessageTypeReadByMsgIdPresenter? = null
    /**
     * Maps a list position to the id of the item whose read request is still waiting; a second tap
     * on the same position overwrites the entry.
     */
    private val pendingReadIds = HashMap<Int, String?>()

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            val data = bundle.getString("data")
            // The argument is the MessageBean JSON that MessageSingleTypeFragment passes through
            // unchanged.
            requestData = Gson().fromJson(data, MessageBean::class.java)
        }
        // Listens only for TAG_MESSAGE_READ_ALL, which the title fragment's right button sends; it
        // is unregistered in onDestroy.
        mReceiver = MessageSingle()
        LocalBroadcastManagers.getInstance(context).run {
            registerReceiver(mReceiver, IntentFilter().apply {
                addAction(TAG_MESSAGE_READ_ALL)
            })
        }
        llParent = rootView.findViewById(R.id.baserecycleview_ll_refresh1)
        llParent.setBackgroundColor(Color.parseColor("#F8F8FA"))
        recyclerView1.addItemDecoration(
            ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(
                requireContext(),
                1,
                20,
                20,
                20
            )
        )
        // Lets getMessage receive MessageEvent on the main thread until onDestroy unregisters it.
        EventUtil.register(this)
    }

    override fun getAdapter(): BaseQuickAdapter<MessageTypeItemBean, BaseViewHolder> {
        mAdapter = MessageSingleTypeAdapter(ArrayList())
        return mAdapter
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        //跳转内部
        val dataBean = mAdapter.data[position]
        try {
            // A customCode of exactly "dt_ndbg" opens the web page. Any other non-empty code, or
            // none at all, opens the detail screen with msgId, sent as "" when it is null.
            if (dataBean.customCode != null && "" != dataBean.customCode) {
                if (dataBean.customCode.equals("dt_ndbg", ignoreCase = false)) {
                    // The stored token and idCardHash are URL-encoded before they go into the
                    // query string. If the token is empty, nothing opens.
                    val token = URLEncoder.encode(SPUtils.getInstance().getString("token"), "utf-8")
                    val idCardHash = URLEncoder.encode(AppModel.idCardHash, "utf-8")
                    if (null != token && "" != token) {
                        // The target is an intent action made of the app package name plus a fixed
                        // suffix.
                        val i = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2")
                        i.putExtra(
                            "url",
                            dataBean.appLinkUrl + "?token=" + token + "&idCardHash=" + idCardHash + "&phoneType=android"
                        )
                        startActivity(i)
                    }
                } else {
                    val i = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MessageDetailActivity")
                    i.putExtra("msgId", dataBean.msgId ?: "")
                    startActivity(i)
                }
            } else {
                val i = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MessageDetailActivity")
                i.putExtra("msgId", dataBean.msgId ?: "")
                startActivity(i)
            }
        } catch (e: Exception) {
        }
        // Records the tapped item's id so the read callback can check that the same item still
        // sits at this position.
        pendingReadIds[position] = dataBean.id
        // Sends nothing if doNetWork has not run yet, because readPresenter is still null.
        readPresenter?.readMsgById(dataBean.id, AppModel.idCardHash + ";" + AppModel.uUid, position)
        //埋点，点击查看事件
        val fqa_wz_title = mAdapter.data[position].title
        BuriedPointUtils.setBuriedSearchResult(
            "dt-ums_list",
            fqa_wz_title,
            "消息列表首页",
            "ums",
            mAdapter.data[position].id,
            "",
            "",
            ""
        )
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (null == mPresenter) mPresenter = MessageTypeListPresenter().also { it.onCreate(this) }
        if (null == readPresenter) readPresenter =
            MessageTypeReadByMsgIdPresenter().also { it.onCreate(this) }

        // appCode entries are joined with "|", so ["a","b"] becomes "a|b". The user key is
        // idCardHash and uUid joined by ";".
        mPresenter?.getMessage(
            requestData?.appCode?.joinToString("|") ?: "",
            requestData?.moduleCode ?: "",
            AppModel.idCardHash + ";" + AppModel.uUid,
            mNextRequestPage, PAGE_SIZE
        )
    }

    override fun onMessageListSuccess(bean: MessageTypeBean) {
        // A null datalist shows the no-data state, while an empty non-null list still goes to
        // OnOrderSuccess.
        if (bean.datalist != null) {
            OnOrderSuccess(bean.datalist)
        } else {
            OnOrderNodata()
        }
    }

    override fun onMessageListFail(msg: String?) {
        ToastUtils.showLong(msg)
        OnOrderFail()
    }

    override fun onMessageAllReadSuccess(bean: MessageAllReadBean?) {
        // Reloads the list so the read statuses from the server are shown.
        refreshLayout1.autoRefresh()
    }

    override fun onMessageAllReadFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun getInitialPageNum(): Int {
        // Paging starts at 1.
        return 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against setup never having run, which would leave mReceiver unassigned.
        if (::mReceiver.isInitialized) {
            LocalBroadcastManagers.getInstance(context).unregisterReceiver(mReceiver)
        }
        EventUtil.unregister(this)
        mPresenter?.onDestory()
        readPresenter?.onDestory()
    }

    override fun onReadMessageByIdSuccess(bean: Void?, pos: Int) {
        // Ignores the callback if the list has shrunk below pos.
        val item = mAdapter.data.getOrNull(pos) ?: return
        // Always clears the entry, but marks the row only if its id still matches. For example, if
        // id "7" was tapped at row 3 and a reload moved id "9" there, row 3 is left unchanged.
        if (pendingReadIds.remove(pos) != item.id) return
        // Sets status "1" and redraws only that row.
        item.status = "1"
        mAdapter.notifyItemChanged(pos)
    }

    override fun onReadMessageByIdFail(msg: String?) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: MessageEvent){
        // Skips the reload while a refresh or load-more is already running, so requests do not
        // overlap.
        if (!refreshLayout1.isRefreshing && !refreshLayout1.isLoading) {
            refreshLayout1.autoRefresh()
        }
    }

    inner class MessageSingle : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action.equals(TAG_MESSAGE_READ_ALL)
            // Any intent that reaches here asks the server to mark all messages of this module
            // read; success then reloads the list.
            mPresenter?.allRead(requestData?.moduleCode ?: "", AppModel.idCardHash + ";" + AppModel.uUid)
        }
    }

    companion object {
        /**
         * The action string shared with MessageSingleTypeTitleFragment.
         */
        const val TAG_MESSAGE_READ_ALL = "TAG_MESSAGE_READ_ALL"
    }
}
