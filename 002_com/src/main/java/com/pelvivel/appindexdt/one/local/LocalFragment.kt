/*
 * Builds a local page around a chosen city. Setup binds the views, picks a default city from the
 * stored location, shows that city in the label and adds a child fragment to the container. The
 * city falls back to 济南市 when no location is stored or the stored province lacks 山东. Event-bus
 * messages keep the page current: a selection result refreshes the label, and an AreaBean message
 * swaps in a fresh child. Registration happens in setup after the child is added, and ends in
 * onDestroy along with the location helper.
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
import event.EventUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalFragment : SlbBaseLazyFragmentNew() {
    /**
     * Read from the arguments key tablayoutId in setup; stays null when the fragment has no
     * arguments.
     */
    private var tablayoutId: String? = null

    private lateinit var emptyView: EmptyViewNewNew
    /**
     * Set by loadFragment and replaced on each AreaBean event; events can only arrive after it
     * exists, because setup registers with the bus after initViews has added the child.
     */
    private lateinit var fragment: LocalChildFragment
    private lateinit var tvCity: TextView
    private lateinit var llCity: LinearLayout

    private lateinit var locationUtil: AmapLocationUtil

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews(rootView)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
        }
        EventUtil.register(this)
        tvCity.text = getDefaultCity()
    }

    private fun initViews(rootViews: View) {

        tvCity = rootViews.findViewById(R.id.tv_city)
        llCity = rootViews.findViewById(R.id.ll_city)

        emptyView = rootViews.findViewById(R.id.emptyView)
        emptyView.bind(rootViews.findViewById<View>(R.id.item_fragment_0))
            .setRetryListener { }
        emptyView.notices("暂无数据","网络出了点问题","正在获取位置…","")

        llCity.setOnClickListener {
            startActivity(Intent(activity, CitySelectActivity::class.java))
            BuriedPointUtils.setBuriedSearchResult(
                "dt-local_navigation",
                "",
                "dt-local_navigation",
                "cms", "", "本地导航界面", "", ""
            )
        }

        locationUtil = AmapLocationUtil(requireContext(), true)
        locationUtil.initLocation()

        InitData()

    }

    private fun InitData() {
        //首次进入默认定位初始化城市，
        val locationBean: LocationBean? =
            MmkvUtils.getInstance().get_common_json("Location", LocationBean::class.java)
        if (locationBean == null || "".equals(locationBean)) {
            // getLocDefaultCity may return null, in which case nothing is saved and the label
            // shows whatever getDefaultCity already returns.
            getLocDefaultCity(requireContext(), "济南市")?.let { getSaveDataLists(it)}
        } else {
            if (locationBean.province.contains("山东")) {
                getLocDefaultCity(requireContext(), locationBean.city)?.let { getSaveDataLists(it)}
            } else {
                getLocDefaultCity(requireContext(), "济南市")?.let { getSaveDataLists(it)}
            }
        }
        tvCity.text = getDefaultCity()
        loadFragment()
    }


    private fun loadFragment(){
        // A new instance with empty arguments, added under the class's canonical name as its tag.
        fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(childFragmentManager, fragment, R.id.item_fragment_0, LocalChildFragment::class.java.canonicalName)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_local
    }

    /**
     * Only RESULT_SELECT updates the label, rereading the saved default city; other result types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper) {
        when (bean.type) {
            AreaBeanResultEnum.RESULT_SELECT -> {
                tvCity.text = getDefaultCity()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        locationUtil.destroyLocation()
        EventUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBean) {
        // Removes the current child before adding a new one, so the container holds a single
        // instance after each AreaBean event.
        FragmentUtils.remove(fragment)
        fragment = LocalChildFragment.getInstance(Bundle())
        FragmentUtils.add(childFragmentManager, fragment, R.id.item_fragment_0, LocalChildFragment::class.java.canonicalName)
    }

    companion object{
        /**
         * The bundle becomes the fragment's arguments, which setup reads for tablayoutId.
         */
        fun getInstance(bundle: Bundle):LocalFragment{
            val fragment = LocalFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
