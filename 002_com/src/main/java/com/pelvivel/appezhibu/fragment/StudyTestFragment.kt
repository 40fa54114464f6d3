/*
 * Shows the current user's exams in a one-column list and opens an exam when its item is tapped.
 * findviewAdd builds the adapter and an EzbExamListPresenter registered with this fragment as its
 * view. It must run before retryDataAdd, whose request goes through that presenter. The presenter
 * answers through the three OnEzbExamList callbacks, which map each result onto the inherited
 * OnOrderSuccess, OnOrderNodata or OnOrderFail calls.
 */
package com.pelvivel.appezhibu.fragment

import android.app.Activity

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.StudyTestAdapter
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.biz2.presenter.ezb.EzbExamListPresenter
import com.pelvivel.biz2.view.ezb.EzbExamListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList
import com.just.agentweb.geek.hois3.HiosHelperNew

class StudyTestFragment : SlbBaseFragmentViewPageYewuList(), EzbExamListView{

    private var mAdapter: StudyTestAdapter? = null
    private var mPresenter: EzbExamListPresenter? = null

    override fun getLayoutId(): Int = R.layout.fragmentyewulist1_common2

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
       // The request is sent only when a logged-in user record with a result exists; otherwise
       // nothing is sent and no callback fires.
       AppModel.getUserBean()?.result?.let {
            mPresenter?.getEzbExamList("", it.idCardHash,it.orgId, mNextRequestPage.toString(), PAGE_SIZE.toString())
        }
    }

    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
              if (mAdapter?.getItem(position)!!.isCanExam) {
                  val examId = mAdapter?.getItem(position)?.id
                  HiosHelperNew.resolveAd(activity as Activity?, activity, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slexam.AnswerActivity{act}?examId={s}" + examId + "&type={s}exam"// 超链接跳转
            )}
            val bean = mAdapter?.getItem(position)!!
            // This is checked separately from isCanExam, so status 4 shows the ended-test toast
            // whether or not a link was opened.
            if (bean.status == "4"){
                  ToastUtils.showLong("此测试已结束")
              }
        }
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = StudyTestAdapter()
        recyclerView1.adapter = mAdapter
        this.mPresenter = EzbExamListPresenter()
        this.mPresenter!!.onCreate(this)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun OnEzbExamListSuccess(bean: MutableList<FEzbExamListResponseBean.ListBean>?) {
        // A null or empty list falls through to the no-data path, so an empty list from the
        // presenter ends in OnOrderNodata rather than OnOrderSuccess.
        bean?.takeIf { it.isNotEmpty() }?.let {
            OnOrderSuccess(it)
            return
        }
        OnOrderNodata()
    }

    override fun OnEzbExamListNodata(msg: String?) {
        msg?.let { ToastUtils.showLong(it) }
        OnOrderNodata()
    }

    override fun OnEzbExamListFail(msg: String?) {
        msg?.let { ToastUtils.showLong(it) }
        OnOrderFail()
    }

}
