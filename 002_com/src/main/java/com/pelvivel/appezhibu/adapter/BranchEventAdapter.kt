/*
 * Binds branch event entries, each a name with an optional row of sub-entry tags, and keeps one
 * selected path through them. Tapping a name with no sub-entries, or tapping a tag, goes through
 * changePosition. That method marks the choice, clears every other selected top-level entry, tells
 * the listener and redraws the list. The arrow only flips isShowSecond and redraws. All state
 * lives in the beans, so convert turns the flags into colors, icons and visibility on every
 * rebind.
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
import com.galdarix.cellarette.baselibrary.qcode.ExpandViewRect

class BranchEventAdapter(val listener: OnBranchEventItemSelectListener) :
    BaseQuickAdapter<BrachEventDictResultBean, BaseViewHolder>(R.layout.pop_branch_event) {

    override fun convert(helper: BaseViewHolder, item: BrachEventDictResultBean) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val flow = helper.getView<TagFlowLayout>(R.id.flow)

        val ivArrow = helper.getView<ImageView>(R.id.iv_arrow)

        // Widens the arrow's touch area by 10 on each side so the small icon is easier to hit.
        ExpandViewRect.expandViewTouchDelegate(
            ivArrow,
            10,
            10,
            10,
            10
        )

        tvName.text = item.name

        // isSelected is a nullable Boolean; changePosition sets it to null when deselecting, and
        // null gets the default color.
        var selected = item.isSelected
        if (selected != null && selected) {
            tvName.setTextColor(
                Color.parseColor(
                    "#E50D02"
                )
            )
        } else {
            tvName.setTextColor(
                Color.parseColor(
                    "#333333"
                )
            )
        }
        tvName.setOnClickListener {
            item.isSelected = true
            var flag = item.list.isNullOrEmpty()
            // Only an entry without sub-entries is chosen by tapping its name; an entry with
            // sub-entries is chosen through its tags.
            if (flag) {
                // Before a leaf entry is chosen, every expanded entry is collapsed.
                data.filter {
                    it.isShowSecond == true
                }.forEach {
                    it.isShowSecond = false
                }

                changePosition(item)
            }
        }


        ivArrow.setOnClickListener {
            var showSecond = item.isShowSecond
            if (showSecond == true) {
                ivArrow.setImageResource(R.drawable.icon_filter_arrow_down)
                item.isShowSecond = false
            } else {
                ivArrow.setImageResource(R.drawable.icon_filter_arrow_up)
                item.isShowSecond = true
            }

            // A full redraw lets convert apply the new arrow icon and tag row visibility.
            changeSecondShowType()

        }



        var secondList = item.list
        if (item.list.isNullOrEmpty()) {
            ivArrow.visibility = View.GONE
            flow.visibility = View.GONE
        } else {
            ivArrow.visibility = View.VISIBLE
            if (item.isShowSecond == true) {
                flow.visibility = View.VISIBLE
            } else {
                flow.visibility = View.GONE
            }

            // b is non-null exactly when the item is expanded, so the arrow points up for an open
            // row and down for a closed one.
            var b =
                if (item.isShowSecond == true) item else null
            if (b != null) {
                ivArrow.setImageResource(R.drawable.icon_filter_arrow_up)
            } else {
                ivArrow.setImageResource(R.drawable.icon_filter_arrow_down)
            }

            var tagAdapter1 = object : TagAdapter<BrachEventDictResultBean>(secondList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: BrachEventDictResultBean?
                ): View {
                    val inflate =
                        LayoutInflater.from(helper.itemView.context)
                            .inflate(R.layout.item_branch_filter, parent, false)
                    val tvFilter = inflate as TextView
                    // The label is read from item.list by position rather than from t.
                    val sceond = item.list?.get(position)
                    val name = sceond?.name ?: ""
                    tvFilter.text = name
                    return tvFilter
                }

                // A tag is drawn as selected when its bean's isSelected is true.
                override fun setSelected(position: Int, t: BrachEventDictResultBean): Boolean {
                    return t.isSelected == true
                }
            }

            flow.adapter = tagAdapter1
            // The elvis return leaves convert without a tag listener if the list is null.
            val flag = secondList ?: return
            flow.setOnTagClickListener { view, position, _ ->

                for (filterListEntry in flag) {
                    filterListEntry.isSelected = false
                }

                val sceond = flag[position]
                sceond.isSelected = true



                changePosition(sceond, true)
                true
            }


        }


    }

    /**
     * Enforces one selected top-level entry. For example, with data [A, B, C] where B and its tags
     * are selected, choosing C clears B to null and sets B's tags' isSelected and isShowSecond to
     * false. The listener then gets C and every row is rebound.
     */
    private fun changePosition(
        brachEventDictResultBean: BrachEventDictResultBean,
        isSecondLevel: Boolean = false
    ) {
        var index = -1

        if (isSecondLevel) {
            // A sub-entry's row is found by the parent whose list contains it; that parent is
            // marked selected too.
            var findData = data.firstOrNull {
                it.list?.contains(brachEventDictResultBean) == true
            }
            if (findData != null) {
                index = data.indexOf(findData)

                data[index].isSelected = true
            }

        } else {
            index = data.indexOf(brachEventDictResultBean)
        }


        // If no row matches, nothing is cleared, but the listener is still called and the list
        // redrawn.
        if (index != -1) {
            data.forEachIndexed { i, brachEventDictResultBean ->
                if (index != i && brachEventDictResultBean.isSelected == true) {
                    brachEventDictResultBean.isSelected = null

                    brachEventDictResultBean.list?.forEach {
                        it.isSelected = false
                        it.isShowSecond = false
                    }


                }
            }
        }

        listener.onBranchEventItemSelect(brachEventDictResultBean)

        notifyDataSetChanged()
    }

    private fun changeSecondShowType() {
        notifyDataSetChanged()
    }
}
