/*
 * Binds HotListBean.ListDataBean items into item_dt_hot1 rows that hold two alternative layouts,
 * top and top1. appPlay picks which one is visible. Both layouts' title, source, time and cover
 * views are filled on every bind, whichever is visible, so the hidden one never holds another
 * item's data. Empty or literal "null" fields are cleared, and a missing image hides both covers.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class DTHotAdapter1 : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_dt_hot1) {
    override fun convert(helper: BaseViewHolder?, item: HotListBean.ListDataBean?) {
        val top = helper!!.getView<RelativeLayout>(R.id.top)
        val top1 = helper.getView<RelativeLayout>(R.id.top1)
        val rlImageView = helper.getView<RelativeLayout>(R.id.rl_imageView)
        // appPlay "4" or "5" selects top1 with the taller image area; any other value, null
        // included, selects top.
        if ("4" == item!!.appPlay || "5" == item.appPlay) {
            val params = rlImageView.layoutParams
            // Sets the height to screen width × 380 / 670 in integer math, with the multiply done
            // first; a 1080 px screen gives 410400 / 670 = 612 px. The params object is changed in
            // place.
            params.height = ScreenUtil.getScreenWidth(mContext) * 380 / 670
            top.visibility = View.GONE
            top1.visibility = View.VISIBLE
        } else {
            top.visibility = View.VISIBLE
            top1.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.title) && "null" != item.title) {
            helper.setText(R.id.tv_title1, item.title).setText(R.id.tv_title, item.title)
        } else {
            helper.setText(R.id.tv_title1, "").setText(R.id.tv_title, "")
        }
        // The source views are filled only when date_time is usable; otherwise source and time are
        // all cleared together.
        if (!TextUtils.isEmpty(item.date_time) && "null" != item.date_time) {
            helper.setText(R.id.source1, item.origin)
                .setText(R.id.source, item.origin)
                .setText(R.id.time1, item.date_time)
                .setText(R.id.time, item.date_time)
        } else {
            helper.setText(R.id.source1, "").setText(R.id.source, "").setText(R.id.time1, "")
                .setText(R.id.time, "")
        }
        val ivCover: ImageView = helper.getView(R.id.iv_cover)
        val ivCover1: ImageView = helper.getView(R.id.iv_cover1)
        // The same URL goes into both covers, so either layout can show it.
        if (!TextUtils.isEmpty(item.img_url) && "null" != item.img_url) {
            ivCover.visibility = View.VISIBLE
            ivCover1.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                item.img_url,
                helper.getView(R.id.iv_cover),
                true,
                false
            )
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                item.img_url,
                helper.getView(R.id.iv_cover1),
                true,
                false
            )
        } else {
            ivCover.visibility = View.GONE
            ivCover1.visibility = View.GONE
        }
    }
}
