/*
 * Binds hot-list beans to rows with an optional cover, a title, and a line joining origin and
 * time.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class ZpzbAdapter : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_tj_zpzb) {
    override fun convert(helper: BaseViewHolder, item: HotListBean.ListDataBean) {
        val line = helper.getView<View>(R.id.line)

        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        // An empty URL or the literal text "null" hides the cover. Otherwise it is made visible
        // again, since a recycled row may have hidden it.
        if (TextUtils.isEmpty(item.img_url) || "null" == item.img_url) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(helper.itemView.context, item.img_url, helper.getView(R.id.iv_cover), true, true)
        }

        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_time, item.origin + " " + item.date_time)
        // The divider shows for positions below mData.size minus 1, so the final row drops it.
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE
    }
}
