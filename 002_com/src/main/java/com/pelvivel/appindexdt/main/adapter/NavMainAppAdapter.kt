/*
 * Binds MkFCateBean entries to item_nav_app_main rows, each with a circular icon and a text label.
 * The icon is resized to a square one eighth of the screen width before Glide loads it.
 */
package com.pelvivel.appindexdt.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean

class NavMainAppAdapter : BaseQuickAdapter<MkFCateBean, BaseViewHolder>(R.layout.item_nav_app_main) {
    override fun convert(helper: BaseViewHolder, item: MkFCateBean) {

        val iv = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        val tv = helper.itemView.findViewById<TextView>(R.id.tv_name)
        // Width and height use the same value, so the icon stays square. For example, a 1080 px
        // wide screen gives 135 × 135 px.
        iv.layoutParams.width = ScreenUtil.getScreenWidth(helper.itemView.context)/8
        iv.layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.context)/8

        GlideUtils.loadCircleImage(helper.itemView.context,item.icon,iv)
        // The label comes from getText_content(), not from a plain field.
        tv.text = item.getText_content()
    }
}
