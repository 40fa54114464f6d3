/*
 * Lists learning-record shares in one column, opens a share's appUrl in a web activity, and starts
 * LearnRecordShareActivity from the add button. Loading takes two steps: while dataType is
 * unknown, a dictionary request runs first. Its success callback takes the entry named 全部, stores
 * that entry's value in dataType, then requests the share list. The list callbacks forward to
 * OnOrderSuccess, OnOrderNodata or OnOrderFail. findviewAdd creates the adapter and both
 * presenters, and setup finds the add button that onclickAdd wires up.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.LearnRecordShareActivity
import com.pelvivel.appezhibu.adapter.LearnRecordShareAdapter
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.presenter.ezb.EzbBrachDictPresenter
import com.pelvivel.biz2.presenter.ezb.EzbLearningRecordShareListPresenter
import com.pelvivel.biz2.view.ezb.EzbBrachDictView
import com.pelvivel.biz2.view.ezb.EzbLearningRecordShareListView
import com.pelvivel.ezhibu.R

class XXDTFragment4 : XXDTFragment(),
    EzbLearningRecordShareListView,
    EzbBrachDictView {

    private val userBean = AppModel.getUserBean()
    private var learningRecordShareListPresenter: EzbLearningRecordShareListPresenter? = null
    private var brachDictPresenter: EzbBrachDictPresenter? = null
    private var ivAddShare: ImageView?=null
    private var mAdapter: LearnRecordShareAdapter? = null
    private val orgId: String="78881d4e-5b18-11e7-aa8f-0050569a68e4"
    private val orgIdPath: String="030b9e46-b8ea-47ec-9feb-fb8c3eead801"

    override fun getLayoutId(): Int {
        return R.layout.fragment_xxdt4
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // rootView may be null, which leaves ivAddShare null, so onclickAdd attaches no button
        // listener.
        ivAddShare=rootView?.findViewById(R.id.iv_addShare)
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // Once a dictionary reply has set dataType, retries go straight to the list; otherwise the
        // dictionary is fetched again.
        if (dataType!=null)
            learningRecordShareListPresenter?.getLearningRecordShareListData("",dataType!!,mNextRequestPage, PAGE_SIZE)
        else
            brachDictPresenter?.getBrachDict()
    }

    override fun onclickAdd() {
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.get(position)?.let {
                val act = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                // A null appUrl is passed as an empty string, so the web activity still starts.
                act.putExtra("url", it.appUrl?:"")
                startActivity(act)
            }
        }
        ivAddShare?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                startActivity(Intent(activity,LearnRecordShareActivity::class.java))
            }
        })
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false)
        mAdapter = LearnRecordShareAdapter()
        recyclerView1.adapter = mAdapter!!
        learningRecordShareListPresenter = EzbLearningRecordShareListPresenter()
        learningRecordShareListPresenter!!.onCreate(this)
        brachDictPresenter=EzbBrachDictPresenter()
        brachDictPresenter!!.onCreate(this)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are released after the base class's own teardown.
        learningRecordShareListPresenter?.onDestory()
        brachDictPresenter?.onDestory()
    }

    override fun onLearningRecordShareListSuccess(bean: EzbLearningRecordShareListBean) {
        OnOrderSuccess(bean.list)
    }

    override fun onLearningRecordShareNoData(message: String) {
        OnOrderNodata()
    }

    override fun onLearningRecordShareListFail(message: String) {
        OnOrderFail()
    }

    override fun OnEzbBrachDictSuccess(bean: FEzbBrachDict) {
        // Only the first entry named 全部 counts; if none matches or result is null, neither a list
        // request nor a failure callback follows.
        bean.result?.firstOrNull { it.name=="全部" }?.apply {
            dataType = value
            // Example: a matching entry whose value is null sets dataType to null and ends in
            // OnOrderFail, so the next retry asks for the dictionary again.
            value?.apply {
                learningRecordShareListPresenter?.getLearningRecordShareListData("",this,mNextRequestPage,PAGE_SIZE)
            }?:OnOrderFail()
        }
    }

    override fun OnEzbBrachDictsNodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnEzbBrachDictFail(msg: String) {
        OnOrderFail()
    }

}
