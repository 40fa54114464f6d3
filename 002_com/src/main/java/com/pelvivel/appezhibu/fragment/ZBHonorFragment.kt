/*
 * Shows a one-column ranking list from EzbRankPresenter for the user's orgId, and opens
 * ZBHonorDetailActivity with the tapped row's id. findviewAdd must run before the other hooks,
 * because mAdapter is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 * The rank callbacks map to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.ZBHonorDetailActivity
import com.pelvivel.appezhibu.adapter.DZHonorAdapter
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.biz2.presenter.ezb.EzbRankPresenter
import com.pelvivel.biz2.view.ezb.EzbRankView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList

class ZBHonorFragment : SlbBaseFragmentViewPageYewuList(), EzbRankView {

    private lateinit var mAdapter: DZHonorAdapter
    private var mPresenter: EzbRankPresenter? = null


    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun donetworkAdd() {
        //初次网络连接时，loading页
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // The user bean is read again on every retry. A missing result or orgId fails at once
        // without sending a request, while a null presenter makes the call do nothing and reports
        // no failure.
        AppModel.getUserBean().result?.orgId?.also {
            mPresenter?.getEzbRank("",it)
        } ?: OnOrderFail()
    }

    override fun onclickAdd() {

    }

    override fun findviewAdd() {
        mAdapter = DZHonorAdapter()
        recyclerView1.layoutManager = GridLayoutManager(
            activity,
            1,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView1.adapter = mAdapter

        mPresenter = EzbRankPresenter()
        mPresenter!!.onCreate(this)
        init_adapter(mAdapter)

        // Item clicks are wired here instead of in onclickAdd. A row that is not a
        // FEzbRankBean.ResultBean sends a null id extra.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ZBHonorDetailActivity::class.java)
            intent.putExtra("id", (adapter.getItem(position) as? FEzbRankBean.ResultBean)?.id)
            startActivity(intent)
        }
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        //刷新逻辑
        init_adapter(mAdapter)
    }

    override fun OnEzbRankSuccess(bean: FEzbRankBean?) {
        // apply returns the non-null list, so an empty result still goes to OnOrderSuccess; only a
        // null bean or a null result reaches OnOrderNodata.
        bean?.result?.apply {
            OnOrderSuccess(this)
        }?: OnOrderNodata()
    }

    override fun OnEzbRankNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbRankFail(msg: String?) {
        OnOrderFail()
    }

}
