/*
 * Shows the top-level list from getCityData as a single-select list and keeps the sibling area
 * fragment in step with the chosen entry. The list reloads on each onResume and whenever the
 * string event "cityAreaRefesh" arrives on the main thread. Each load tags the items, enables the
 * one whose adcode matches the city in the recent local save bean, and passes it to the area
 * fragment's loadAreaData. A tap moves the enable flag to the tapped item, informs the area
 * fragment and posts an AreaBeanWrapper with RESULT_LOCATION. EventBus registration is made in
 * setup and removed in onDestroy.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgCitySelectBinding
import com.pelvivel.appindexdt.one.orgSelect.adapter.CommonAreaDataAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getCityData
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.setTag
import com.pelvivel.libbase.widgets.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgCitySelectFragment : SlbBaseDataBindingFragment<FragmentOrgCitySelectBinding>() {
    private lateinit var rvCity:XRecyclerView
    private lateinit var mCityAdapter:CommonAreaDataAdapter

    private fun initView(){
        rvCity = mDataBinding.rvCity

        mCityAdapter = CommonAreaDataAdapter(mutableListOf(),1)
        // Registering here in setup rather than in onResume gives exactly one registration to
        // match the single unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun loadCityData(){
        // children may be null; in that case the adapter is given an empty list instead.
        var cityData = requireContext().getCityData().children
        if(cityData != null){
            cityData.forEach {
                it.setTag()
            }
            val recentLocalSaveBean = getRecentLocalSaveBean()
            if(null != recentLocalSaveBean){
                // Only the first item with a matching adcode is enabled and forwarded; if nothing
                // matches, no item is selected here.
                cityData.find {
                    it.adcode.equals(recentLocalSaveBean.city?.adcode)
                }?.run {
                    enable = true
                    notifyAreaFragmentLoadData(this)
                }
            }
        }else{
            cityData = mutableListOf()
        }
        mCityAdapter.setNewData(cityData)
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mCityAdapter.data
            // Single selection: every flag is cleared first, so only the tapped item is enabled
            // when notifyDataSetChanged redraws.
            data.forEach {
                it.enable = false
            }
            val areaBean = data[position]
            areaBean.enable = true
            mCityAdapter.notifyDataSetChanged()
            notifyAreaFragmentLoadData(areaBean)
            // OrgMyLocationFragment handles RESULT_LOCATION by rebuilding its location text from
            // this bean's parent chain.
            EventBus.getDefault().post(AreaBeanWrapper(areaBean,AreaBeanResultEnum.RESULT_LOCATION))
        }
        rvCity.adapter = mCityAdapter
    }

    /**
     * Looks up the sibling by TAG_ORG_SELECT_AREA in the manager that OrgSelectFragment used to
     * add it; if that fragment is absent or has another type, nothing happens.
     */
    fun notifyAreaFragmentLoadData(bean:AreaBean){
        (parentFragmentManager.findFragmentByTag(OrgSelectFragment.TAG_ORG_SELECT_AREA) as? OrgAreaSelectFragment)?.run {
            loadAreaData(bean)
        }
    }

    override fun onResume() {
        super.onResume()
        loadCityData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str:String){
        // Any other string posted on the bus is ignored.
        str.takeIf { it == "cityAreaRefesh" }?.run {
            loadCityData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_city_select
    }
}
