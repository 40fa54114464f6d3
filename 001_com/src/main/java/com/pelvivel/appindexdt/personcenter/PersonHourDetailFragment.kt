/*
 * Shows a paged list of hour details. The base list class calls doNetWork with a page number and
 * size. doNetWork creates the presenter on first use, reads the cached user info, and asks the
 * presenter for one page using the cached idCardHash and the year and type arguments. The
 * presenter answers through the three HourDetailView callbacks, which map onto the base class's
 * OnOrderSuccess, OnOrderNodata or OnOrderFail. onDestroy releases the presenter.
 */
package com.pelvivel.appindexdt.personcenter

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.PersonHourDetailAdapter
import com.pelvivel.biz2.bean.studycenter.HourDetailBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.PersonHourDetailPresenter
import com.pelvivel.biz2.view.studycenter.HourDetailView
import com.pelvivel.libutils.data.MmkvUtils

class PersonHourDetailFragment : CommonListFragment<BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder>>() ,HourDetailView {

    companion object {
        /**
         * Both values go into arguments; doNetWork reads type with !!, so missing arguments throw
         * when a page loads, while a null year is passed on to the request as it is.
         */
        fun newInstance(type: String,year: String?): PersonHourDetailFragment? {
            val fragment = PersonHourDetailFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("year", year)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mPresenter: PersonHourDetailPresenter? = null

    /**
     * A null bean and a null datalist both count as no data rather than failure, so only a
     * non-null list reaches OnOrderSuccess.
     */
    override fun OnHourDetailSuccess(bean: HourDetailBean?) {
        if (bean == null) {
            OnOrderNodata()

            return
        }
        val datalist = bean.datalist
        if (datalist == null) {
            OnOrderNodata()

            return
        }

        OnOrderSuccess(datalist)
    }

    private var et_search : EditText? = null



    override fun setup(view: android.view.View?, savedInstanceState: android.os.Bundle?) {
        super.setup(view, savedInstanceState)
    }

    override fun doNetWork(pageNum: Int, pageSize: Int) {
        if (mPresenter == null) {
            // Inside apply, this is the presenter, so the labelled this@PersonHourDetailFragment
            // is needed to pass the fragment as its view.
            mPresenter = PersonHourDetailPresenter().apply { this.onCreate(this@PersonHourDetailFragment) }
        }
        val bean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java) as FgrxxBean?
        val type = arguments?.getString("type")!!

        val year = arguments?.getString("year")
        // If no user info is cached or its result is null, no request is sent, and no callback
        // fires for this page.
        if (bean != null&&bean.result!=null){
            mPresenter?.getPersonHourDetail("/gwapi/us",bean.result.idCardHash,year,type,pageNum,pageSize)
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    override fun OnHourDetailFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnHourDetailNodata(msg: String?) {
        OnOrderNodata()
    }

    private lateinit var mAdapter: PersonHourDetailAdapter

    override fun getAdapter(): BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder> {
        // Each call builds a new adapter and stores it in mAdapter, replacing any earlier one.
        mAdapter = PersonHourDetailAdapter()
        return mAdapter!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hour_detail_fragment
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: android.view.View, position: Int) {

    }

}
