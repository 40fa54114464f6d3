/*
 * Shows one city's child areas as a single-select list and broadcasts the pick. On construction it
 * loads the city from the saved bean, but only when both its city and dac are set; loadAreaData
 * can load another parent later. A click enables only the tapped row, links it to its parent, and
 * posts an AreaBeanWrapper with RESULT_LOCATION plus a LocalSwitchArea, both of which
 * OrgMyLocationView handles.
 */
package com.pelvivel.appindexdt.dtlocal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import events.EventBusHelper
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgAreaSelectBinding
import com.pelvivel.appindexdt.event.LocalSwitchArea
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanResultEnum
import com.pelvivel.appindexdt.one.orgSelect.AreaBeanWrapper
import com.pelvivel.appindexdt.one.orgSelect.adapter.CommonAreaDataAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 选择区city界面
class OrgAreaSelectView @JvmOverloads constructor(context: Context,
                                                  attributeSet: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    private lateinit var mDataBinding: FragmentOrgAreaSelectBinding
    private lateinit var mAreaAdapter: CommonAreaDataAdapter

    init {
        EventBus.getDefault().register(this)
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_org_area_select,
                this, false)
        val saveBean = getRecentLocalSaveBean()
        saveBean?.let {
            if (saveBean.city != null && saveBean.dac != null) {
                // With only a city saved, nothing is preloaded and the list stays empty until
                // loadAreaData is called.
                loadAreaData(saveBean.city!!)
            }
        }
        addView(mDataBinding.root)
    }

    fun loadAreaData(parent: AreaBean?) {
        // A null parent is ignored and the current adapter stays in place. A parent with null
        // children gives an empty list.
        parent?.let {
            val mAreaList = parent.children ?: ArrayList()
            val saveBean = getRecentLocalSaveBean()
            // Stays -1 unless the saved dac is matched, which skips the scroll below. If dac is
            // null, the match compares against a null adcode.
            var location = -1
            saveBean?.let {
                val dac = saveBean.dac
                val selectedBean = mAreaList.find { it.adcode == dac?.adcode }
                selectedBean?.let {
                    selectedBean.enable = true
                    location = mAreaList.indexOf(selectedBean)
                }
            }
            // Each call builds a fresh adapter, so the click listener captures this call's parent.
            mAreaAdapter = CommonAreaDataAdapter(mAreaList, 2)
            mAreaAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = mAreaAdapter.data[position] as AreaBean
                bean.parentData = parent
                // Keeps a single selection: tapping position 2 sets enable true there and false on
                // every other row.
                mAreaAdapter.data.forEachIndexed { index, areaBean ->
                    (areaBean as AreaBean).enable = index == position
                }
                mAreaAdapter.notifyDataSetChanged()

                // 通知
                if (bean.children.isNullOrEmpty()) {
                    // Leaf rows get parent.createSimpleData() in place of the full parent set
                    // above. OrgMyLocationView walks this parentData chain to build its text.
                    bean.parentData = parent.createSimpleData()
                }
                EventBus.getDefault().post(AreaBeanWrapper(mAreaAdapter.data[position] as AreaBean, AreaBeanResultEnum.RESULT_LOCATION))
                EventBusHelper.post(LocalSwitchArea(mAreaAdapter.data[position] as AreaBean))
            }
            mDataBinding.rvLocation.adapter = mAreaAdapter
            if(location!=-1) {
                mDataBinding.rvLocation.scrollToPosition(location)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(str: String) {
    }
}
