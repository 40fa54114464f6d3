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

class FxbyAdapter : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_tj_fxbg) {
    override fun convert(helper: BaseViewHolder, item: HotListBean.ListDataBean) {
        val line = helper.getView<View>(R.id.line)

        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        // An empty value and the literal text "null" both count as no image. Either way the cover
        // is hidden rather than loaded. Visibility is set in both branches because recycled rows
        // may keep the other state.
        if (TextUtils.isEmpty(item.img_url) || "null" == item.img_url) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(helper.itemView.context, item.img_url, helper.getView(R.id.iv_cover), true, true)
        }

        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_time, item.origin + " " + item.date_time)

        // The divider shows on every row but the last. With 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE

    }

}
