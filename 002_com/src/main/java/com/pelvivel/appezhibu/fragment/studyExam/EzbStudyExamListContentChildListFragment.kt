/*
 * Shows a paged list of study exams for the user held in AppModel, and reloads it when a local
 * broadcast with the action EzbStudyExamlist arrives. The list base class calls doNetWork for each
 * page. That call creates the presenter and the receiver on first use, then asks the presenter for
 * the page using the user's idCardHash and orgId. The presenter answers through the three
 * OnEzbExamList callbacks, which pass the result on to the base class's OnOrder methods. Tapping a
 * child view of a row opens the answer screen when that row's isCanExam flag is set.
 */
package com.pelvivel.appezhibu.fragment.studyExam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.StudyExamListAdapter
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.biz2.presenter.ezb.EzbExamListPresenter
import com.pelvivel.biz2.view.ezb.EzbExamListView
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.just.agentweb.geek.hois3.HiosHelperNew

class EzbStudyExamListContentChildListFragment : CommonListFragment<BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>>(), EzbExamListView {
    private var mPresenter: EzbExamListPresenter? = null
    /**
     * Set in getAdapter, which has to run before the click handlers read rows from it.
     */
    private lateinit var mAdapter: StudyExamListAdapter
    private var mMessageReceiver: MessageReceiverIndex? = null

    override fun getAdapter(): BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder> {
        mAdapter = StudyExamListAdapter(ArrayList())
        return mAdapter
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            // The presenter is built on the first page request and attached to this fragment as
            // its view, so later pages reuse it.
            mPresenter = EzbExamListPresenter().apply { onCreate(this@EzbStudyExamListContentChildListFragment) }
        }
        // The receiver is registered once and unregistered in onDestroy
        if (mMessageReceiver == null) {
            mMessageReceiver = MessageReceiverIndex()
            val filter = IntentFilter()
            // Sets the receiver's priority to 1000 within this filter.
            filter.priority = 1000
            filter.addAction("EzbStudyExamlist")
            LocalBroadcastManagers.getInstance(activity).registerReceiver(mMessageReceiver, filter)
        }
        // If result is null, no request is sent, and no callback arrives for this page.
        AppModel.userBean.result?.let { result ->
            mPresenter?.getEzbExamList("", result.idCardHash, result.orgId, mNextRequestPage.toString(), PAGE_SIZE.toString())
        }
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

    }

    override fun handleItemChildClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Navigation needs both the row's isCanExam flag and a true result from
        // MultiClickUtils.Muitilick().
        if (mAdapter.getItem(position)!!.isCanExam && MultiClickUtils.Muitilick()) {
            val examId = mAdapter.getItem(position)?.id
            // examId is joined onto the literal text by string concatenation, so a null id is
            // written as the text "null".
            HiosHelperNew.resolveAd(activity, activity, "dataability://" + AppUtils.getAppPackageName() +".hs.act.slexam.AnswerActivity{act}?" +
                    "examId={s}" + examId + "&type={s}exam")
        }
        // Runs apart from the check above, so a row with status "4" shows the toast whether or not
        // it navigated.
        if (mAdapter.getItem(position)!!.status == "4"){
            ToastUtils.showLong("此测试已结束")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        // Pairs with the one-time registration in doNetWork.
        LocalBroadcastManagers.getInstance(activity).unregisterReceiver(mMessageReceiver)
    }

    override fun OnEzbExamListSuccess(bean: MutableList<FEzbExamListResponseBean.ListBean>?) {
        // A null list only ends the refresh as successful and leaves the adapter's data as it was.
        if (bean == null || "".equals(bean)) {
            refreshLayout1.finishRefresh(true)
        } else {
            OnOrderSuccess(bean)
        }
    }

    override fun OnEzbExamListNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbExamListFail(msg: String?) {
        OnOrderFail()
    }

    inner class MessageReceiverIndex : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("EzbStudyExamlist" == intent.action) {
                    // Starts a pull-refresh, which reloads from the first page. Any exception here
                    // is caught and dropped, so a broadcast cannot crash the app.
                    refreshLayout1.autoRefresh()
                }
            } catch (e: Exception) {
            }
        }
    }
}
