/*
 * Shows one headline card for a daily news digest: the current date and the first item of a hot
 * list fetched through HomeHotListPresenter. setup reads optional module parameters from the
 * arguments, sizes the card from the screen width, registers the fragment as the presenter's view
 * and requests the list. The presenter reports back through the three onhotlist callbacks. A tap
 * on the card opens the loaded item either as a web page or as a news screen, and onDestroyView
 * releases the presenter.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjNewsBreakfastBinding
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.etc.DateUtil
import java.util.Date

class NewsBreakfastFragment : SlbBaseDataBindingFragment<FragmentTjNewsBreakfastBinding>() ,HomehotList {
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null// 首页模块数据

    private lateinit var mNewsPresenter: HomeHotListPresenter
    private lateinit var listDataBean:HotListBean.ListDataBean

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // If the bundle is missing or holds a value of another type, moduleData stays null and
            // the request is sent with null params.
            moduleData = bundle.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }
        // Sets the card height to 160/670 of the screen width; on a 1080-pixel-wide screen that
        // gives 1080 * 160 / 670 = 257 after integer division.
        val withs: Int =
            ScreenUtil.getScreenWidth(mActivity) * 160 / 670
        mDataBinding.clitem.layoutParams.apply {
            height = withs
            mDataBinding.clitem.layoutParams = this
        }

        mNewsPresenter=HomeHotListPresenter()
        mNewsPresenter.onCreate(this)
        mNewsPresenter.getHotList1("/api/index/v1/app/hotspot",moduleData?.params)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_news_breakfast
    }
    private fun doNetwork(){
        mNewsPresenter.getHotList1("/api/index/v1/app/hotspot",moduleData?.params)
    }

    private fun initView(){
        if(IdentityUtils.isSHow("TJXWZC")){
            mDataBinding.llXwzcc.visibility=View.VISIBLE
        }else{
            mDataBinding.llXwzcc.visibility=View.GONE
        }
        mDataBinding.tvYear.text = DateUtil.format(Date(), "yyyy年MM月")
        mDataBinding.tvDay.text = DateUtil.day().toString()
        mDataBinding.tvWeek.text = DateUtil.getWeekOfDate(Date())

       mDataBinding.clitem.setOnClickListener {
           // nothing to open until the hot list has loaded
           if (!::listDataBean.isInitialized) return@setOnClickListener
           val linkUrl = listDataBean.link_url
           // An item with a link opens in the common web activity with its title; an item without
           // a link goes to the native news screen with the whole bean.
           if (!linkUrl.isNullOrEmpty()) {
               StartUtil.startCommonWebAct(requireActivity(),linkUrl,true,listDataBean.title,listDataBean.title,true,false)
           } else {
               StartOldAppUtil.startNewsAct(requireContext(), listDataBean)
           }
       }
    }

    override fun onhotlistSuccess(bean: HotListBean) {
        // An empty list keeps the item loaded earlier, or on the first load leaves listDataBean
        // uninitialised, so taps do nothing.
        if(bean.list_data.size>0){
            listDataBean=bean.list_data[0]
        }
        notifyRefresh()
    }

    override fun onhotlistFail(msg: String?) {
        //数据加载失败的回调
        notifyRefresh()
    }

    override fun onhotlistNodata(msg: String?) {
        //数据加载成功但暂无数据的回调
        notifyRefresh()
    }

    override fun onDestroyView() {
        if (::mNewsPresenter.isInitialized) {
            mNewsPresenter.onDestory()
        }
        super.onDestroyView()
    }

    override fun refresh(): Boolean {
        doNetwork()
        return true
    }
}
