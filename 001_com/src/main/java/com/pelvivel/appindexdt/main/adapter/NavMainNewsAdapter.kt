/*
 * Binds a news row: a divider on every row but the last, a cover only for a usable img_url, and a
 * title with an origin-plus-date_time subtitle.
 */
package com.pelvivel.appindexdt.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class NavMainNewsAdapter() :
    BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_nav_app_wonderfull) {

    override fun convert(helper: BaseViewHolder, item: HotListBean.ListDataBean) {
        var line = helper.getView<View>(R.id.line)
        // Compares the row's layoutPosition with the last data index; with 5 items, position 4
        // hides the divider and positions 0 to 3 show it.
        if (helper.layoutPosition == mData.size - 1) line.visibility =
            View.GONE else line.visibility =
            View.VISIBLE

        var iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        // Empty or null URLs and the literal text "null" hide the cover; any other value shows it
        // and loads the image.
        if (TextUtils.isEmpty(item.img_url) || "null" == item.img_url) iv_cover.visibility =
            View.GONE else {
            iv_cover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(
                helper.itemView.context, item.img_url, helper.getView(
                    R.id.iv_cover
                ), true, true
            )
        }

        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.origin + " " + item.date_time)
    }
}
