/*
 * Binds study-hour entries to rows showing offline big-class hours and, when positive, a rounded
 * collective count. It can also cap the number of rows shown. setShowOnlyCount stores a flag and a
 * limit that getItemCount reads, then refreshes the whole list. setShowOnlyThree calls it with a
 * fixed limit of 2.
 */
package com.pelvivel.appindexdt.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import kotlin.math.min

class StudyHoursAdapter2 : BaseQuickAdapter<HoursSysBean.DatalistBean, BaseViewHolder?>(R.layout.item_study_hour1) {
    /**
     * When true, getItemCount reports at most mCount rows; the backing data still keeps every
     * item.
     */
    private var mIsShowOnlyCount = false
    private var mCount = 2


    /**
     * The holder, the item and its hour fields are read with !!, so each must be non-null.
     */
    override fun convert(helper: BaseViewHolder?, item: HoursSysBean.DatalistBean?) {
        val rq = helper!!.itemView.findViewById<RelativeLayout>(R.id.rl_quanbu)
        val tvNmae = helper.itemView.findViewById<TextView>(R.id.tv_name)
        val tvCount = helper.itemView.findViewById<TextView>(R.id.tv_period)
        val tvCollectiveTimes = helper.itemView.findViewById<TextView>(R.id.tv_period1)
        val xs2 = helper.itemView.findViewById<TextView>(R.id.tv_xs21)

        // A row is hidden only when both values are zero or below; for example, 0 big-class hours
        // with 2 collective times still shows "0.00" and "2".
        if (item?.offlineBigClassHour!! <= 0 && item?.collectiveTimes!! <= 0) {
            rq.visibility = View.GONE
        } else {
            rq.visibility = View.VISIBLE
            tvNmae.text = item?.sourceName
            if (item?.collectiveTimes!! <= 0) {
                xs2.visibility = View.GONE
                tvCollectiveTimes.visibility = View.GONE
            } else {
                xs2.visibility = View.VISIBLE
                tvCollectiveTimes.visibility = View.VISIBLE
                // Math.round rounds to the nearest whole number; 2.5 shows as 3.
                tvCollectiveTimes.text = Math.round(item?.collectiveTimes!!).toString()
            }
            // Shown with two decimals; for example, 1.234 becomes 1.23.
            tvCount.text = String.format("%.2f",item?.offlineBigClassHour?:null)
        }

    }


    override fun getItemCount(): Int {
        // With the cap on, 4 items and mCount 2 give min(4, 2) = 2.
        return if (mIsShowOnlyCount) min(super.getItemCount(), mCount) else super.getItemCount()
    }

    /**
     * Reloads every row because the reported count can grow or shrink.
     */
    @SuppressLint("NotifyDataSetChanged")
    public fun setShowOnlyCount(isShowOnlyCount: Boolean, count: Int) {
        mIsShowOnlyCount = isShowOnlyCount
        mCount = count
        notifyDataSetChanged()
    }

    /**
     * Passes a fixed limit of 2 to setShowOnlyCount.
     */
    public fun setShowOnlyThree(isShowOnlySix: Boolean) {
        setShowOnlyCount(isShowOnlySix, 2)
    }
}
