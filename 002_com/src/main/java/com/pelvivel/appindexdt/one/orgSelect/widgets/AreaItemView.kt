/*
 * A LinearLayout that shows the street-level entries of one area in a list. loadData turns the
 * given area's children into street beans, marks the one whose adcode matches the recently saved
 * bean's street, and hands them to the adapter. A tap then keeps only the tapped row enabled,
 * links it to the area last loaded and passes it to handleSelectData.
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
import com.pelvivel.appindexdt.one.orgSelect.bean.handleSelectData
import com.pelvivel.appindexdt.one.orgSelect.bean.getRecentLocalSaveBean
import com.pelvivel.libbase.widgets.XRecyclerView

class AreaItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr:Int=0)
    : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Stays null until loadData runs; a tap before then leaves the bean's parentData as the
     * adapter built it.
     */
    var parentData: AreaBean? = null
    private var rvAreaItem: XRecyclerView? = null
    private var mDataBinding: ItemAreaListBinding
    var mAdapter : CommonAreaDataAdapter

    init {
        val mInflater = LayoutInflater.from(context)
        // Passing attachToRoot true makes the inflated layout a child of this view.
        mDataBinding = DataBindingUtil.inflate(mInflater, R.layout.item_area_list, this, true)
        // 3: street level
        mAdapter = CommonAreaDataAdapter(arrayListOf(), 3)
      mDataBinding.rvAreaItem.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data.forEachIndexed { index, areaBean ->
                areaBean.enable = index == position
            }
            mAdapter.notifyDataSetChanged()
            val data = mAdapter.data.get(position)
            parentData?.let { data.parentData = it }
            handleSelectData(data)

        }
    }
    fun loadData(bean: AreaBean){
         parentData = bean
        // When children is null the list is empty, so the adapter ends up with no rows.
        val streetList = bean.children ?: arrayListOf()
        val map = streetList.map {
             AreaBean.createStreet(it.name ?: "",bean)

        }
        //当前选中
        getRecentLocalSaveBean()?.let {
            val localBean = it
            // firstOrNull marks at most one row, and none if no street's adcode matches.
            map.firstOrNull { it.adcode == localBean.street?.adcode }
                ?.apply { enable = true }
        }
        mAdapter.setNewData(map)

    }

}
