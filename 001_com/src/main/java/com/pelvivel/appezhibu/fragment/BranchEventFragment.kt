/*
 * Shows a paged list of branch events for one tab and drives it with two presenters. The tab comes
 * from the fragment arguments. While no data type is set, a retry first fetches the event
 * dictionary and stores the value of its first entry as the type, then requests the activity list;
 * once a type is set, retries go straight to the list. Search text and type from addSearchParam
 * are sent as filters. The list callbacks are passed to the base class success, no-data or fail
 * handlers, and tapping an item opens the detail screen.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.BranchEventDetailActivity
import com.pelvivel.appezhibu.adapter.BrachEventAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.biz2.presenter.ezb.EzbActivityListPresenter
import com.pelvivel.biz2.presenter.ezb.EzbBrachEventDictPresenter
import com.pelvivel.biz2.view.ezb.EzbActivityListView
import com.pelvivel.biz2.view.ezb.EzbBrachEventDictView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList
import java.util.Calendar

class BranchEventFragment : SlbBaseFragmentViewPageYewuList(), EzbActivityListView,
    EzbBrachEventDictView {

    private var mAdapter: BrachEventAdapter? = null

    private var mPresenter: EzbActivityListPresenter? = null
    private var mBranchEventDict: EzbBrachEventDictPresenter? = null


    private var mTabBean: TabBean? = null

    private var mMeetName: String? = null
    private var mDataType: String? = null


    companion object {
        /**
         * The tab is stored in the arguments under "tabBean" so that findviewAdd can read it back,
         * including after the fragment is recreated.
         */
        fun getInstance(bean: TabBean): BranchEventFragment {
            return BranchEventFragment().apply {
                val b = Bundle()
                b.putSerializable("tabBean", bean)
                arguments = b
            }
        }
    }


    /**
     * Only stores the filters; nothing is fetched until a refresh or retry reaches
     * requestBranchEventData. A non-null searchType also makes retryDataAdd skip the dictionary
     * lookup.
     */
    fun addSearchParam(searchContent: String, searchType: String) {
        mMeetName = searchContent
        mDataType = searchType
    }


    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    /**
     * Each presenter is bound to this fragment as its view here and released in onDestroy.
     */
    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        // 获取参数
        (arguments?.getSerializable("tabBean") as? TabBean)?.let {
            mTabBean = it
        }
        mAdapter = BrachEventAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter = EzbActivityListPresenter()
        mBranchEventDict = EzbBrachEventDictPresenter()
        mPresenter?.onCreate(this)
        mBranchEventDict?.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        mBranchEventDict?.onDestory()
    }

    /**
     * Runs the base refresh step and then the same fetch path that a retry takes.
     */
    fun refresh() {
        refreshLayoutAdd()
        retryDataAdd()
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    /**
     * 网络请求获取数据
     */
    fun requestBranchEventData() {
        val orgId = AppModel.userBean.result.orgId
        val idCardHash = AppModel.userBean.result.idCardHash
        val tabBean = mTabBean
        // With no tab there is nothing to query, so the list is reported as failed and no request
        // is made.
        if (tabBean == null) {
            OnOrderFail()
            return
        }
        // The year is always the current calendar year and account is always empty. Only the tab
        // titled "我的活动" sends the user's idCardHash as joinUserId. Empty search values are sent as
        // null.
        mPresenter?.run {
            getEzbActivityList(
                account = "",
                orgId = orgId,
                year = Calendar.getInstance().get(Calendar.YEAR).toString(),
                pageNum = mNextRequestPage.toString(),
                pageSize = PAGE_SIZE.toString(),
                joinUserId = if (tabBean.title == "我的活动") idCardHash else null,
                meetName = if (mMeetName.isNullOrEmpty() || tabBean == null) null else mMeetName,
                dataType = if (mDataType.isNullOrEmpty() || tabBean == null) null else mDataType
            )
        }
    }


    /**
     * A null mDataType means neither a search nor the dictionary has set a type yet, so the
     * dictionary is fetched and its callback continues on to the list.
     */
    override fun retryDataAdd() {
        if (mDataType != null) {
            requestBranchEventData()
        } else {
            mBranchEventDict?.getBrachEventDict()
        }
    }

    override fun onclickAdd() {
        // Clicked items that are not FEzbActivityListBean.ListBean are ignored.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            (item as? FEzbActivityListBean.ListBean)?.let { bean ->
                val intent = Intent(activity, BranchEventDetailActivity::class.java).apply {
                    putExtra("id", bean.meeting_id)
                    putExtra("year", bean.year)
                }
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    /**
     * A null list counts as no data, while an empty but non-null list still goes to
     * OnOrderSuccess.
     */
    override fun OnEzbActivityListSuccess(bean: FEzbActivityListBean?) {
        bean?.list?.let { OnOrderSuccess(it) } ?: OnOrderNodata()
    }

    override fun OnEzbActivityListFail(err: String?) {
        OnOrderFail()
    }

    override fun OnEzbActivityListNodata(err: String?) {
        OnOrderNodata()
    }

    /**
     * If the result is null or empty, mDataType stays null and the list is requested without a
     * type, so the next retry fetches the dictionary again. A null bean is a failure.
     */
    override fun OnBrachEventDictSuccess(bean: EzbBrachEventDict?) {
        bean?.run {
            mDataType = result?.firstOrNull()?.value
            requestBranchEventData()

        } ?: OnOrderFail()
    }

    /**
     * Both dictionary failure paths show the server message as a long toast, and an empty toast
     * when the message is null.
     */
    override fun OnBrachEventDictNoData(err: String?) {
        OnOrderFail()
        ToastUtils.showLong(err ?: "")
    }

    override fun OnBrachEventDictFail(err: String?) {
        OnOrderFail()
        ToastUtils.showLong(err ?: "")
    }


}
