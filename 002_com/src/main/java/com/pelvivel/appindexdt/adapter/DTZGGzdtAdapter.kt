/*
 * Binds GroupWordListBean.ResultBeanX.ResultBean items into item_dt_zg_gzdt rows with a divider,
 * title, time and optional cover. Empty or literal "null" text is written as "". A missing image
 * URL hides the cover. The divider is hidden on the last row only.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean

class DTZGGzdtAdapter : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_dt_zg_gzdt) {
    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean?) {
        // Compares the layout position with the last index of mData; with 5 items, only position 4
        // hides the line.
        if (helper.layoutPosition == mData.size - 1) {
            helper.setVisible(R.id.line, false)
        } else {
            helper.setVisible(R.id.line, true)
        }
        // The !! throws if the adapter passes a null item.
        if (!TextUtils.isEmpty(item!!.title) && "null" != item.title) {
            helper.setText(R.id.work_title, item.title)
        } else {
            helper.setText(R.id.work_title, "")
        }
        if (!TextUtils.isEmpty(item.date_time) && "null" != item.date_time) {
            helper.setText(R.id.work_time, item.date_time)
        } else {
            helper.setText(R.id.work_time, "")
        }
        val ivCover: ImageView = helper.getView(R.id.iv_cover)
        // Empty or "null" URLs hide the cover; any other value is handed to GlideUtils.
        if (!TextUtils.isEmpty(item.img_url) && "null" != item.img_url) {
            ivCover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                item.img_url,
                helper.getView(R.id.iv_cover),
                true,
                false
            )
        } else {
            ivCover.visibility = View.GONE
        }
    }
}
