/*
 * Binds each DataBean to the item_apps layout by showing its name and loading its img as a
 * circular image into a square icon sized to one tenth of the screen width.
 */
package com.pelvivel.appindexdt.one.local.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsAdapter(
    val list: List<BjyyBeanYewu3.DataBean>,
) :
    BaseQuickAdapter<BjyyBeanYewu3.DataBean, BaseViewHolder>(R.layout.item_apps, list) {

    override fun convert(helper: BaseViewHolder, item: BjyyBeanYewu3.DataBean) {
        helper.let {
            it.setText(R.id.tv, item.name)
            val iv = it.itemView.findViewById<ImageView>(R.id.iv)
            // Width and height are set from the same screen width before the image is loaded, so
            // on a 1080-pixel-wide screen the icon is 108 by 108.
            iv.layoutParams.width = ScreenUtil.getScreenWidth(it.itemView.context)/10
            iv.layoutParams.height = ScreenUtil.getScreenWidth(it.itemView.context)/10
            GlideUtils.loadCircleImage(
                it.itemView.context,
                item.img,
                iv
            )
        }
    }

}
