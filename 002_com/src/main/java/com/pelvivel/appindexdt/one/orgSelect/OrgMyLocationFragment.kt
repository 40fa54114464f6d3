/*
 * Shows the user's current area as a ">"-joined path and lets them commit a pending area choice.
 * At setup, and again whenever the string "cityAreaRefesh" arrives on EventBus, the label is
 * rebuilt from the locally saved recent record. A location-result AreaBeanWrapper instead rebuilds
 * the label by walking the bean's parent links. A LocalSwitchArea event, or the saved district,
 * sets selAreaBean; the switch click passes it to handleSelectData, reposts it and closes the host
 * activity. EventBus registration starts in initView and ends in onDestroy.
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
import event.EventUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgMyLocationFragment : SlbBaseDataBindingFragment<FragmentMyLcocationBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_lcocation
    }


    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        setClick()
        initData()
    }
    /**
     * Area the switch button will commit. It stays null until a LocalSwitchArea event arrives or
     * the saved record holds a district; while it is null, the click only finishes the activity.
     */
    private var selAreaBean:AreaBean? = null
    private lateinit var tvMyLocation: TextView
    private fun initView() {
        tvMyLocation = mDataBinding.tvMyLocation
        obtainCityStrFromLocalSaveBean()
        EventBus.getDefault().register(this)
    }
    private fun setClick() {
        mDataBinding.shdSwitch.setOnClickListener {
            if (null != selAreaBean) {
                handleSelectData(selAreaBean!!)
                EventUtil.post(selAreaBean)
            }
            // The activity finishes whether or not an area was pending.
            requireActivity().finish()
        }

    }
    private fun initData() {
         obtainCityStrFromLocalSaveBean()
    }

     override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper) {
        // Only location results touch the label here; other wrapper types are ignored.
        if (bean.type == AreaBeanResultEnum.RESULT_LOCATION) {
            var arrayList: MutableList<String> = mutableListOf()
            obtainCityStr(bean.bean, arrayList)
            val cityMyLocaltion = arrayList.joinToString(">")
           mDataBinding.tvMyLocation.text= cityMyLocaltion
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: LocalSwitchArea) {
       selAreaBean =bean.bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str: String) {
        if (str == "cityAreaRefesh"){
            try {
                obtainCityStrFromLocalSaveBean()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds the path root-first by inserting each name at index 0 while recursing through
     * parentData. For example, district D whose parent is city C, whose parent is province P,
     * yields [P, C, D]. Recursion stops at the first null parent.
     */
    fun obtainCityStr(bean: AreaBean, content: MutableList<String>) {
        bean.apply {
            content.add(0, name)
            parentData?.let {
                obtainCityStr(it, content)
            }
        }

    }
    /**
     * Joins the saved city, district and street, in that order, with ">". A missing part is
     * skipped and a null name becomes an empty segment, so city C, district D and no street show
     * "C>D". If nothing is saved, the label is left unchanged.
     */
    fun obtainCityStrFromLocalSaveBean() {
        AreaBean().apply {
            val recentLocalSaveBean = getRecentLocalSaveBean()
            recentLocalSaveBean?.let {
                val arrayList: MutableList<String> = mutableListOf()
                it.city?.let { city ->
                    arrayList.add(city.name ?: "")
                }
                it.dac?.let {bean->
                    arrayList.add(bean.name?:"")
                    // Links the district to the saved city so that the bean later committed
                    // carries its city as parentData. Without a saved city, the district's
                    // existing parent is kept.
                    if (null != it.city) {
                        bean.parentData = it.city
                    }
                    // Loading also makes the saved district the pending selection, so the switch
                    // button recommits it unless a LocalSwitchArea event replaces it.
                    selAreaBean = bean
                }
                it.street?.let { street ->
                    arrayList.add(street.name ?: "")
                }
                val cityMyLocaltion = arrayList.joinToString(">")
                mDataBinding.tvMyLocation.text = cityMyLocaltion
            }
        }

    }
}
