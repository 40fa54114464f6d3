/*
 * Shows the districts under one city and reports which one the user picks. loadAreaData fills the
 * list, either from initView with the saved city or when another fragment passes in a city bean.
 * It rebuilds the adapter, pre-selects the saved district by adcode and scrolls to it. A click
 * enables only that row, links the district back to its city through parentData, and sends it out
 * twice: as an AreaBeanWrapper on EventBus and as a LocalSwitchArea through EventUtil.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgAreaSelectBinding
import com.pelvivel.appindexdt.event.LocalSwitchArea
import com.pelvivel.appindexdt.one.orgSelect.adapter.CommonAreaDataAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.libbase.widgets.XRecyclerView

import event.EventUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:地区选择
 */

class OrgAreaSelectFragment: SlbBaseDataBindingFragment<FragmentOrgAreaSelectBinding>() {
    private lateinit var mAreaAdapter: CommonAreaDataAdapter
    private lateinit var rvLocation: XRecyclerView

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
    }

    /**
     * rvLocation must already be set by initView, so a caller needs this fragment's setup to have
     * run first. A null bean leaves the current list as it is.
     */
    fun loadAreaData(bean: AreaBean?) {
        if (bean == null)
            return

        var targetIndex=-1
        val areas = run { bean.children } ?: arrayListOf()//地区列表
        //从本地读取保存的地市选择
        val item = getRecentLocalSaveBean()
        //z-根据地市查找其默认区域并设为默认选择
        if (item != null){
            // Only the district whose adcode matches the saved one is enabled. With no saved
            // record or no match, targetIndex stays -1 and the list is not scrolled.
            areas.find { it.adcode == item.dac?.adcode }?.let {
                it.enable = true
                targetIndex = areas.indexOf(it)//z-追寻目标的索引
            }
        }

        mAreaAdapter = CommonAreaDataAdapter(areas, 2)
        mAreaAdapter.setOnItemClickListener { adapter, view, position ->
            val selAreaBean = mAreaAdapter.data[position]
            selAreaBean.parentData = bean
            //z-刷新状态
            mAreaAdapter.data.let { i: List<AreaBean> -> i.forEachIndexed { index, orgTreeListViewBean -> orgTreeListViewBean.enable = index==position } }
            mAreaAdapter.notifyDataSetChanged()

            //无下级地区时,父级改用精简数据
            if (selAreaBean.children.isNullOrEmpty())
                // A district with no children of its own gets a reduced copy of the city as its
                // parent instead of the full city bean.
                selAreaBean.parentData = bean.createSimpleData()
            EventBus.getDefault().post(AreaBeanWrapper(mAreaAdapter.data[position], AreaBeanResultEnum.RESULT_LOCATION))
            EventUtil.post(LocalSwitchArea(mAreaAdapter.data[position]))
        }
        rvLocation.setAdapter(mAreaAdapter)

        //滚动到默认选中的地区
        if (targetIndex != -1)
            rvLocation.scrollToPosition(targetIndex)
    }

    private fun initView() {
        rvLocation = mDataBinding.rvLocation
        val item = getRecentLocalSaveBean()
        if (item?.city != null && item.dac != null){//z-已保存地市和地区时加载该地市的地区列表
            loadAreaData(item.city)
        }

        EventBus.getDefault().register(this)
    }

    /**
     * EventBus will not register a class that has no subscriber method, so this empty handler lets
     * the register call in initView succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun getMessage(str: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_org_area_select
}
