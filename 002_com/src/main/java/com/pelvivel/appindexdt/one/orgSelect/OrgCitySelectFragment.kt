/*
 * Lists the cities from getCityData and passes the chosen city to OrgAreaSelectFragment. The list
 * is rebuilt on every onResume and whenever the string "cityAreaRefesh" arrives on EventBus, so a
 * selection saved elsewhere appears when the user returns to the screen. Each load enables the
 * saved city and hands it to the area fragment, which is found by tag. It also installs a click
 * handler that does the same for the tapped city and posts that city as an AreaBeanWrapper.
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

/**
 * Description:城市选择
 */

class OrgCitySelectFragment : SlbBaseDataBindingFragment<FragmentOrgCitySelectBinding>() {
    private lateinit var mCityAdapter: CommonAreaDataAdapter
    private lateinit var rvCity: XRecyclerView

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
    }

    private fun initView() {
        rvCity = mDataBinding.rvCity

        mCityAdapter = CommonAreaDataAdapter(ArrayList(), 1)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //z-实时显示保存的选择记录
    override fun onResume() {
        super.onResume()
        loadCityData()
    }
    //loading city list & reload
    private fun loadCityData() {
        // A missing children list becomes an empty list. The adapter then shows no rows instead of
        // old ones, and no saved city is selected.
        val root = getCityData(requireContext())
        val currCityList = run { root.children } ?: ArrayList()
        if (root.children != null){
            //z-重置标记
            currCityList.map {
                it.setTag()
            }

            //z-默认选中
            val item = getRecentLocalSaveBean()
            if (item != null){
                currCityList.find { it.adcode == item.city?.adcode }?.let {
                    it.enable = true
                    notifyAreaFragmentLoadData(it)//z-使用当前保存的市级地区初始化其子地区
                }
            }
        }
        mCityAdapter.setNewData(currCityList)

        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            //z-刷新状态
            val list = mCityAdapter.data
            // Clears every row and then enables the tapped one, so exactly one city is enabled
            // after a click.
            list.map { it.enable = false }
            list[position].enable = true
            mCityAdapter.notifyDataSetChanged()

            val cityItem = list[position]

            //z-根据city列表选中定位地区城区列表
            notifyAreaFragmentLoadData(cityItem)

            //z-数据回调调用端
            EventBus.getDefault().post(AreaBeanWrapper(cityItem, AreaBeanResultEnum.RESULT_LOCATION))
        }
        rvCity.setAdapter(mCityAdapter)
    }

    //z-收到刷新消息时重新加载城市列表
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun getMessage(str: String) {
        if (str == "cityAreaRefesh") {
            loadCityData()
        }
    }

    //city send, area received(city contain area)
    fun notifyAreaFragmentLoadData(bean: AreaBean) {
        // If the parent manager has no fragment with this tag, or it is of another type, the
        // district list is not updated.
        val tempts = parentFragmentManager.findFragmentByTag("TAG_ORG_SELECT_AREA")
        if (tempts is OrgAreaSelectFragment) {
            tempts.loadAreaData(bean)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_org_city_select
}
