/*
 * Binds each DataBean to an item_apps row. Its name goes into the text view, and its img is loaded
 * as a circular image into a view sized square to a tenth of the screen width.
 */
package com.pelvivel.appindexdt.one.local.adapter

import android.widget.ImageView
import util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsAdapter(val list: List<BjyyBeanYewu3.DataBean>) :
    BaseQuickAdapter<BjyyBeanYewu3.DataBean, BaseViewHolder>(R.layout.item_apps, list) {
    override fun convert(helper: BaseViewHolder, item: BjyyBeanYewu3.DataBean) {
        helper.setText(R.id.tv, item.name)
        val iv = helper.itemView.findViewById<ImageView>(R.id.iv)
        val layoutParams = iv.layoutParams
        // Width and height share one value, so a screen 1080 pixels wide gives a 108 by 108 icon.
        layoutParams.width = ScreenUtils.getScreenWidth(helper.itemView.context) / 10
        layoutParams.height = ScreenUtils.getScreenWidth(helper.itemView.context) / 10
        GlideUtils.loadCircleImage(helper.itemView.context, item.img, iv)
    }
}
