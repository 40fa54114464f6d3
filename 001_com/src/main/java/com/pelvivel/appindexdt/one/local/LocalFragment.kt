/*
 * Local page with a city selector header above a LocalChildFragment. setup runs initViews, which
 * finds the views, wires the city click and starts location. It then calls InitData, which picks a
 * city from the stored location, saves it and adds the child. After that, setup reads the
 * arguments and registers for EventBus. A selection event refreshes the city label, and an
 * AreaBean event replaces the child so its tabs are requested again. onDestroy stops location and
 * unregisters.
 */
package com.pelvivel.appindexdt.one.local

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.FragmentUtils
import com.pelvivel.appcommon.util.AmapLocationUtil
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.appindexdt.one.orgSelect.CitySelectActivity
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getLocDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getSaveDataLists
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.EventBusHelper

class LocalFragment : SlbBaseLazyFragmentNew() {

    private lateinit var fragment: LocalChildFragment
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Views must be found here before InitData writes to tvCity.
        initViews(rootView)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
        }
        // The two getMessage handlers only receive events after this call; onDestroy undoes it.
        EventBusHelper.register(this)

        // Sets the label a second time with the same getDefaultCity value InitData used.
        tvCity.setText(getDefaultCity())
    }

    private var tablayoutId: String? = null

    companion object {
        fun getInstance(bundle: Bundle?): LocalFragment {
            val localFragment = LocalFragment()
            localFragment.arguments = bundle
            return localFragment
        }
    }


    private lateinit var emptyView: EmptyViewNewNew
    private lateinit var tvCity: TextView
    private lateinit var llCity: LinearLayout
    private fun initViews(view: View) {
        tvCity = view.findViewById(R.id.tv_city)
        llCity = view.findViewById(R.id.ll_city)
        emptyView = view.findViewById(R.id.emptyView)
        // 重试时不做处理
        emptyView.bind(view.findViewById(R.id.item_fragment_0))
            .setRetryListener { }
        // Texts for the empty view's states: no data, network problem and locating; the last is
        // empty.
        emptyView.notices("暂无数据", "网络出了点问题", "正在获取位置…", "")
        // 选择城市
        llCity.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    activity,
                    CitySelectActivity::class.java
                )
            )
            BuriedPointUtils.setBuriedSearchResult(
                "dt-local_navigation",
                "",
                "dt-local_navigation",
                "cms",
                "",
                "本地导航界面",
                "",
                ""
            )
        })


        // Location starts here, but InitData reads only the value already stored under "Location"
        // and does not wait for this request.
        locationUtil = AmapLocationUtil(requireContext(), true)
        locationUtil.initLocation()
        InitData()
    }

    /**
     * 如果在山东显示定位城市，否则显示济南市
     */
    private fun InitData() {
        val strLocations: LocationBean? =
            MmkvUtils.getInstance().get_common_json("Location", LocationBean::class.java)

        // With no stored location, 济南市 is used.
        if (strLocations == null || "".equals(strLocations)) {
            // If getLocDefaultCity returns null, nothing is saved and the label shows whatever
            // getDefaultCity already holds.
            getLocDefaultCity(requireContext(), "济南市")?.let { getSaveDataLists(it) }
        } else {
            val province: String = strLocations.province
            // Only a province containing "山东" uses the stored city. A stored location in any other
            // province still falls back to 济南市.
            if (province.contains("山东")) {
                getLocDefaultCity(requireContext(), strLocations.city)?.let { getSaveDataLists(it) }
            } else {
                getLocDefaultCity(requireContext(), "济南市")?.let { getSaveDataLists(it) }
            }
        }

        tvCity.setText(getDefaultCity())
        // The child is added after the city is saved, so its first request uses the chosen city.
        loadFragment()
    }

    private lateinit var locationUtil: AmapLocationUtil
    override fun getLayoutId(): Int {
        return R.layout.fragment_local
    }


    /**
     * Assigns the `fragment` field that getMessage(AreaBean) later removes, so this must run
     * before any AreaBean event arrives.
     */
    private fun loadFragment() {

        fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(
            childFragmentManager,
            fragment,
            R.id.item_fragment_0,
            LocalChildFragment::class.java.canonicalName
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(areaBean: AreaBeanWrapper) {
        // Only RESULT_SELECT updates the label; this handler does not reload the child.
        if (areaBean.type == AreaBeanResultEnum.RESULT_SELECT) {
            tvCity.setText(getDefaultCity())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(areaBean: AreaBean) {
        // Removes the current child and adds a new one in the same container. The new child sends
        // its navigation request again, using getNavigaTiontopCity.
        FragmentUtils.remove(fragment)
        fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(
            childFragmentManager,
            fragment,
            R.id.item_fragment_0,
            LocalChildFragment::class.java.canonicalName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // locationUtil is lateinit and set in initViews, so this relies on setup having run.
        locationUtil.destroyLocation()
        EventBusHelper.unregister(this)
    }


}
