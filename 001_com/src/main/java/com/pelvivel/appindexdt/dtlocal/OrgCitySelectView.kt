/*
 * Shows the full city list from getCityData as a single-select list and tells the host which city
 * is chosen. loadCityData tags every city and pre-enables the city saved in
 * getRecentLocalSaveBean. It asks the NotifyEvent to load that city's areas, then binds the list
 * and click handler. A click enables only the tapped city, forwards it to the NotifyEvent and
 * posts an AreaBeanWrapper with RESULT_LOCATION. The message cityAreaRefesh reruns loadCityData
 * until the view is detached.
 */
package com.pelvivel.appindexdt.dtlocal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgCitySelectBinding
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.appindexdt.one.orgSelect.adapter.CommonAreaDataAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getCityData
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.setTag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgCitySelectView   @JvmOverloads constructor(context: Context,
                                                    val event: NotifyEvent,
                                                    attributeSet: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    private lateinit var mDataBinding: FragmentOrgCitySelectBinding

    private lateinit var mCityAdapter: CommonAreaDataAdapter

    init {
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_org_city_select,
                this, false)
        // Created once with an empty list, so a refresh only swaps the data through setNewData
        // instead of replacing the adapter.
        mCityAdapter = CommonAreaDataAdapter(ArrayList<AreaBean>(), 1)
        loadCityData()
        addView(mDataBinding.root)
    }

    private fun loadCityData() {
        val cityData = getCityData(context)
        val mCityList = cityData.children ?: ArrayList()
        mCityList.forEach {
            it.setTag()
        }
        val localSaveBean = getRecentLocalSaveBean()
        localSaveBean?.let {
            // Matches by adcode. With no saved city or no match, nothing is pre-enabled and the
            // host is not asked to load areas.
            val find = mCityList.find { it.adcode == localSaveBean.city?.adcode }
            find?.let {
                find.enable = true
                // Runs during init, before the view is added, so the host gets the saved city as
                // soon as this view is built.
                notifyAreaFragmentLoadData(find)
            }
        }
        mCityAdapter.setNewData(mCityList)
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            mCityAdapter.data.forEachIndexed { index, areaBean ->
                areaBean.enable = false
            }
            val areaBean = mCityAdapter.data[position]
            areaBean.enable = true
            mCityAdapter.notifyDataSetChanged()
            notifyAreaFragmentLoadData(areaBean)
            // Unlike the area list, this posts no LocalSwitchArea, so OrgMyLocationView's switch
            // target stays unchanged when only a city is tapped.
            EventBus.getDefault().post(AreaBeanWrapper(areaBean, AreaBeanResultEnum.RESULT_LOCATION))
        }
        mDataBinding.rvCity.adapter = mCityAdapter
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str: String) {
        if (str == "cityAreaRefesh") {
            loadCityData()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun notifyAreaFragmentLoadData(bean: AreaBean) {
        event.notifyAreaFragmentLoadData(bean)
    }
}
