/*
 * Shows a paged list of activities for one category and opens a detail screen when a row is
 * tapped. findviewAdd reads the category bean from the arguments, registers with EventBus, sets
 * the year to the current one and starts paging at 0. doNetWork requests each page. The
 * presenter's success, no-data and failure callbacks forward to OnOrderSuccess, OnOrderNodata and
 * OnOrderFail. A MY_EZBHD_UPDATE event changes the year and reloads the list.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.CalendarUtil
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.BranchEventDetailActivity
import com.pelvivel.appezhibu.adapter.BrachActivityAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.biz2.presenter.ezb.EzbActivityListPresenter
import com.pelvivel.biz2.view.ezb.EzbActivityListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BranchActivityItemFragment : CommonListFragment<BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>>(), EzbActivityListView {
    /**
     * Assigned only in getAdapter, which must run before onEzbhdUpdate reads it.
     */
    private lateinit var mAdapter: BrachActivityAdapter
    private lateinit var bean: EzbActivityTypesBean.EzbActivityTypeBean
    /**
     * Year filter sent with every page request; it starts as the current year and changes on
     * MY_EZBHD_UPDATE events.
     */
    private var year: String? = null
    /**
     * Re-read from the arguments on each doNetWork; empty or null picks the branch detail title
     * over the personal one.
     */
    private var idCardHash: String? = null
    override fun getAdapter(): BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder> {
        mAdapter = BrachActivityAdapter()
        return mAdapter
    }

    override fun findviewAdd() {
        super.findviewAdd()
        EventBus.getDefault().register(this)
        year = CalendarUtil.getCurrentYear().toString()
        mNextRequestPage = 0
        arguments?.apply {
            bean = getSerializable("bean") as EzbActivityTypesBean.EzbActivityTypeBean
        }
    }
    private var mPresenter: EzbActivityListPresenter? = null
    public override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        var data = adapter.getItem(position)
        // Opens the detail only for ListBean rows, and only when MultiClickUtils.Muitilick()
        // returns true.
        if (data is FEzbActivityListBean.ListBean && MultiClickUtils.Muitilick()) {
            var intent = Intent(activity, BranchEventDetailActivity::class.java)
            intent.putExtra("id", data.meeting_id)
            intent.putExtra("year", data.year)
            if (TextUtils.isEmpty(idCardHash)) {
                intent.putExtra("title", "支部活动详情")
            } else {
                intent.putExtra("title", "我的活动详情")
            }
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEzbhdUpdate(event: YearRespEvent) {
        if (event.code.equals("MY_EZBHD_UPDATE")) {
            year = event.year
            // Calls init_adapter on the existing adapter and then retryDataAdd, so the list is
            // requested again with the new year.
            init_adapter(mAdapter)
            retryDataAdd()
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) mPresenter = EzbActivityListPresenter().also { it.onCreate(this) }
        var branchId: String? = AppModel.getUserBean()?.result?.orgId
        val list = bean.list
        // Sub-category values of the current type; null when it has none
        val classificationIds: ArrayList<String>? = if (list == null || list.isEmpty()) null else list.mapTo(ArrayList<String>()) { it.value }
        idCardHash = arguments?.getString("idCardHash", null)
        // branchId is null when no user bean or result is stored, and classificationIds is null
        // for a type without sub-categories.
        mPresenter?.getEzbActivityList("/grzq/api/v1/inter/meeting/queryPage", branchId, year, bean.value, classificationIds, idCardHash, mNextRequestPage, PAGE_SIZE)
    }

    override fun onDestroy() {
        // Clears every sticky event on the default bus, not only this fragment's, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun OnEzbActivityListSuccess(bean: FEzbActivityListBean?) {
        // The !! throws NullPointerException if the presenter reports success with a null bean.
        OnOrderSuccess(bean!!.list)
    }

    override fun OnEzbActivityListNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbActivityListFail(msg: String?) {
        OnOrderFail()
    }

    companion object {
        fun getInstance(bean: EzbActivityTypesBean.EzbActivityTypeBean, idCardHash: String?): BranchActivityItemFragment {
            val fragment = BranchActivityItemFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            // Stored with putSerializable but read back with getString; this works because a
            // String is Serializable, and a null value reads back as null.
            bundle.putSerializable("idCardHash", idCardHash)
            fragment.arguments = bundle
            return fragment
        }
    }

}
