/*
 * Shows the user's current location as names joined by ">" and has a switch button that applies
 * the held selection and closes the activity. The text comes from the recent local save bean at
 * setup and on the "cityAreaRefesh" string event. It is also rebuilt from an AreaBeanWrapper with
 * RESULT_LOCATION, which is posted when a city is tapped. selAreaBean is the shared state: it
 * starts as the saved dac entry, a LocalSwitchArea event replaces it, and the switch button
 * applies whichever was set last. EventBus tells the three getMessage overloads apart by their
 * parameter type.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentMyLcocationBinding
import com.pelvivel.appindexdt.event.LocalSwitchArea
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.handleSelectData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.EventBusHelper

class OrgMyLocationFragment : SlbBaseDataBindingFragment<FragmentMyLcocationBinding>() {
    /**
     * Null until a saved dac or a LocalSwitchArea event provides a value; while it is null, the
     * switch button only finishes the activity.
     */
    private var selAreaBean : AreaBean?=null

    private lateinit var tvMyLocation:TextView

    private fun initView(){
        tvMyLocation = mDataBinding.tvMyLocation
        obtainCityStrFromLocalSaveBean()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode =ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper){
        if (bean.type == AreaBeanResultEnum.RESULT_LOCATION){
            val list = mutableListOf<String>()
            obtainCityStr(bean.bean,list)
            mDataBinding.tvMyLocation.text = list.joinToString(">")

        }
    }

    /**
     * Climbs parentData and inserts each name at index 0 so the list reads from the root down. For
     * example, district → city → province gives [province, city, district], which is shown as
     * "province>city>district".
     */
    fun obtainCityStr(bean: AreaBean,content:MutableList<String>){
        content.add(0,bean.name)
        if(bean.parentData != null){
            obtainCityStr(bean.parentData!!,content)
        }
    }

    /**
     * Collects the city, dac and street names in that order, and a null name adds an empty
     * segment. If there is no saved bean, the text is left unchanged.
     */
    fun obtainCityStrFromLocalSaveBean(){
        var areaBean:AreaBean = AreaBean()
        val recentLocalSaveBean = getRecentLocalSaveBean()
        if(recentLocalSaveBean!=null){
            val list = mutableListOf<String>()

            recentLocalSaveBean.city?.run {
                list.add(this@run.name?:"")
            }
            recentLocalSaveBean.dac?.run {
                list.add(this@run.name?:"");
                // Links the saved dac to the saved city, so selAreaBean carries its city as
                // parentData.
                if(recentLocalSaveBean.city!=null)
                    parentData = recentLocalSaveBean.city

                selAreaBean = this@run;
            }
            recentLocalSaveBean.street?.run {
                list.add(this@run.name?:"")
            }
            mDataBinding.tvMyLocation.text = list.joinToString(">")
        }
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        initView()
        setClick()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean:LocalSwitchArea){
        selAreaBean = bean.bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str:String){
        str.takeIf { it == "cityAreaRefesh" }?.run {
            // Exceptions raised while reading the saved bean are printed and not propagated out of
            // the subscriber.
            try {
                obtainCityStrFromLocalSaveBean()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        obtainCityStrFromLocalSaveBean()
    }

    private fun setClick() {
        mDataBinding.shdSwitch.setOnClickListener {
            // handleSelectData runs before the bean is posted through EventBusHelper. The activity
            // finishes even when nothing is selected.
            selAreaBean?.run {
                handleSelectData(this)
                EventBusHelper.postAreaBean(this)
            }
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_my_lcocation
    }
}
