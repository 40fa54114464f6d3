/*
 * Shows a paged list of hour-detail records for the signed-in user, filtered by a type and a year
 * passed in as fragment arguments. The base list fragment calls doNetWork with the page to load.
 * That method reads the stored user record and sends the request through the presenter. The
 * presenter's callbacks then hand the result back to the base class's OnOrderSuccess,
 * OnOrderNodata or OnOrderFail, which fill or clear the list.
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
import com.pelvivel.libutils.libmvp.IView

class PersonHourDetailFragment :CommonListFragment<BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder>>(), HourDetailView {
    companion object{
        /**
         * The values are stored under the keys "type" and "year", which doNetWork reads back for
         * every page request.
         */
        fun newInstance(type:String , year:String?): PersonHourDetailFragment{
            val fragment=PersonHourDetailFragment()
            val bundle= Bundle()
            bundle.putString("type",type)
            bundle.putString("year",year)
            fragment.setArguments(bundle)
            return fragment
        }
    }
    private var mAdapter:PersonHourDetailAdapter?=null
    private var et_search:EditText?=null
    private var mPresenter: PersonHourDetailPresenter?=null

    override fun getAdapter(): BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder> {
        mAdapter= PersonHourDetailAdapter()
        return mAdapter!!
    }
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_hour_detail_fragment
    }


    /**
     * The presenter is created and attached on the first page request, reused for later pages, and
     * released in onDestroy. Both arguments are asserted non-null, so a fragment built with a null
     * year throws here. If no "userInfo" record or its result is stored, no request is sent and
     * the list gets no callback.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter==null){
            mPresenter= PersonHourDetailPresenter()
            mPresenter!!.onCreate(this as IView)
        }
        val beean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        val type: String = arguments?.getString("type")!!
        val year: String =arguments?.getString("year")!!
        if(beean!=null&&beean.result!=null){
            if (mPresenter!=null){
                mPresenter!!.getPersonHourDetail("/grzq",beean.result.idCardHash,year, type, mNextRequestPage,PAGE_SIZE)
            }
        }
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

    }

    /**
     * The presenter is released before the base class tears the fragment down.
     */
    override fun onDestroy() {
        mPresenter?.onDestory()
        super.onDestroy()
    }

    /**
     * A null response and a response with a null datalist are both shown as the empty state.
     */
    override fun OnHourDetailSuccess(bean: HourDetailBean?) {
        if (bean==null){
            OnOrderNodata()
        }else if (bean.datalist==null){
            OnOrderNodata()
        }else {
            OnOrderSuccess(bean.datalist)
        }
    }

    override fun OnHourDetailNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnHourDetailFail(msg: String?) {
        OnOrderFail()
    }
}
