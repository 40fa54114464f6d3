/*
 * Binds work-news entries to item_dt_zg_gzdt rows. Title, origin and date each fall back to empty
 * text when missing or equal to the literal "null". The cover shows only when there is an image
 * URL, and the divider line is hidden on the final row.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean

/**
 * @name 工作动态
 */
class DTZGGzdtAdapter : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_dt_zg_gzdt) {
    override fun convert(helper: BaseViewHolder, bean: GroupWordListBean.ResultBeanX.ResultBean) {

        var pos: Int = helper.layoutPosition

        // With five entries, positions 0 to 3 keep their divider and position 4, equal to
        // mData.size - 1, hides it. The else branch restores the divider on recycled holders.
        if (pos == mData.size - 1) {
            helper.setVisible(R.id.line, false)
        } else {
            helper.setVisible(R.id.line, true)
        }

        if (!TextUtils.isEmpty(bean.title) && "null" != bean.title) {
            helper.setText(R.id.work_title, bean.title)
        } else {
            helper.setText(R.id.work_title, "")
        }
        // Origin is checked on its own here, whereas the hot-list adapters write the source only
        // when date_time is present.
        if (!TextUtils.isEmpty(bean.origin) && "null" != bean.origin) {
            helper.setText(R.id.work_origin, bean.origin)
        } else {
            helper.setText(R.id.work_origin, "")
        }
        if (!TextUtils.isEmpty(bean.date_time) && "null" != bean.date_time) {
            helper.setText(R.id.work_time, bean.date_time)
        } else {
            helper.setText(R.id.work_time, "")
        }

        var coverView = helper.getView<ImageView>(R.id.iv_cover)
        if (!TextUtils.isEmpty(bean.img_url) && "null" != bean.img_url) {
            coverView.setVisibility(View.VISIBLE)
            GlideUtils.loadSmallImage(helper.itemView.context, bean.img_url, helper.getView(R.id.iv_cover), true, false)
        } else {
            coverView.setVisibility(View.GONE)
        }
    }

}
