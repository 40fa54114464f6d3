/*
 * Lists hotspot items in a horizontal RecyclerView and opens a tapped item's link_url in a web
 * activity. It reuses DtDsgzhAdapter and follows the same order as DsgzhFragment: setup creates
 * the presenter, hands this fragment to it, builds the layout and adapter, and then requests;
 * refresh repeats the request. Success replaces the adapter contents, and success, no-data and
 * fail each call notifyRefresh. The presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjDssphBinding
import com.pelvivel.appindexdt.main.adapter.recommend.DtDsgzhAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyView

class DssphFragment : SlbBaseDataBindingFragment<FragmentTjDssphBinding>(), DtPartyView {
    private lateinit var dtPartyPresenter: DtPartyPresenter
    private lateinit var mAapter: DtDsgzhAdapter
    override fun OnPartySuccess(bean: DtPartyBean) {
        // Replaces the whole list, so repeated refreshes do not stack duplicate items.
        mAapter.setNewData(bean.list_data)
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        dtPartyPresenter.onDestory()
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        dtPartyPresenter = DtPartyPresenter()
        dtPartyPresenter.onCreate(this)
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        // The adapter must exist before doNetwork runs, since OnPartySuccess uses this lateinit
        // field.
        mAapter = DtDsgzhAdapter()
        mDataBinding.recyclerView.adapter = mAapter
        // The !! throws if getItem returns null for the clicked position.
        mAapter.setOnItemClickListener { adapter, view, position ->
            val item = mAapter.getItem(position)!!
            val linkUrl = item.link_url
            StartUtil.startWebAct(requireActivity(), linkUrl, false)
        }
        doNetwork()

    }

    override fun OnParty1Nodata(bean: String) {
        notifyRefresh()
    }

    override fun OnPartyFail(msg: String) {
        notifyRefresh()
    }

    fun doNetwork() {
        // The request matches DsgzhFragment's except for the FsHttpUrls.Recommend_DSSPH argument.
        dtPartyPresenter.getPartyList(
            "/api/index/v1/app/hotspot",
            "0",
            5,
            FsHttpUrls.Recommend_DSSPH
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_dssph
    }

    override fun refresh() = true.also {
        doNetwork()
    }


}
