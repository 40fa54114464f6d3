/*
 * Shows a single-column ranking list from EzbRankPresenter in a DZHonorAdapter. findviewAdd builds
 * everything, calls init_adapter right away and sets the row click there, which leaves onclickAdd
 * empty. Tapping a row opens ZBHonorDetailActivity with the row's id. A null result from the
 * presenter counts as no data.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.ZBHonorDetailActivity
import com.pelvivel.appezhibu.adapter.DZHonorAdapter
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.biz2.presenter.ezb.EzbRankPresenter
import com.pelvivel.biz2.view.ezb.EzbRankView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList

class ZBHonorFragment : SlbBaseFragmentViewPageYewuList(), EzbRankView {
    private var mPresenter: EzbRankPresenter? = null
    /**
     * Being lateinit, this must be assigned in findviewAdd before donetworkAdd, emptyviewAdd or
     * refreshLayoutAdd read it. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: DZHonorAdapter

    /**
     * A success callback whose bean or result is null is shown as the no-data state, not as a
     * failure.
     */
    override fun OnEzbRankSuccess(bean: FEzbRankBean?) {
        if (bean?.result == null)
            OnOrderNodata()
        else
            OnOrderSuccess(bean.result)

    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun findviewAdd() {
        mAdapter = DZHonorAdapter()
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        recyclerView1.adapter = mAdapter
        mPresenter = EzbRankPresenter()
        mPresenter?.onCreate(this)

        init_adapter(mAdapter)
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var intent = Intent(activity, ZBHonorDetailActivity::class.java)
            // If the item is not a FEzbRankBean.ResultBean, the safe cast gives null and the
            // detail screen receives a null id.
            intent.putExtra("id", (adapter.getItem(position) as? FEzbRankBean.ResultBean)?.id)
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun retryDataAdd() {
        // The return inside let leaves retryDataAdd, so OnOrderFail runs only when the user,
        // result or orgId is null.
        AppModel.getUserBean()?.result?.orgId?.let {
            mPresenter?.getEzbRank("", it!!)
            return
        }
        OnOrderFail()
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onclickAdd() {

    }

    override fun OnEzbRankFail(s: String?) {
        OnOrderFail()
    }

    override fun OnEzbRankNodata(s: String?) {
        OnOrderNodata()
    }
}
