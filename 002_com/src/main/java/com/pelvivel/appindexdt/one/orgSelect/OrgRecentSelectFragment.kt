/*
 * Lists the locally saved recent area selections and lets the user pick one again. loadData reads
 * getSaveDataList: a non-null result shows the list and its label, and null hides both. Tapping a
 * row saves that entry with appendSaveDatatoLocal, reloads the list and posts "cityAreaRefesh",
 * which the my-location view listens for to redraw its label. The list also reloads when an
 * AreaBeanWrapper of type RESULT_SELECT arrives.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgRecentSelectBinding
import com.pelvivel.appindexdt.one.orgSelect.adapter.RecentSelectAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.appendSaveDatatoLocal
import com.pelvivel.appindexdt.one.orgSelect.bean.getCityData
import com.pelvivel.appindexdt.one.orgSelect.bean.getSaveDataList
import com.pelvivel.libbase.widgets.XRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgRecentSelectFragment : SlbBaseDataBindingFragment<FragmentOrgRecentSelectBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_org_recent_select
    }

    private lateinit var mRecentRv: XRecyclerView
    private lateinit var mtvRecentSelectLabel: TextView
    private lateinit var mAdapter: RecentSelectAdapter

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // initView must run before loadData, because loadData uses the lateinit views and adapter
        // set there.
        initView()
        loadData()
    }

    private fun initView() {
        mRecentRv = mDataBinding.rvRecent
        mtvRecentSelectLabel = mDataBinding.tvRecentLabel
        // The adapter starts empty; loadData fills it right after initView.
        mAdapter = RecentSelectAdapter(mutableListOf())
        mAdapter.setOnItemClickListener { _, _, position ->
            val mAdapterData = mAdapter.data[position]
            // The entry is saved before the reload and broadcast so that both read the updated
            // record.
            appendSaveDatatoLocal( mAdapterData)
            loadData()
            EventBus.getDefault().post("cityAreaRefesh")
        }
        mRecentRv.adapter = mAdapter
        EventBus.getDefault().register(this)
    }

    private fun getAreaBean(code: String): AreaBean? {
        var targetAreaBean: AreaBean? = null
        getCityData(requireContext()).children?.let { provinces ->
            provinces.forEach { province ->
                province.children?.let { citys ->
                    citys.forEach { city ->
                        if (code == city.adcode)
                            targetAreaBean = city
                    }
                }
            }
        }
        return targetAreaBean
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBeanWrapper) {
        // Only select results trigger a reload; location results are left to the my-location view.
        if (bean.type == AreaBeanResultEnum.RESULT_SELECT) {
            loadData()
        }
    }

    private fun loadData() {
        // Any non-null result, even an empty list, shows the section; only null hides it.
        getSaveDataList()?.let {
            mRecentRv.visibility = View.VISIBLE
            mtvRecentSelectLabel.visibility = View.VISIBLE
            mAdapter.setNewData(it)
        } ?: kotlin.run {
            mRecentRv.visibility = View.GONE
            mtvRecentSelectLabel.visibility = View.GONE
        }

    }
}
