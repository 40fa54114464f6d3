/*
 * Shows a paged list of messages of one type, filtered by the MessageBean parsed from the "data"
 * argument. CommonListFragment drives doNetWork with pages starting at 1, and
 * MessageTypeListPresenter reports back through onMessageListSuccess or onMessageListFail. Tapping
 * an item opens either an H5 page or the detail activity, then marks the item read through a
 * second presenter. A local broadcast triggers read-all for the module, and setup registers the
 * receiver and EventBus subscription that onDestroy removes.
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
import androidx.recyclerview.widget.RecyclerView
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
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.EventBusHelper
import events.OrgInfo

class MessageSingleTypeContentFragment : CommonListFragment<BaseQuickAdapter<MessageTypeItemBean, BaseViewHolder>>(), MessageListView, ReadMessageByIdView{

    private var mPresenter : MessageTypeListPresenter? = null
    private var readPresenter : MessageTypeReadByMsgIdPresenter? = null
    /**
     * Maps a list position to the id sent with its read request, so a reply can be matched to the
     * item still at that position.
     */
    private val pendingReadIds = HashMap<Int, String?>()
    /**
     * Its appCode and moduleCode filter every list request, and moduleCode also scopes the
     * read-all call.
     */
    private var requestData: MessageBean? = null
    private var mReceiver: MessageSingle? = null
    private lateinit var mAdapter: MessageSingleTypeAdapter
    private lateinit var llParent: LinearLayout

    companion object {
        const val TAG_MESSAGE_READ_ALL = "TAG_MESSAGE_READ_ALL"
    }

    /**
     * Both presenters are created and attached on the first page request and reused afterwards.
     */
    override fun doNetWork(pageNum: Int, pageSize: Int){
        if (mPresenter == null) {
            mPresenter = MessageTypeListPresenter()
            mPresenter?.onCreate(this)
        }
        if (readPresenter == null) {
            readPresenter = MessageTypeReadByMsgIdPresenter()
            readPresenter?.onCreate(this)
        }

        // appCode entries are joined with '|', e.g. ["a","b"] gives "a|b", and a null requestData
        // or appCode gives "".
        val appcode = requestData?.appCode?.joinToString(separator = "|") {
            it
        } ?: ""
        val moduleCode = requestData?.moduleCode ?: ""
        mPresenter?.getMessage(appcode, moduleCode, "${AppModel.idCardHash};${AppModel.uUid}", pageNum, pageSize)
    }

    /**
     * Called on the main thread for OrgInfo events posted to EventBus while this fragment is
     * registered, which is from setup until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getMessage(msg: OrgInfo) {
        if (!refreshLayout1.A() && !refreshLayout1.z()){
            refreshLayout1.e()
        }
    }

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        arguments?.let {
            // A missing "data" argument leaves requestData null, so requests go out with an empty
            // appcode and moduleCode.
            requestData = Gson().fromJson(it.getString("data"), MessageBean::class.java)
        }
        // Kept in a field so onDestroy can unregister the same instance.
        mReceiver = MessageSingle()
        // 全部已读的广播
        LocalBroadcastManagers.getInstance(context)
            .registerReceiver(mReceiver!!, IntentFilter().apply {
                addAction(TAG_MESSAGE_READ_ALL)
            })
        llParent = rootView.findViewById(R.id.baserecycleview_ll_refresh1)
        llParent.setBackgroundColor(Color.parseColor("#F8F8FA"))
        recyclerView1.addItemDecoration(ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(requireContext(), RecyclerView.VERTICAL, 20, 20, 20))

        EventBusHelper.register(this)
    }

    /**
     * 全部已读
     */
    inner class MessageSingle : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered only for TAG_MESSAGE_READ_ALL
            mPresenter?.allRead(requestData?.moduleCode ?: "", "${AppModel.idCardHash};${AppModel.uUid}")
        }
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val bean = mAdapter.data[position] as MessageTypeItemBean
        try {
            // A customCode containing "dt_ndbg" opens the item's appLinkUrl with the URL-encoded
            // token and idCardHash appended. Any other, null or empty code opens the detail
            // activity with the item's msgId, or "" when that is null.
            if (bean.customCode != null && bean.customCode != ""){
                val ndbg = bean.customCode as String
                if (ndbg.contains("dt_ndbg")){
                    val token =
                        URLEncoder.encode(SPUtils.getInstance().getString("token"), "utf-8")
                    val urlCode = AppModel.idCardHash
                    val encode: String =
                        URLEncoder.encode(urlCode, "utf-8")
                    if (token != null && token != "") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2")
                        intent.putExtra("url", bean.appLinkUrl+ "?token=" + token + "&idCardHash=" + encode + "&phoneType=android")
                        startActivity(intent)
                    }
                }else{
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MessageDetailActivity")
                    intent.putExtra("msgId", bean.msgId ?: "")
                    startActivity(intent)
                }
            }else{
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MessageDetailActivity")
                intent.putExtra("msgId", bean.msgId ?: "")
                startActivity(intent)
            }
        }catch (e :Exception){

        }
        /**
         * 点击状态已读
         */
        pendingReadIds[position] = bean.id
        // The position's id was stored just before this request so onReadMessageByIdSuccess can
        // check the item is unchanged. This runs after the navigation attempt in every branch.
        readPresenter?.readMsgById(bean.id, "${AppModel.idCardHash};${AppModel.uUid}", position)
        val title = (mAdapter.data[position] as MessageTypeItemBean).title
        // Records the click for analytics with the item's title and id.
        BuriedPointUtils.setBuriedSearchResult("dt-ums_list",title ,"消息列表首页","ums",
            (mAdapter.data[position] as MessageTypeItemBean).id ,"","","")

    }

    /**
     * Reverses both registrations made in setup and detaches both presenters.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReceiver?.let {
            LocalBroadcastManagers.getInstance(context).unregisterReceiver(it)
        }
        EventBusHelper.unregister(this)
        mPresenter?.onDestory()
        readPresenter?.onDestory()
    }

    override fun getAdapter(): BaseQuickAdapter<MessageTypeItemBean, BaseViewHolder> {
        // A fresh adapter is kept in mAdapter, which the click and read callbacks index by
        // position.
        mAdapter = MessageSingleTypeAdapter(ArrayList())
        return mAdapter
    }

    override fun getInitialPageNum(): Int = 1

    override fun onMessageListFail(msg: String?) {
        ToastUtils.showLong(msg)
        OnOrderFail()
    }

    override fun onMessageListSuccess(bean: MessageTypeBean) {
        // A null datalist counts as no data, while a non-null list, even an empty one, goes to
        // OnOrderSuccess.
        bean.datalist?.let {
            OnOrderSuccess(it)
        } ?: OnOrderNodata()
    }

    override fun onMessageAllReadFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun onMessageAllReadSuccess(bean: MessageAllReadBean?) {
        refreshLayout1.e()
    }

    override fun onReadMessageByIdFail(msg: String?) {
    }

    override fun onReadMessageByIdSuccess(bean: Void?, position: Int) {
        val item = mAdapter.data.getOrNull(position) as? MessageTypeItemBean ?: return
        // remove both clears the entry and checks it. If the list reloaded meanwhile, e.g.
        // position 3 was sent with id "a" but now holds id "b", the reply is dropped.
        if (pendingReadIds.remove(position) != item.id) return
        // Status "1" marks the item read, and only that row is redrawn.
        item.status = "1"
        mAdapter.notifyItemChanged(position)
    }
}
