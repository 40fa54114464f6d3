/*
 * Pages through a user's hour-detail records for one year and one action code, and follows the
 * year chosen in the hosting activity. doNetWork, overridden from CommonListFragment, creates the
 * presenter on its first call, takes year and actionCode from the arguments, and calls
 * PersonHourDetails. The presenter callbacks pass a result with data, an empty result or a failure
 * on to OnOrderSuccess, OnOrderNodata or OnOrderFail. An EVENT_DT_US bus event replaces the year
 * and restarts paging from page 0.
 */
package com.pelvivel.appindexdt.personcenter.learning

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.PersonHourDetailAdapter
import com.pelvivel.appindexdt.personcenter.PersonHourDetailFragment
import com.pelvivel.biz2.bean.studycenter.HourDetailBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.PersonHourDetailPresenter
import com.pelvivel.biz2.view.studycenter.HourDetailView
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.BusEvent
import events.EventBusHelper

class LearningTrainingCentralizedListFragment :   CommonListFragment<BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder>>(), HourDetailView {

    private var  mPresenter: PersonHourDetailPresenter? =null
    private lateinit var mAdapter: PersonHourDetailAdapter
    private  var  year:String? =null
    private var  actionCode:String? =null
    private var  et_search:EditText? =null
    companion object {
     fun newInstance(year: String?): PersonHourDetailFragment? {
        val fragment = PersonHourDetailFragment()
        val args = Bundle()
        args.putString("year", year)
        fragment.arguments = args
        return fragment
    }
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hour_detail_fragment
    }

    /**
     * The page and pageSize parameters are not used here. PersonHourDetails reads mNextRequestPage
     * and PAGE_SIZE instead.
     */
    override fun doNetWork(page: Int, pageSize: Int) {
        if (mPresenter == null) {
            mPresenter = PersonHourDetailPresenter()
            mPresenter?.onCreate(this)
        }
        // The year is read from the arguments only while it is null, so a year set by eventFun
        // survives later page loads. The !! throws if the argument is absent.
        if (year == null) {
            year = arguments?.getString("year")!!
        }
        // actionCode is read again from the arguments on every load.
        actionCode = arguments?.getString("actionCode")!!
        PersonHourDetails()

    }

    override fun getAdapter(): BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder> {
        mAdapter = PersonHourDetailAdapter()
        return mAdapter
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

    }

    override fun OnHourDetailSuccess(dataBean: HourDetailBean?) {
        // A null bean or a null list is reported as no data, not as success.
        if (dataBean == null ) {
            OnOrderNodata()
            return
        }
        if(dataBean.datalist == null ) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(dataBean.datalist)
    }

    override fun OnHourDetailFail(fail: String?) {
        OnOrderFail()
    }

    override fun OnHourDetailNodata(nodata: String?) {
        OnOrderNodata()
    }

    fun PersonHourDetails() {
        val fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        // The request is skipped with no callback when the cached user info or its result is
        // missing.
        if (fgrxxBean != null) {
            if (fgrxxBean.result != null) {
                mPresenter?.getPersonHourDetails("/gwapi/us", fgrxxBean.result.idCardHash, year, actionCode,mNextRequestPage,PAGE_SIZE)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so bus events reach this fragment only
        // between the two calls.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        if (mPresenter != null) {
            mPresenter?.onDestory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFun(event: BusEvent) {
        try {
            // Only EVENT_DT_US is handled. Resetting mNextRequestPage to 0 makes the reload start
            // from the first page of the new year, and any exception thrown here is swallowed.
            if (event.getType() == "EVENT_DT_US") {
                year = event.value
                mNextRequestPage =0
                PersonHourDetails()
            }
        } catch (e: Exception) {
        }
    }
}
