/*
 * Lists the saved recent selections from getSaveDataList, and hides the list and its label when
 * there are none. Tapping an entry appends it to local storage through appendSaveDatatoLocal,
 * reloads the list and posts the string "cityAreaRefesh". The city and my-location fragments
 * handle that string by rereading the saved data. The list also reloads when an AreaBeanWrapper of
 * type RESULT_SELECT arrives on the main thread. EventBus registration is made in setup and
 * removed in onDestroy.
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

class OrgRecentSelectFragment:SlbBaseDataBindingFragment<FragmentOrgRecentSelectBinding>() {
    private lateinit var mtvRecentSelectLabel:TextView
    private lateinit var mRecentRv:XRecyclerView
    private lateinit var mAdapter:RecentSelectAdapter

    private fun getAreaBean(code:String):AreaBean?{
        val cityData = getCityData(requireContext()).children
        cityData?.forEach { provinceData ->
            val childrenCityDatas = provinceData.children
            childrenCityDatas?.forEach { cityData ->
                // a match is only compared, never returned, so the lookup always yields null
                if(code == cityData.adcode) null == cityData
            }
        }
        return null
    }

    private fun initView(){
        mRecentRv = mDataBinding.rvRecent
        mtvRecentSelectLabel = mDataBinding.tvRecentLabel
        mAdapter = RecentSelectAdapter(mutableListOf())
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val areaBeanLocalSaveBean = mAdapter.data[position]

            // Saving comes first, so the reload below and the listeners of the posted event read
            // the updated data.
            appendSaveDatatoLocal(areaBeanLocalSaveBean)

            loadData()
            // Plain string event; only subscribers that compare against this exact text react to
            // it.
            EventBus.getDefault().post("cityAreaRefesh")
        }
        mRecentRv.adapter = mAdapter
        EventBus.getDefault().register(this)
    }

    private fun loadData(){
        val saveData = getSaveDataList()
        // Only null hides the views; an empty non-null list keeps them visible with no rows.
        if(null!=saveData){
            mRecentRv.visibility = View.VISIBLE
            mtvRecentSelectLabel.visibility = View.VISIBLE
            mAdapter.setNewData(saveData)
        }else{
            mRecentRv.visibility = View.GONE
            mtvRecentSelectLabel.visibility = View.GONE
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean:AreaBeanWrapper){
        // RESULT_LOCATION wrappers, which city taps post, are ignored here.
        if(bean.type == AreaBeanResultEnum.RESULT_SELECT){
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        initView()
        // Must run after initView, because it uses the views and adapter assigned there.
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_recent_select
    }
}
