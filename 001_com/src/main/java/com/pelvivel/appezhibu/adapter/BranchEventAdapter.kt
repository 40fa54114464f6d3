/*
 * Shows a two-level pick list in which each top-level entry may carry child entries drawn as tags
 * under it. Selection and expansion are kept only in the beans' isSelected and isShowSecond flags.
 * Click handlers change those flags, changePosition clears competing selections and reports the
 * choice to the listener, and notifyDataSetChanged makes convert redraw every row from the flags.
 * Any new state must therefore be written to the beans, or a rebind will lose it.
 */
package com.pelvivel.appezhibu.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.BrachEventDictResultBean
import com.pelvivel.ezhibu.R
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout

import ui.ViewUtils

class BranchEventAdapter(val listener: OnBranchEventItemSelectListener) : BaseQuickAdapter<BrachEventDictResultBean, BaseViewHolder>(
        R.layout.pop_branch_event) {

    override fun convert(oh: BaseViewHolder, item: BrachEventDictResultBean) {
        val tv_name = oh.getView<TextView>(R.id.tv_name)
        val flowLayout: TagFlowLayout = oh.getView<TagFlowLayout>(R.id.flow)
        val iv_arrow = oh.getView<ImageView>(R.id.iv_arrow)
        ViewUtils.expandTouchArea(iv_arrow, 10, 10, 10, 10)
        tv_name.text = item.name
        // isSelected may be true, false or null, and only true gets the highlight colour.
        if (item.isSelected == true) {
            tv_name.setTextColor(Color.parseColor("#E51806"))
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"))
        }
        tv_name.setOnClickListener {
            item.isSelected = true
            // Only an entry without children selects itself here, and every open child panel is
            // closed first, so picking such an entry leaves no row expanded.
            if (item.list == null || item.list!!.isEmpty()) {
                data.filter { it.isShowSecond == true }.forEach {
                    it.isShowSecond = false
                }
                //没有第二级
                changePosition(item)
            }
        }
        // The arrow only flips isShowSecond and redraws all rows; it changes no selection and does
        // not call the listener.
        iv_arrow.setOnClickListener {

            if (item.isShowSecond == true) {
                iv_arrow.setImageResource(R.drawable.icon_filter_arrow_down)
                item.isShowSecond = false
            } else {
                iv_arrow.setImageResource(R.drawable.icon_filter_arrow_up)
                item.isShowSecond = true
            }
            changeSecondShowType()
        }
        // An empty child list is treated like null, so such a row gets neither an arrow nor a tag
        // panel.
        val list = item.list?.takeIf { it.isNotEmpty() }
        if (list != null) {
            iv_arrow.visibility = View.VISIBLE
            if (item.isShowSecond == true) {
                //展开
                flowLayout.visibility = View.VISIBLE
            } else {
                flowLayout.visibility = View.GONE
            }
            if (item.isShowSecond == true) {
                iv_arrow.setImageResource(R.drawable.icon_filter_arrow_up)
            } else {
                iv_arrow.setImageResource(R.drawable.icon_filter_arrow_down)
            }
                    val filterAdapter = object : TagAdapter<BrachEventDictResultBean>(list!!) {
                        override fun getView(parent: FlowLayout?, position: Int, t: BrachEventDictResultBean?): View {
                            val filterText = LayoutInflater.from(oh.itemView.context).inflate(R.layout.item_branch_filter, parent, false) as TextView
                            // The label is read by position from the outer entry's child list,
                            // which is the same list given to the tag adapter.
                            val item = item.list?.get(position)
                            val name = item?.name ?: ""
                            filterText.text = name
                            return filterText
                        }

                        // Tags whose child has isSelected true start out checked.
                        override fun setSelected(position: Int, t: BrachEventDictResultBean): Boolean {
                            return t.isSelected == true
                        }
                    }
                    flowLayout.adapter = filterAdapter
                    flowLayout.setOnTagClickListener { view, position, parent ->
                        list.forEach {
                            it.isSelected = false
                        }
                        val clickItem = list[position]
                        clickItem.isSelected = true

                        changePosition(clickItem, isShowSecond = true)
                        true
                    }

        } else {
            iv_arrow.visibility = View.GONE
            flowLayout.visibility = View.GONE
        }

    }

    private fun changeSecondShowType() {
        notifyDataSetChanged()
    }

    /**
     * Finds the top-level row that now owns the selection. For a child it looks for the entry
     * whose list contains the bean and marks that parent selected; otherwise it uses the bean's
     * own index.
     */
    private fun changePosition(bean: BrachEventDictResultBean, isShowSecond: Boolean = false) {
        val selectPosition = if (isShowSecond) {
            //找到父级的位置
            val firstOrNull = data.firstOrNull { !it.list.isNullOrEmpty() && it.list?.contains(bean) == true }
            firstOrNull?.let {
                val indexOf = data.indexOf(it)
                data.get(indexOf).isSelected = true
                indexOf
            } ?: -1
        } else {
            data.indexOf(bean)
        }
        // With -1, when no parent is found, nothing is cleared, but the listener still fires and
        // the list still redraws.
        if (selectPosition != -1) {
            // Every other selected top-level entry is reset to null, and its children are
            // unselected and collapsed. Example: with rows A (selected) and B holding b1 and b2,
            // clicking b2 finds B at index 1, marks B, sets A to null and reports b2.
            data.forEachIndexed { index, brachEventDictResultBean ->
                if (selectPosition != index) {
                    if (brachEventDictResultBean.isSelected == true) {
                        brachEventDictResultBean.isSelected = null
                        brachEventDictResultBean.list?.forEach {
                            it.isSelected = false
                            it.isShowSecond = false
                        }
                    }
                }
            }

        }
        listener.onBranchEventItemSelect(bean)
        notifyDataSetChanged()
    }
}
