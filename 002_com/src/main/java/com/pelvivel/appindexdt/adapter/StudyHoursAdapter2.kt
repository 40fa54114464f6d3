/*
 * This is the same row-capped study hours list as the adapters above, built on item_study_hour1,
 * but for offline big class hours. A row stays visible when either those hours or the collective
 * times are positive, and the hours text shows two decimals. setShowOnlyCount sets the cap and
 * refreshes the list; getItemCount applies it.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import kotlin.math.min

class StudyHoursAdapter2 :
    BaseQuickAdapter<HoursSysBean.DatalistBean?, BaseViewHolder?>(R.layout.item_study_hour1) {
    private var mIsShowOnlyCount //是否只显示几项
            = false
    private var mCount = 2
    override fun convert(helper: BaseViewHolder?, item: HoursSysBean.DatalistBean?) {
        val rl_quanbu = helper!!.itemView.findViewById<RelativeLayout>(R.id.rl_quanbu)
        val tv_name: TextView = helper.itemView.findViewById(R.id.tv_name)
        val tv_period: TextView = helper.itemView.findViewById(R.id.tv_period)
        val tv_period1: TextView = helper.itemView.findViewById<TextView>(R.id.tv_period1)
        val tv_xs21: TextView = helper.itemView.findViewById<TextView>(R.id.tv_xs21)
        // A row is hidden only when both values are zero or below: 0 hours with 2 collective times
        // still shows the row, with 0.00 hours and the count 2.
        if (item?.offlineBigClassHour!! <= 0 && item?.collectiveTimes!! <= 0) {
            rl_quanbu.visibility = View.GONE
        } else {
            rl_quanbu.visibility = View.VISIBLE
            tv_name.text = item?.sourceName

            if (item?.collectiveTimes!! <= 0) {
                tv_xs21.visibility = View.GONE
                tv_period1.visibility = View.GONE
            } else {
                tv_xs21.visibility = View.VISIBLE
                tv_period1.visibility = View.VISIBLE
                tv_period1.text = Math.round(item?.collectiveTimes!!).toString()
            }

            tv_period.text =
                String.format("%.2f", item?.offlineBigClassHour)
        }
    }

    fun setShowOnlyThree(isShowOnlyThree: Boolean) {
        setShowOnlyCount(isShowOnlyThree, 2)
    }

    /**
     * Changing the cap calls notifyDataSetChanged because getItemCount reads these fields, and the
     * list must be rebound to match.
     */
    fun setShowOnlyCount(isShowOnlyThree: Boolean, count: Int) {
        mIsShowOnlyCount = isShowOnlyThree
        mCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With the cap on and mCount 2, five items give 2 rows and one item gives 1.
        return if (mIsShowOnlyCount) {
            min(super.getItemCount(), mCount)
        } else {
            super.getItemCount()
        }
    }
}
