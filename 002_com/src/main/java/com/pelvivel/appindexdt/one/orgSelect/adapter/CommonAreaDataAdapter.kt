/*
 * Renders area choices in one of three row layouts, and each AreaBean's enable flag picks a
 * selected or unselected look. The two-argument constructor stores a style and registers a layout
 * for each style constant. getItemViewType then returns that one style for every position, so one
 * adapter instance shows a single level. convert branches on that style to bind the row.
 */
package com.pelvivel.appindexdt.one.orgSelect.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.widgets.AreaItemView

class CommonAreaDataAdapter(data: MutableList<AreaBean>) :
    BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder>(data) {
        
    companion object {
        const val STYLE_CITY = 1
        const val STYLE_DISTRICT_AND_COUNYY = 2
        const val STYLE_STREET = 3
    }
    /**
     * Stays null when the adapter is built with the one-argument constructor; getItemViewType then
     * throws, so build it through the two-argument one.
     */
    private var type:Int? = null;
    constructor(lists:MutableList<AreaBean>,type:Int):this(lists){
        this.type = type
        addItemType(STYLE_CITY, R.layout.item_city_select)
        addItemType(STYLE_DISTRICT_AND_COUNYY, R.layout.item_select_area)
        addItemType(STYLE_STREET, R.layout.item_area_item)
    }
    override fun getItemViewType(position: Int): Int {
        if(this.type==null){
            throw RuntimeException("请先设置type")
        }
        return  this.type!!
    }
    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        when (helper.itemViewType) {
            STYLE_CITY->{
                helper.setText(R.id.tv_city,item.name)
                val tvCity = helper.getView<TextView>(R.id.tv_city)
                val viewSelect = helper.getView<View>(R.id.view_select)
                val clParent = helper.getView<ConstraintLayout>(R.id.cl_parent)
                // The elvis branch runs only when takeIf yields null, that is when enable is
                // false. This works because the first run block ends in a Unit-returning call,
                // which is non-null; if its last expression became nullable, both blocks could
                // run. INVISIBLE keeps the marker's space, so the text does not shift.
                item.takeIf { item.enable }?.run {
                    viewSelect.visibility=View.VISIBLE
                    tvCity.setTextColor(Color.parseColor("#E50D18"))
                    clParent.setBackgroundColor(Color.WHITE)
                }?:run{
                    viewSelect.visibility=View.INVISIBLE
                    tvCity.setTextColor(Color.parseColor("#333333"))
                    clParent.setBackgroundColor(Color.parseColor("#F8F8FA"))
                }

            } 
            STYLE_DISTRICT_AND_COUNYY ->{
                val tvArea = helper.getView<TextView>(R.id.tv_area)
                helper.setText(R.id.tv_area,item.name)
                var aareaView = helper.getView<AreaItemView>(R.id.areaView)
                // Null children count as zero. With three children and enable true, the row shows
                // the down arrow and aareaView is shown and given the item. With enable false, it
                // shows the other arrow and the sub-view is gone.
                if((item.children?.size?:0)>0){
                    helper.setVisible(R.id.iv_arrow,true)
                    item.children?.takeIf { item.enable }?.run {
                        helper.setImageResource(R.id.iv_arrow,R.drawable.icon_arrow_down)
                        aareaView.visibility=View.VISIBLE
                        aareaView.loadData(item)
                    }?:run{
                        helper.setImageResource(R.id.iv_arrow,R.drawable.dt_com_more)
                        aareaView.visibility=View.GONE
                    }
                }else{
                    // A row with no children gets no sub-view and no arrow, so text colour alone
                    // shows the selection.
                    aareaView.visibility=View.GONE
                    item.takeIf { item.enable }?.run {
                        tvArea.setTextColor(Color.parseColor("#E52319"))
                    }?:run{
                        tvArea.setTextColor(Color.parseColor("#666666"))
                    }
                    helper.setVisible(R.id.iv_arrow,false)
                }



            }
            STYLE_STREET -> {
                val tvContent = helper.getView<TextView>(R.id.tv_content)
                tvContent.setText(item.name)
                // Selected streets change both the text colour and the background drawable.
                item.takeIf { item.enable }?.run {
                    tvContent.setTextColor(Color.parseColor("#E52319"))
                    tvContent.setBackgroundResource(R.drawable.bg_area_item_selected)
                }?:run{
                    tvContent.setTextColor(Color.parseColor("#666666"))
                    tvContent.setBackgroundResource(R.drawable.bg_area_item_unselect)
                }
            }
        }
    }



}
