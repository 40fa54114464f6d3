/*
 * A list view of street entries under one parent area, where only one entry can be chosen.
 * loadData keeps the parent, builds one street entry per child and marks the saved recent choice.
 * A tap then makes the tapped row the only enabled one, redraws the list, links the row to the
 * kept parent and passes it to handleSelectData.
 */
package com.pelvivel.appindexdt.one.orgSelect.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ItemAreaListBinding
import com.pelvivel.appindexdt.one.orgSelect.adapter.CommonAreaDataAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.appindexdt.one.orgSelect.bean.handleSelectData
import com.pelvivel.libbase.widgets.XRecyclerView

class AreaItemView : LinearLayout {

    private lateinit var mDataBinding: ItemAreaListBinding

    private lateinit var rvAreaItem: XRecyclerView

    lateinit var mAdapter: CommonAreaDataAdapter

    /**
     * Set by loadData; taps read it to link the chosen row to its area.
     */
    var parentData: AreaBean? = null

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_area_list, this, true)
        mAdapter = CommonAreaDataAdapter(ArrayList(), 3)
        mDataBinding.rvAreaItem.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.forEachIndexed { index, any ->
                (any as AreaBean).enable = (position == index)
            }
            mAdapter.notifyDataSetChanged()
            val currentTab = mAdapter.data[position] as AreaBean
            // If loadData has not run yet, parentData is null and the row's own parentData is left
            // as it is.
            parentData?.let { currentTab.parentData = it }
            handleSelectData(currentTab)
        }
    }

    fun loadData(bean: AreaBean) {
        parentData = bean
        // A null children list gives an empty list, so the adapter is cleared.
        val data = bean.children ?: ArrayList<AreaBean>()

        var mAdapter = mAdapter

        // Each child is rebuilt from its name only, with a null name passed as "".
        val list = data.map {
            return@map AreaBean.createStreet(it.name ?: "", bean)
        }
        // Pre-select the street that was saved as the most recent choice
        getRecentLocalSaveBean()?.let { recent ->
            list.firstOrNull { it.adcode.equals(recent.street?.adcode) }?.enable = true
        }
        mAdapter.setNewData(list)
    }

}
