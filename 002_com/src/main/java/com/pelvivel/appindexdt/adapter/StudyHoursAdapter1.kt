/*
 * Lists offline focus study hours per source, with an optional cap on how many rows are shown.
 * convert hides a row whose offline focus hours are zero or less. Otherwise it shows the name, the
 * hours to two decimals and, when positive, the collective times count. setShowOnlyCount stores
 * the cap and refreshes the list, and getItemCount applies it.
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

class StudyHoursAdapter1 :
    BaseQuickAdapter<HoursSysBean.DatalistBean?, BaseViewHolder?>(R.layout.item_study_hour1) {
    /**
     * When true, getItemCount reports at most mCount rows.
     */
    private var mIsShowOnlyCount //是否只显示几项
            = false
    private var mCount = 2
    override fun convert(helper: BaseViewHolder?, item: HoursSysBean.DatalistBean?) {
        val rl_quanbu = helper!!.itemView.findViewById<RelativeLayout>(R.id.rl_quanbu)
        val tv_name: TextView = helper.itemView.findViewById(R.id.tv_name)
        val tv_period: TextView = helper.itemView.findViewById(R.id.tv_period)
        val tv_period1: TextView = helper.itemView.findViewById<TextView>(R.id.tv_period1)
        val tv_xs21: TextView = helper.itemView.findViewById<TextView>(R.id.tv_xs21)

        // A hidden row still counts toward the cap in getItemCount, so with a cap of 2 and a
        // hidden first item, only one row is visible.
        if (item?.offlineFocusStudyHour!! <= 0) {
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
                // The count is rounded to the nearest whole number, so 2.5 shows as 3.
                tv_period1.text = Math.round(item?.collectiveTimes!!).toString()
            }

            tv_period.text =
                String.format("%.2f", item?.offlineFocusStudyHour)
        }
    }

    fun setShowOnlyThree(isShowOnlyThree: Boolean) {
        setShowOnlyCount(isShowOnlyThree, 2)
    }

    fun setShowOnlyCount(isShowOnlyThree: Boolean, count: Int) {
        mIsShowOnlyCount = isShowOnlyThree
        mCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mIsShowOnlyCount) {
            min(super.getItemCount(), mCount)
        } else {
            super.getItemCount()
        }
    }
}
