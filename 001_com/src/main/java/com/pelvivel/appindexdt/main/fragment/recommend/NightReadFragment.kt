/*
 * Shows a titled list of reading items fetched through DtPartyPresenter. The more action opens
 * NightReadListActivity, and a tap on an item opens that item's link in a web activity. setup must
 * create the presenter and adapter before calling setClick and doNetwork, because both are
 * lateinit and used there. The presenter answers through the three DtPartyView callbacks, and each
 * one ends with notifyRefresh; only the success callback replaces the adapter's data. refresh
 * sends the same request again with the same module params.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjNightreadingBinding
import com.pelvivel.appindexdt.main.activity.NightReadListActivity
import com.pelvivel.appindexdt.main.adapter.recommend.NightReadingAdapter
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyView

class NightReadFragment : SlbBaseDataBindingFragment<FragmentTjNightreadingBinding>(),DtPartyView {

    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null// 首页模块数据
    private lateinit var dtPartyPresenter:DtPartyPresenter
    private lateinit var mAapter:NightReadingAdapter
    private fun setClick(){
        mDataBinding.title.setListener(object : OnMoreListener {
            override fun showMore() {
                ActivityUtils.startActivity(NightReadListActivity::class.java)
            }
        })
        mAapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAapter.getItem(position)!!
            StartUtil.startWebAct2(
                requireActivity(),
                bean.link_url,
                false,
                true
            )
        }
    }

    override fun OnPartySuccess(bean: DtPartyBean) {
        // setNewData replaces the whole list, so after a refresh only the latest reply is shown.
        mAapter.setNewData(bean.list_data)
        notifyRefresh()
    }

    override fun OnPartyFail(msg: String?) {
        notifyRefresh()
    }

    override fun OnParty1Nodata(msg: String?) {
        notifyRefresh()
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // Without arguments moduleData stays null, so the title falls back to an empty string
            // and the request sends null params.
            moduleData = bundle.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }
        if(IdentityUtils.isSHow("DTYDWZ")){
            mDataBinding.llDtydwz.visibility=View.VISIBLE
        }else{
            mDataBinding.llDtydwz.visibility=View.GONE
        }
        mDataBinding.title.setTitle(moduleData?.moduleTitle?:"")
        dtPartyPresenter=DtPartyPresenter()
        dtPartyPresenter.onCreate(this)
        mAapter=NightReadingAdapter()
        mDataBinding.recyclerView.adapter=mAapter
        setClick()
        doNetwork()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_nightreading
    }
    fun doNetwork(){
        dtPartyPresenter.getPartyList("/api/index/v1/app/hotspot",moduleData?.params)

    }
    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

    override fun onDestroy() {
        dtPartyPresenter.onDestory()
        super.onDestroy()
    }

}
