/*
 * Shows the signed-in user's learning-record shares as a paged list. Each row's type icon opens a
 * bottom menu to switch the share between public and private or to delete it, and tapping the row
 * opens its detail screen. The base list fragment asks for pages through doNetWork, and the
 * presenter's results come back through the LearnRecordShareView callbacks, which feed the base
 * class's OnOrder* handlers. An add button opens the publish screen, and a local broadcast with
 * TAG_MY_SHARE_CONTENT reloads the list from the first page.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.ex.dialog.showBottom
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.MprogressDialogUtils
import com.pelvivel.appcommon.widget.view.AddCircleView
import com.pelvivel.appezhibu.activity.myShare.MyShareDetailActivity
import com.pelvivel.appezhibu.adapter.MyShareAdapter
import com.pelvivel.biz2.bean.ezb.LearnRecordShareItemBean
import com.pelvivel.biz2.presenter.ezb.LearnRecordSharePresenter
import com.pelvivel.biz2.view.ezb.LearnRecordShareView
import com.pelvivel.ezhibu.R
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class MyShareContentFragment : CommonListFragment<BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder>>(), LearnRecordShareView {

    private var mPresenter: LearnRecordSharePresenter? = null
    private lateinit var addView: AddCircleView

    /**
     * Holds the same instance that getAdapter returns, so the click handlers and callbacks can
     * read and change row data by position.
     */
    private lateinit var mShareAdapter: MyShareAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_share_content
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        addView = rootView.findViewById(R.id.addView)
        // The publish screen is started by an action name built from the app's package name, not
        // by a class reference, so it must be resolved through an intent filter. It only starts
        // when MultiClickUtils.Muitilick() returns true.
        addView.setListener {
            if (MultiClickUtils.Muitilick()) {
                startActivity(Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.MySharePublishActivity"))
            }
        }
        // The receiver is registered here and unregistered in onDestroy, so any broadcast sent
        // between those two points triggers a reload.
        receiver = RefreshReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(TAG_MY_SHARE_CONTENT)
        intentFilter.priority = 1000
        LocalBroadcastManagers.getInstance(context).registerReceiver(receiver, intentFilter)
    }


    override fun getAdapter(): BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder> {
        mShareAdapter = MyShareAdapter(mutableListOf())
        return mShareAdapter
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {

    }

    override fun handleItemChildClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_type -> {
                // A null isPrivate counts as public and a null id becomes "". For example, a
                // private item shows "设为公开" (make public) as its first option, and choosing it
                // calls setPrivate(id, false, position).
                val learnRecordShareItemBean = mShareAdapter.data[position] as LearnRecordShareItemBean
                val isPrivate = learnRecordShareItemBean.isPrivate ?: false
                val id = learnRecordShareItemBean.id ?: ""
                val msg = if (isPrivate) "设为公开" else "设为私密"
                val datas = arrayOf(msg, "删除分享")
                showBottom(requireContext(), datas) { p, _ ->
                    MprogressDialogUtils.showMprogressDialog(requireContext(), "操作中...")
                    when (p) {
                        0 -> {
                            //切换公开/私密
                            mPresenter?.setPrivate(id, !isPrivate, position)
                        }
                        1 -> {
                            //删除分享
                            mPresenter?.deleteItem(id, isPrivate, position)
                        }
                    }
                }
            }
            R.id.cl_parent -> {
                //跳转到详情
                if (MultiClickUtils.Muitilick()) {
                    // The detail activity gets the row's id and title as the extras "id" and
                    // "title".
                    val intent = Intent(requireActivity(), MyShareDetailActivity::class.java)
                    intent.putExtra("id", mShareAdapter.data[position].id)
                    intent.putExtra("title", mShareAdapter.data[position].title)
                    startActivity(intent)
                }
            }
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is created lazily on the first page request and bound to this fragment,
        // which receives its callbacks.
        if (mPresenter == null) mPresenter = LearnRecordSharePresenter().apply { onCreate(this@MyShareContentFragment) }
        val resultBean = AppModel.getUserBean().result
        // The user's orgId and idCardHash scope the query. The base class supplies the page number
        // and page size.
        mPresenter?.getLearnRecordShare("", resultBean.orgId, resultBean.idCardHash, mNextRequestPage, PAGE_SIZE)
    }

    override fun OnLearnRecordShareSuccess(bean: MutableList<LearnRecordShareItemBean>?) {
        // A null list is handled as a failure, while a non-null list (even an empty one) goes to
        // OnOrderSuccess.
        if (bean != null) {
            OnOrderSuccess(bean)
        } else {
            OnOrderFail()
        }
    }

    override fun OnLearnRecordShareNodata(bean: String?) {
        ToastUtils.showLong(bean)
        OnOrderNodata()
    }

    override fun OnLearnRecordShareFail(msg: String?) {
        ToastUtils.showLong(msg)
        OnOrderFail()
    }

    override fun OnLearnRecordSharePrivateSuccess(bean: Void?, isPrivate: Boolean, position: Int) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong("设置成功")
        // A successful toggle updates the cached row in place and redraws only that row, without a
        // reload.
        mShareAdapter.data[position].isPrivate = isPrivate
        mShareAdapter.notifyItemChanged(position)
    }

    override fun OnLearnRecordSharePrivateFail(msg: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(msg)
    }

    override fun OnLearnRecordShareDeleteSuccess(bean: Void?, isPrivate: Boolean, position: Int) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong("删除成功")
        // After a delete the whole list is reloaded rather than the row being removed, so paging
        // starts again from the top.
        refreshLayout1.autoRefresh()
    }

    override fun OnLearnRecordShareDeleteFail(msg: String?) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is only released if a page request ever created it. The receiver is
        // unregistered only if setup registered it.
        mPresenter?.onDestory()
        receiver?.let {
            LocalBroadcastManagers.getInstance(context).unregisterReceiver(it)
        }
    }

    /**
     * This stays null until setup runs, which is why onDestroy checks it before unregistering.
     */
    private var receiver: RefreshReceiver? = null

    inner class RefreshReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            action.equals(TAG_MY_SHARE_CONTENT)
            // Only broadcasts that pass the filter from setup, which holds TAG_MY_SHARE_CONTENT,
            // reach this method, and each one reloads the list.
            refreshLayout1.autoRefresh()
        }
    }

    companion object {
        /**
         * Sending an Intent with this action through LocalBroadcastManagers makes a live
         * MyShareContentFragment reload its list.
         */
        const val TAG_MY_SHARE_CONTENT = "TAG_MY_SHARE_CONTENT"
    }
}
