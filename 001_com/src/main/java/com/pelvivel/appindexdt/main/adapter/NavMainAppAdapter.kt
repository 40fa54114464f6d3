/*
 * Binds one app-entry cell: a circular icon loaded from the item's img into a square sized from
 * screen width, with text_content as its label.
 */
package com.pelvivel.appindexdt.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean
import com.pelvolin.frame.util.ScreenUtil

class NavMainAppAdapter() :
    BaseQuickAdapter<MkFCateBean, BaseViewHolder>(R.layout.item_nav_app_main) {


    override fun convert(helper: BaseViewHolder, item: MkFCateBean) {
        var iv_icon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        var tv_name = helper.itemView.findViewById<TextView>(R.id.tv_name)
        // Width and height are both set to one eighth of screen width, e.g. 1080 px gives a 135 px
        // square, before the image is loaded into the view.
        iv_icon.layoutParams.width = ScreenUtil.getScreenWidth(helper.itemView.context) / 8
        iv_icon.layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.context) / 8
        GlideUtils.loadCircleImage(helper.itemView.context, item.img, iv_icon)
        tv_name.text = item.text_content

    }
}
