/*
 * Lists the current year's branch events for one tab, page by page, using two presenters.
 * findviewAdd reads the TabBean argument, builds the adapter and creates both presenters.
 * retryDataAdd fetches the event-type dictionary while no type is known. The dictionary callback
 * stores the first entry's value as mDataType and then requests the list. List callbacks pass
 * results to the base class's OnOrderSuccess, OnOrderNodata and OnOrderFail, and tapping a row
 * opens the detail activity.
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

/**
 * @ClassName BranchEventFragment
 * @Description 分会活动
 */
class BranchEventFragment :  SlbBaseFragmentViewPageYewuList(), EzbActivityListView ,EzbBrachEventDictView{


    /**
     * Created in findviewAdd and detached in onDestroy, like mBranchEventDict.
     */
    private var mPresenter: EzbActivityListPresenter? = null
    private var mAdapter: BrachEventAdapter? = null
    private var mTabBean: TabBean? = null

    /**
     * Search filters set by addSearchParam; empty values are sent as null.
     */
    private var mMeetName: String? = null
    private var mDataType: String? = null
    private var mBranchEventDict: EzbBrachEventDictPresenter? = null


    companion object {
        /**
         * Stores the tab under "tabBean", the key findviewAdd reads back.
         */
        fun getInstance(bean: TabBean): BranchEventFragment {
            val fragment = BranchEventFragment()
            val args = Bundle()
            args.putSerializable("tabBean", bean)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    /**
     * Shows the loading state and restarts the adapter; emptyviewAdd does the same.
     */
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // Once mDataType is set, by the dictionary or by a search, the dictionary is not fetched
        // again.
        if (mDataType != null){
            requestBranchEventData()
        }else{
            mBranchEventDict?.getBrachEventDict()
        }

    }

    override fun onclickAdd() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Only ListBean rows open details; other items return without action.
            if (item !is FEzbActivityListBean.ListBean) {
                return@setOnItemClickListener
            }

        val intent2 = Intent(activity, BranchEventDetailActivity::class.java)
        // The detail activity receives the row's meeting_id under "id" and its year under "year".
        intent2.putExtra("id",item.meeting_id)
        intent2.putExtra("year",item.year)
        startActivity(intent2)
        }
    }

    override fun findviewAdd() {
        // A one-column vertical grid, which lays rows out as a plain list.
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        arguments?.let {
            val tabBean = it.getSerializable("tabBean")
            // If the argument is missing or of another type, mTabBean stays null and every list
            // request reports failure.
            if (tabBean is TabBean) {
              mTabBean = tabBean
            }
        }
        mAdapter = BrachEventAdapter( )
        recyclerView1.adapter = mAdapter
        mPresenter = EzbActivityListPresenter()
        mBranchEventDict = EzbBrachEventDictPresenter()
        mPresenter?.onCreate(this)
        mBranchEventDict?.onCreate(this)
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
        mPresenter?.onDestory()
        mBranchEventDict?.onDestory()
    }

    override fun OnEzbActivityListSuccess(bean: FEzbActivityListBean?) {
        // A null bean and a null list are both treated as no data.
        bean?.list?.let {
            OnOrderSuccess(it)
        } ?: OnOrderNodata()
    }

    override fun OnEzbActivityListNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbActivityListFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnBrachEventDictSuccess(bean: EzbBrachEventDict?) {
            bean?.let {
              // Takes the first dictionary entry. An empty or null result leaves mDataType null,
              // so the list is requested without a type and the next retry fetches the dictionary
              // again.
              mDataType =   it.result?.getOrNull(0)?.value
                requestBranchEventData()
            }
    }

    override fun OnBrachEventDictNoData(message: String?) {
        OnOrderFail()
        ToastUtils.showLong(message?:"")
    }

    override fun OnBrachEventDictFail(message: String?) {
        OnOrderFail()
        ToastUtils.showLong(message?:"")
    }

    fun requestBranchEventData(){
        // The organisation id is always sent. The id-card hash is sent only for the tab titled
        // "我的活动".
        val orgId = AppModel.userBean.result.orgId
        val idHash = AppModel.userBean.result.idCardHash
        val e = mTabBean
        if (e != null) {
            mPresenter?.let {
                // The year is the device's current calendar year, and the page number comes from
                // the base class's mNextRequestPage with PAGE_SIZE rows per page.
                it.getEzbActivityList("",
                        orgId,
                        Calendar.getInstance().get(Calendar.YEAR).toString(),
                        mNextRequestPage.toString(),
                        PAGE_SIZE.toString(),
                        if (e.title == "我的活动") idHash else null,
                        if (mMeetName.isNullOrEmpty()) null else mMeetName,
                        if (mDataType.isNullOrEmpty()) null else mDataType
                )
            }
        } else {
            OnOrderFail()
        }
    }

    /**
     * Only stores the filters; call refresh afterwards to reload with them.
     */
    fun addSearchParam(searchContent: String, searchType: String) {
        mMeetName = searchContent
        mDataType = searchType
    }

    /**
     * Restarts the adapter first, then requests data with the current filters.
     */
    fun refresh() {
        refreshLayoutAdd()
        retryDataAdd()
    }

}
