/*
 * Shows a paged, single-column list of announcements. findviewAdd creates the adapter and
 * presenter and reads the tab id. retryDataAdd asks the presenter for page mNextRequestPage of
 * size PAGE_SIZE, using the user's org id and ID-card hash. The three presenter callbacks pass the
 * outcome to the inherited OnOrderSuccess, OnOrderNodata or OnOrderFail. A tapped row is marked
 * read and opens the H5WebAct action with its URL. The presenter exists only from findviewAdd
 * until onDestroy releases it.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.AnnounceAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean
import com.pelvivel.biz2.presenter.ezb.EzbAnnouncementListPresenter
import com.pelvivel.biz2.view.ezb.EzbAnnouncementListView
import com.pelvivel.ezhibu.R
import java.net.URLEncoder

class XXDTFragment2 : XXDTFragment(), EzbAnnouncementListView {

    private var mPresenter2: EzbAnnouncementListPresenter? = null
    private var mAdapter: AnnounceAdapter? = null
    /**
     * Holds the tab's id converted with toInt, and stays 0 when no TabBean argument is present.
     */
    private var type = 0
    /**
     * Read once when the fragment is constructed, while the click handler reads the user again
     * from AppModel on each tap.
     */
    private var userBean = AppModel.getUserBean()

    /**
     * Shows the loading state, then hands this fragment's adapter to the inherited init_adapter,
     * the same as emptyviewAdd and refreshLayoutAdd do.
     */
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        // The safe cast yields null for a missing or differently typed argument, which leaves type
        // at 0.
        val tabData = arguments?.getSerializable("tabData") as? TabBean
        if (tabData != null) {
            type = tabData.id.toInt()
        }
        mAdapter = AnnounceAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter2 = EzbAnnouncementListPresenter()
        mPresenter2?.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter2?.onDestory()
    }


    /**
     * A missing user result sends empty strings for orgId and idHashCard rather than skipping the
     * request. Page and limit travel as text, so page 2 with a size of 10 is sent as "2" and "10".
     */
    override fun retryDataAdd() {
        // the first parameter is left at its default value
        mPresenter2?.getEzbAnnouncementListData(
                orgId = userBean.result?.orgId ?: "",
                page = mNextRequestPage.toString()!!,
                limit = PAGE_SIZE.toString()!!,
                idHashCard = userBean.result?.idCardHash ?: "")
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onAnnouncementListFail(message: String) {
        OnOrderFail()
    }

    override fun onAnnouncementListNoData(message: String) {
        OnOrderNodata()
    }

    override fun onAnnouncementListSuccess(bean: FEzbAnnounceListBean) {
        OnOrderSuccess(bean.list)
    }

    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.getData()?.get(position)?.status = 1
            // Redraws only the tapped row, so its new status 1 shows without rebinding the whole
            // list.
            mAdapter?.notifyItemChanged(position)
            val appUrl = mAdapter?.getData()?.get(position)?.appUrl
            appUrl?.let {
                // Builds an implicit intent from the running app's package, so package p resolves
                // to the action "p.hs.act.slbapp.H5WebAct".
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                // The hash is URL-encoded in UTF-8 and joined with "&", so it extends any query
                // appUrl already has. A hash "a+b" is sent as "a%2Bb".
                intent.putExtra("url", it + "&idCardHash=" + URLEncoder.encode(AppModel.getUserBean().result?.idCardHash ?: "", "UTF-8"))
                startActivity(intent)
            }
        }

    }
}
