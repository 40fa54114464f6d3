/*
 * Shows one activity type's paged list of branch activities, fetched through
 * EzbActivityListPresenter and passed on to the base list fragment's OnOrderSuccess, OnOrderFail
 * and OnOrderNodata. findviewAdd reads the arguments that getInstance builds and sets the year to
 * the current year. For each page, doNetWork then sends the branch id, year, type value, sub-type
 * codes and idCardHash. YearRespEvent posts replace the year or the branch id and reload the list,
 * and a tapped row opens BranchEventDetailActivity with the same year.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appezhibu.activity.BranchEventDetailActivity
import com.pelvivel.appezhibu.adapter.BrachActivityAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean.EzbActivityTypeBean
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.biz2.presenter.ezb.EzbActivityListPresenter
import com.pelvivel.biz2.view.ezb.EzbActivityListView
import com.pelvolin.frame.util.DateUtil
import org.greenrobot.eventbus.EventBus as EventDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BranchActivityItemFragment : CommonListFragment<BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>>(),
    EzbActivityListView {
    /**
     * Set only from the "bean" argument, so the fragment must come from getInstance before
     * doNetWork reads it.
     */
    private lateinit var bean: EzbActivityTypeBean
    private var year: String? = null
    /**
     * Read from the arguments on each doNetWork, so the detail title chosen on click reflects it
     * only after a first request has run.
     */
    private var idCardHash: String? = null
    private var branchId: String? = null
    private var mPresenter: EzbActivityListPresenter? = null
    private lateinit var mAdapter: BrachActivityAdapter
    override fun findviewAdd() {
        super.findviewAdd()
        // Registered here and unregistered in onDestroy; between the two, onEzbhdUpdate receives
        // YearRespEvent posts.
        EventDispatcher.getDefault().register(this)

        year = DateUtil.getCurrentYear().toString()
        val arguments = arguments
        branchId = arguments?.getString("branchId", null)

        // The first request asks for page 0.
        mNextRequestPage = 0

        arguments?.run {
            bean = getSerializable("bean") as EzbActivityTypeBean
        }
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        (adapter.getItem(i) as? FEzbActivityListBean.ListBean)?.run {
            // The detail screen opens only when MultiClickUtils.Muitilick() returns true.
            if (MultiClickUtils.Muitilick()) {
                val intent = Intent(activity, BranchEventDetailActivity::class.java)
                intent.putExtra("id", meeting_id)
                intent.putExtra("year", year)
                // A null or empty idCardHash picks the branch title, and any other value picks the
                // personal one.
                if (TextUtils.isEmpty(idCardHash)) {
                    intent.putExtra("title", "支部活动详情")
                } else {
                    intent.putExtra("title", "我的活动详情")
                }
                startActivity(intent)
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder> {
        mAdapter = BrachActivityAdapter()
        return mAdapter
    }

    override fun onDestroy() {
        // Clears every sticky event on the default bus, not only ones this fragment used, before
        // unregistering.
        EventDispatcher.getDefault().removeAllStickyEvents()
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
        mPresenter?.run {
            onDestory()
        }
    }

    override fun doNetWork(page: Int, pageSize: Int) {
        // The presenter is built on the first page request and bound to this view.
        if (mPresenter == null) {
            mPresenter = EzbActivityListPresenter()
            mPresenter!!.onCreate(this)
        }
        // Maps each sub-type to its value: sub-types with values "a" and "b" give ["a", "b"]. A
        // null or empty list sends null rather than an empty list.
        val codeList = bean.list.takeUnless { it.isNullOrEmpty() }?.run {
            val arrayList = ArrayList<String>()
            forEach {
                arrayList.add(it.value)
            }
            arrayList
        }

        val arguments = arguments
        idCardHash = arguments?.getString("idCardHash", null)

        mPresenter?.getEzbActivityList(
            "/gwapi/ezb/api/v1/inter/meeting/queryPage",
            branchId,
            year,
            bean.value,
            codeList,
            idCardHash,
            page,
            pageSize
        )
    }

    override fun OnEzbActivityListSuccess(fEzbActivityListBean: FEzbActivityListBean?) {
        // A null response throws here through !!; otherwise its list goes to the base class for
        // the current page.
        OnOrderSuccess(fEzbActivityListBean!!.list)
    }

    override fun OnEzbActivityListFail(s: String?) {
        OnOrderFail()
    }

    override fun OnEzbActivityListNodata(s: String?) {
        OnOrderNodata()
    }

    companion object {
        fun getInstance(
            bean: EzbActivityTypeBean,
            idCardHash: String?,
            branchId: String?
        ): BranchActivityItemFragment {
            val fragment = BranchActivityItemFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            bundle.putSerializable("idCardHash", idCardHash)
            bundle.putSerializable("branchId", branchId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Delivered on the main thread, so the adapter and the fields can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEzbhdUpdate(event: YearRespEvent) {
        // Both known codes reset the adapter with init_adapter and request again with
        // retryDataAdd; any other code is ignored.
        when (event.code) {
            "MY_EZBHD_UPDATE" -> {
                // Later page requests use this year, and so do detail screens opened afterwards.
                year = event.year
                init_adapter(mAdapter)
                retryDataAdd()
            }

            // the event's year field carries the branch id here
            "MY_EZBHD_UPDATE_FLOW" -> {
                branchId = event.year
                init_adapter(mAdapter)
                retryDataAdd()
            }
        }
    }

}
