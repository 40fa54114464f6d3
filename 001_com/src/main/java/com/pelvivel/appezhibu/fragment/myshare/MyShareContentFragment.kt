/*
 * Shows the current user's learning-record shares as a paged list. From the list the user can
 * switch a share between private and public, delete it, open its detail screen or start the
 * publish screen. The base list fragment calls doNetWork for each page, and the presenter answers
 * through the LearnRecordShareView callbacks, which pass results on to OnOrderSuccess, OnOrderFail
 * or OnOrderNodata. A visibility change patches the affected row in place, while a delete or a
 * TAG_MY_SHARE_CONTENT broadcast calls refreshLayout1.e(). The receiver is registered in setup and
 * unregistered in onDestroy.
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
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.ezhibu.R
import dialog.LoadingDialogUtil

class MyShareContentFragment :
    CommonListFragment<BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder>>(), LearnRecordShareView {

    /**
     * Created on the first doNetWork call, bound to this view through onCreate, and released in
     * onDestroy.
     */
    private var mPresenter: LearnRecordSharePresenter? = null
    /**
     * Kept so that onDestroy unregisters the same instance that setup registered; it stays null if
     * setup never ran.
     */
    private var receiver: RefreshReceiver? = null
    /**
     * Assigned only in getAdapter; the click and visibility callbacks index its data by position,
     * so they need getAdapter to have run first.
     */
    private lateinit var mShareAdapter: MyShareAdapter

    private lateinit var addView: AddCircleView

    /**
     * Dismisses the loading dialog before showing the presenter's error text.
     */
    override fun OnLearnRecordShareDeleteFail(err: String?) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong(err)

    }

    /**
     * The delete flag and position are not used; instead of removing one row, this calls
     * refreshLayout1.e().
     */
    override fun OnLearnRecordShareDeleteSuccess(t: Void?, delete: Boolean, pos: Int) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong("删除成功")
        refreshLayout1.e()
    }

    /**
     * Shows the error, then hands the failed page to the base list logic through OnOrderFail.
     */
    override fun OnLearnRecordShareFail(err: String?) {
        ToastUtils.showLong(err)
        OnOrderFail()
    }

    /**
     * Shows the message, then lets the base list handle the empty result through OnOrderNodata.
     */
    override fun OnLearnRecordShareNodata(err: String?) {
        ToastUtils.showLong(err)
        OnOrderNodata()
    }


    override fun OnLearnRecordSharePrivateFail(err: String?) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong(err)

    }

    /**
     * Updates only the tapped row. For example, making position 2 private sets data[2].isPrivate =
     * true and redraws position 2.
     */
    override fun OnLearnRecordSharePrivateSuccess(t: Void?, priv: Boolean, pos: Int) {
        LoadingDialogUtil.dismiss()
        ToastUtils.showLong("设置成功")
        mShareAdapter.data[pos].isPrivate = priv
        mShareAdapter.notifyItemChanged(pos)
    }

    /**
     * A null list takes the failure path, not the empty-page path.
     */
    override fun OnLearnRecordShareSuccess(t: MutableList<LearnRecordShareItemBean>?) {
        t?.let {
            OnOrderSuccess(t)
        }?:let {
            OnOrderFail()
        }
    }


    /**
     * Creates the presenter on the first page request, then queries with an empty first argument
     * and the logged-in user's org id and idCardHash.
     */
    override fun doNetWork(page: Int, pageSize: Int) {
        if (mPresenter == null) {
            mPresenter = LearnRecordSharePresenter()
            mPresenter?.onCreate(this)
        }
        // Reads the cached user bean on each call, so a change of user takes effect on the next
        // page load.
        val result = AppModel.getUserBean().result
        mPresenter?.getLearnRecordShare(
            "",
            result.orgId,
            result.idCardHash,
            page,
            pageSize
        )

    }

    /**
     * Only iv_type, which opens the action sheet, and cl_parent, which opens the detail screen,
     * are handled; other child views are ignored.
     */
    override fun handleItemChildClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, pos: Int) {
        if (view.id == R.id.iv_type) {
            // A null isPrivate counts as public, and a null id is sent as "".
            val isPriv = mShareAdapter.data[pos].isPrivate == true
            val id = mShareAdapter.data[pos].id ?: ""
            // A private share shows "设为公开"; a public one gets null here, and the label falls back
            // to "设为私密" below.
            val title = if(isPriv) "设为公开" else null
            // Option 0 toggles visibility, option 1 deletes the share
            requireContext().showBottom(arrayOf(title?:"设为私密", "删除分享")) { index, _ ->
                MprogressDialogUtils.showMprogressDialog(requireContext(), "操作中...")
                when (index) {
                    0 -> {
                        // Sends the inverted flag. For example, when isPriv is false,
                        // setPrivate(id, true, pos) is called, and on success the row becomes
                        // private.
                        mPresenter?.setPrivate(id, !isPriv, pos)
                    }
                    1 -> {
                        // Passes the current privacy and position; the success callback ignores
                        // both.
                        mPresenter?.deleteItem(id, isPriv, pos)
                    }
                }
            }
        } else if (view.id == R.id.cl_parent) {
            // The detail screen opens only when Muitilick() returns true, and it receives the
            // share's id and title as "id" and "title" extras.
            if (MultiClickUtils.Muitilick()) {
                val intent = Intent(requireActivity(), MyShareDetailActivity::class.java)
                intent.putExtra("id", mShareAdapter.data[pos].id)
                intent.putExtra("title", mShareAdapter.data[pos].title)
                startActivity(intent)
            }
        }
    }

    /**
     * Starts with an empty list and keeps the concrete MyShareAdapter so the callbacks can read
     * and patch its items.
     */
    override fun getAdapter(): BaseQuickAdapter<LearnRecordShareItemBean, BaseViewHolder> {
        mShareAdapter = MyShareAdapter(mutableListOf())
        return mShareAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_share_content
    }

    /**
     * Row taps do nothing; opening a share goes through the cl_parent child click.
     */
    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {

    }

    /**
     * The publish screen is started by an implicit action built from the app package name, so it
     * only opens if an activity declares that action.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        addView = rootView.findViewById(R.id.addView)
        addView.setListener {
            if (MultiClickUtils.Muitilick()) {
                startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.MySharePublishActivity"))
            }
        }

        receiver = RefreshReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(TAG_MY_SHARE_CONTENT)
        intentFilter.priority = 1000
        // Uses the fragment's context; any local broadcast with action TAG_MY_SHARE_CONTENT
        // reaches RefreshReceiver.
        LocalBroadcastManagers.getInstance(context).registerReceiver(receiver, intentFilter)

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        receiver?.let {
            LocalBroadcastManagers.getInstance(context).unregisterReceiver(it)
        }
    }

    /**
     * Declared inner so it can reach the fragment's refreshLayout1.
     */
    inner class RefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The comparison result is not used; the list is refreshed on every broadcast
            intent.action.equals(TAG_MY_SHARE_CONTENT)
            refreshLayout1.e()
        }

    }

    companion object {
        /**
         * Senders must use exactly this action string for the list to respond.
         */
        const val TAG_MY_SHARE_CONTENT = "TAG_MY_SHARE_CONTENT"
    }
}
