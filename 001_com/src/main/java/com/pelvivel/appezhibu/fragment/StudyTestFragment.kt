/*
 * Pages through the current user's exam list and lets a tap open an exam. findviewAdd creates the
 * adapter and the presenter. retryDataAdd asks for the page at mNextRequestPage with PAGE_SIZE,
 * using the user's idCardHash and orgId. The presenter answers through the three EzbExamListView
 * callbacks, which pass results on to the base class's OnOrderSuccess, OnOrderNodata or
 * OnOrderFail.
 */
package com.pelvivel.appezhibu.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.StudyTestAdapter
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.biz2.presenter.ezb.EzbExamListPresenter
import com.pelvivel.biz2.view.ezb.EzbExamListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList
import com.just.agentweb.geek.hois3.HiosHelperNew

class StudyTestFragment : SlbBaseFragmentViewPageYewuList(), EzbExamListView {
    private var mAdapter: StudyTestAdapter? = null
    private var mPresenter: EzbExamListPresenter? =null
    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun findviewAdd() {
        recyclerView1.setLayoutManager(GridLayoutManager(activity,1,1,false))
        mAdapter = StudyTestAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter = EzbExamListPresenter()
        mPresenter?.onCreate(this)

    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    override fun retryDataAdd() {
        // No request is sent when there is no user bean or it has no result, so the list is left
        // as it was.
        AppModel.userBean?.let {
            it.result?.let {result->
                mPresenter?.getEzbExamList("",result.idCardHash,result.orgId,mNextRequestPage.toString(),PAGE_SIZE.toString())
            }
            }

    }

    override fun onclickAdd() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var data = (mAdapter?.getItem(position) as FEzbExamListResponseBean.ListBean?)!!
            // Only items flagged isCanExam open the answer page, with the item id as examId and
            // exam as type in the route string.
            if(data.isCanExam){
                var id = (mAdapter?.getItem(position) as FEzbExamListResponseBean.ListBean?)?.id
                HiosHelperNew.resolveAd(activity,activity,"dataability://"+AppUtils.getAppPackageName() +".hs.act.slexam.AnswerActivity{act}?examId={s}"+id+"&type={s}exam")
            }
            var data1 = (mAdapter?.getItem(position) as FEzbExamListResponseBean.ListBean?)!!

            // Status "4" only shows the test-ended toast. This check runs after the isCanExam one,
            // so an item with both would open the page and also show the toast.
            if(data1.status == "4"){
                ToastUtils.showLong("此测试已结束")
            }
        }
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun OnEzbExamListSuccess(list: MutableList<FEzbExamListResponseBean.ListBean>?) {
        // A null or empty page is treated as no data instead of a success with zero items.
        if(list.isNullOrEmpty())
            OnOrderNodata()
        else
            OnOrderSuccess(list as MutableList<Any>)
    }

    override fun OnEzbExamListNodata(s: String?) {
        s?.let { ToastUtils.showLong(it) }
        OnOrderNodata()
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun OnEzbExamListFail(s: String?) {
        s?.let { ToastUtils.showLong(it) }
        OnOrderFail()

    }
}
