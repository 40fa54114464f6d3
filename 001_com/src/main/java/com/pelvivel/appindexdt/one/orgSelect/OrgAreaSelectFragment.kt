/*
 * Shows the districts under one city as a list and reports the picked district. On setup it loads
 * the children of the locally saved recent city, marks the saved district and scrolls to it. Each
 * click then marks only that row and posts the choice on two event buses.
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import events.EventBusHelper

class OrgAreaSelectFragment : SlbBaseDataBindingFragment<FragmentOrgAreaSelectBinding>() {
    private lateinit var rvLocation: XRecyclerView
    private lateinit var mAreaAdapter: CommonAreaDataAdapter
    private fun initView(){
        rvLocation = mDataBinding.rvLocation
        //默认加载
        val data = getRecentLocalSaveBean()
        if (data?.city != null && data.dac != null){
            loadAreaData(data.city)
        }

        // 注册事件总线
        EventBus.getDefault().register(this)
    }

    /**
     * A null area does nothing, and null children show an empty list. Example: if the saved
     * district's adcode matches the third child, that child gets enable set and defaultIndex
     * becomes 2; with no match it stays -1.
     */
    fun loadAreaData(areaBean:AreaBean?){
        if (areaBean != null){
            val list = areaBean.children ?: arrayListOf()
            val data = getRecentLocalSaveBean()
            //本地区域数据，默认
            var defaultIndex = -1
            if (data != null){
                defaultIndex = list.find {
                    it.adcode.equals(data.dac?.adcode)
                }?.apply {
                    this.enable=true
                }?.run {
                    list.indexOf(this)
                }?:-1
            }
            mAreaAdapter = CommonAreaDataAdapter(list, 2)
            mAreaAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = mAreaAdapter.data[position] as AreaBean
                bean.parentData = areaBean
                // Clears enable on every other row so only the clicked row stays marked, then
                // redraws all rows.
                mAreaAdapter.data.forEachIndexed { index, any ->
                    (any as AreaBean).enable=index==position
                }
                mAreaAdapter.notifyDataSetChanged()
                //判断当前区，是否能进入2级,不能，则创建一个子部门
                if (bean.children.isNullOrEmpty()){
                    // A district with no children gets createSimpleData() of the city as its
                    // parent, replacing the city set above.
                    bean.parentData = areaBean.createSimpleData()
                }
                val targetData = (mAreaAdapter.data[position] as AreaBean)
                // 发送选中区域事件
                EventBus.getDefault().post(AreaBeanWrapper(targetData,AreaBeanResultEnum.RESULT_LOCATION))
                EventBusHelper.post(LocalSwitchArea(targetData))
            }
            rvLocation.setAdapter(mAreaAdapter)
            if (defaultIndex != -1){
                rvLocation.scrollToPosition(defaultIndex)
            }
        }
    }

    /**
     * Pairs with the register call in initView, so the bus keeps no reference to a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销事件总线
        EventBus.getDefault().unregister(this)
    }

    override fun setup(contentView: View?, savedInstanceState: Bundle?) {
        super.setup(contentView, savedInstanceState)
        initView()
    }

    override fun getLayoutId() = R.layout.fragment_org_area_select

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun  getMessage(message:String){

    }
}
