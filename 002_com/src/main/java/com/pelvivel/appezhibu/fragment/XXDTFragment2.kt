/*
 * Lists announcements for the logged-in user's organization and opens a tapped one in the app's
 * web screen with the user's id hash attached. findviewAdd creates the adapter and an
 * EzbAnnouncementListPresenter bound to this fragment, which both retryDataAdd and refresh rely
 * on. onDestroy calls the presenter's onDestory after the fragment's own teardown. The success,
 * no-data and fail callbacks map onto the inherited OnOrderSuccess, OnOrderNodata and OnOrderFail.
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
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbAnnouncementListPresenter
import com.pelvivel.biz2.view.ezb.EzbAnnouncementListView
import com.pelvivel.ezhibu.R

import java.net.URLEncoder

class XXDTFragment2 : XXDTFragment(), EzbAnnouncementListView {

    private var type = 0

    private var mAdapter: AnnounceAdapter? = null

    /**
     * This is read once when the fragment is constructed, so every request keeps using that user's
     * orgId and idCardHash. Each falls back to an empty string when absent.
     */
    private var userBean: FgrxxBean? = AppModel.getUserBean()

    override fun getLayoutId(): Int = R.layout.fragmentyewulist1_common2

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // the first parameter keeps its default value
        mPresenter2?.getEzbAnnouncementListData(orgId = userBean?.result?.orgId ?:"", page = mNextRequestPage.toString(), limit = PAGE_SIZE.toString(), idCardHash = userBean?.result?.idCardHash ?:"")
    }

    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.data?.get(position)?.status = 1
            mAdapter?.notifyItemChanged(position)
            mAdapter?.data?.get(position)?.appUrl?.let {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                var url = it
                // The hash is URL-encoded before it is appended, so a hash a+b/c is sent as
                // a%2Bb%2Fc. Unlike the userBean field, this reads the user record at tap time.
                val idCardHash = URLEncoder.encode(AppModel.getUserBean().result.idCardHash, "UTF-8")
                url += "&idCardHash=$idCardHash"
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        (arguments?.getSerializable("tabData") as? TabBean)?.let {
            type = it.id
        }
        mAdapter = AnnounceAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter2 = EzbAnnouncementListPresenter()
        mPresenter2!!.onCreate(this)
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
        mPresenter2?.onDestory()
    }

    override fun onAnnouncementListSuccess(bean: FEzbAnnounceListBean) {
        // The list is handed over as it arrives, with no null or empty check here, unlike the
        // notice fragment.
        OnOrderSuccess(bean.list)
    }

    override fun onAnnouncementListNoData(message: String) {
        OnOrderNodata()
    }

    override fun onAnnouncementListFail(message: String) {
        OnOrderFail()
    }

    private var mPresenter2: EzbAnnouncementListPresenter? = null

}
