/*
 * Binds each MkFCateBean to a grid cell with a circular icon and a text label. The icon and its
 * container are sized from the current screen width on every bind, so the cells scale with the
 * device.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvolin.frame.util.ScreenUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean

class NavRecAppAdapter : BaseQuickAdapter<MkFCateBean, BaseViewHolder>(R.layout.item_rec_app_main) {


    override fun convert(helper: BaseViewHolder, item: MkFCateBean) {
        val imageView = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        val linContainer = helper.itemView.findViewById<LinearLayout>(R.id.ll_icon_container)
        val textView = helper.itemView.findViewById<TextView>(R.id.tv_name)

        // Both sides of the icon take one eighth of the screen width. A 1080-pixel-wide screen
        // gives a 135 by 135 square.
        imageView.layoutParams.width = ScreenUtil.getScreenWidth(helper.itemView.context) / 8
        imageView.layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.context) / 8

        GlideUtils.loadSmallCircular(helper.itemView.context, item.img, imageView)

        // The container gets the same one-eighth square as the icon, so the two stay equal in
        // size. The screen width is read again here rather than reused.
        val containerSize = ScreenUtil.getScreenWidth(helper.itemView.context) / 8
        linContainer.layoutParams.width = containerSize
        linContainer.layoutParams.height = containerSize

        GlideUtils.loadSmallCircular(helper.itemView.context, item.img, imageView)
        textView.text = item.text_content
    }


}
