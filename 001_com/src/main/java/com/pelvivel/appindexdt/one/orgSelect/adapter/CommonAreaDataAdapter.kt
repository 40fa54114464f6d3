/*
 * Renders an area-selection list in which one adapter instance shows a single level of the area
 * tree: cities, districts/counties or streets. The level is fixed by the type given to the
 * two-argument constructor. That constructor also maps each level to its row layout.
 * getItemViewType then returns that same type for every position, so convert takes one branch for
 * all rows. In each branch the item's enable flag decides between the highlighted and the plain
 * look, and district rows with children also hand the item to an AreaItemView.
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

/**
 * AreaBean   Type 1 ，Type2分合Area Type3
 */
class CommonAreaDataAdapter : BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder> {
    /**
     * View-type values, one per row layout, used both as keys in addItemType and as the value
     * stored in type.
     */
    companion object {
        const val STYLE_CITY = 1//市级
        const val STYLE_DISTRICT_AND_COUNYY = 2//区片级
        const val STYLE_STREET = 3//街道级
    }

    constructor(data: List<AreaBean>) : super(data)
    /**
     * Set only by the two-argument constructor. While it stays null, as after the one-argument
     * constructor, getItemViewType throws, so that constructor alone cannot render rows.
     */
    private var type: Int? = null

    /**
     * Registers all three layouts, but only the one matching type is used, because every row
     * reports that view type.
     */
    constructor(lists: MutableList<AreaBean>, type: Int) : this(lists) {
        this.type = type
        addItemType(STYLE_CITY, R.layout.item_city_select)//市单独一列布局
        addItemType(STYLE_DISTRICT_AND_COUNYY, R.layout.item_select_area)//区县级的合并
        addItemType(STYLE_STREET, R.layout.item_area_item)//最后展示的街道地区
    }

    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        when (helper.itemViewType) {
            STYLE_CITY -> {
                helper.setText(R.id.tv_city, item.name)
                val tv_city = helper.getView<TextView>(R.id.tv_city)
                val view_select = helper.getView<View>(R.id.view_select)
                val cl_parent = helper.getView<ConstraintLayout>(R.id.cl_parent)
                // Both states set every styled view because a recycled holder keeps the look of
                // the row it showed before. Setting only the selected state would leave old
                // highlights on plain rows.
                var selected = false
                if (item.enable) {
                    selected = true
                    view_select.visibility = View.VISIBLE
                    tv_city.setTextColor(Color.parseColor("#E50D18"))
                    cl_parent.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                if (!selected) {
                    view_select.visibility = View.INVISIBLE
                    tv_city.setTextColor(Color.parseColor("#333333"))
                    cl_parent.setBackgroundColor(Color.parseColor("#F8F8FA"))
                }
            }
            STYLE_DISTRICT_AND_COUNYY -> {
                //区级
                val tv_area = helper.getView<TextView>(R.id.tv_area)
                helper.setText(R.id.tv_area, item.name)
                val areaView = helper.getView<AreaItemView>(R.id.areaView)
                // Null and empty children both count as empty. Such a district has no street tags,
                // so the AreaItemView and the arrow are hidden and only the text color shows
                // selection.
                val allChildEmpty = item.children.isNullOrEmpty()
                when {
                    allChildEmpty -> {
                        areaView.visibility = View.GONE
                        var selected = false
                        if (item.enable) {
                            selected = true
                            tv_area.setTextColor(Color.parseColor("#E52319"))

                        }
                        if (!selected) {
                            tv_area.setTextColor(Color.parseColor("#666666"))
                        }
                        helper.setVisible(R.id.iv_arrow, false)

                    }
                    else -> {
                        //区级、有街道水平标签
                        helper.setVisible(R.id.iv_arrow, true)
                        var selected = false
                        // Example: a district with two child streets and enable true shows the
                        // down arrow and an AreaItemView loaded with the item. With enable false,
                        // that view is gone and the other arrow icon shows.
                        if (item.enable) {
                            selected = true
                            helper.setImageResource(R.id.iv_arrow, R.drawable.icon_arrow_down)
                            areaView.visibility = View.VISIBLE
                            areaView.loadData(item)
                        }
                        if (!selected) {
                            helper.setImageResource(R.id.iv_arrow, R.drawable.dt_com_more)
                            areaView.visibility = View.GONE
                        }

                    }
                }
            }
            STYLE_STREET -> {
                //街道
                val tv_content = helper.getView<TextView>(R.id.tv_content)
                tv_content.text = item.name
                var selected = false
                if (item.enable) {
                    selected = true
                    tv_content.setTextColor(Color.parseColor("#E52319"))
                    tv_content.setBackgroundResource(R.drawable.bg_area_item_selected)
                }
                if (!selected) {
                    tv_content.setTextColor(Color.parseColor("#666666"))
                    tv_content.setBackgroundResource(R.drawable.bg_area_item_unselect)
                }

            }
        }
    }


    /**
     * Ignores both position and the item's own getItemType, which returns 0, so the view type
     * comes only from the constructor argument. A null type throws a RuntimeException as soon as
     * the list asks for a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return type ?: throw RuntimeException("请先设置type")
    }

}
