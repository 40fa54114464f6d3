/*
 * Shows a one-column, paged list of rows from the hotspot endpoint and opens a tapped row's link
 * in a web screen. CommonListFragment calls doNetWork with the page number and size. The presenter
 * created in findviewAdd sends the request and answers through the three DtPartyView callbacks.
 * These pass the rows, the failure or the empty state on to the base's OnOrder methods. The
 * presenter is released in onDestroyView.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.main.adapter.recommend.NightReadingAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyView

class NightReadListFragment : CommonListFragment<NightReadingAdapter>(), DtPartyView {
    override fun getAdapter(): NightReadingAdapter = NightReadingAdapter()

    /**
     * Paging starts at page 0 with 20 rows per page.
     */
    override fun getInitialPageNum(): Int = 0
    override fun getInitialPageSize(): Int = 20


    override fun doNetWork(pageNum: Int, pageSize: Int) {
        // 列表网络请求
        dtPartyPresenter?.getPartyList("/api/index/v1/app/hotspot", pageNum.toString(), pageSize, FsHttpUrls.Night_Read)
    }


    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The row must be a DtPartyBean.ListDataBean; a null item fails at the !! and any other
        // type fails at the cast.
        StartUtil.startWebAct2(requireActivity(), (mAdapter1.getItem(position)!! as DtPartyBean.ListDataBean).link_url, false, true)
    }
    private var dtPartyPresenter: DtPartyPresenter? = null
    override fun findviewAdd() {
        super.findviewAdd()
        dtPartyPresenter = DtPartyPresenter().apply {
            onCreate(this@NightReadListFragment)
        }
        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 1
    }
    override fun OnPartySuccess(bean: DtPartyBean?) {
        // A null bean passes null rows on to the base.
        OnOrderSuccess(bean?.list_data)
    }

    override fun OnPartyFail(s: String?) {
        OnOrderFail()
    }

    override fun OnParty1Nodata(s: String?) {
        OnOrderNodata()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dtPartyPresenter?.onDestory()
    }
}
