/*
 * Binds DtLibrarySelectedItemBean rows for a hot-recommendation list whose layout is passed in.
 * Each row always hides the icon and sets the title and cover. It then picks its count and date
 * text by resourceType: "5" shows episodes and plays, "2" shows only the publish year, and every
 * other value shows page count and year.
 */
package com.pelvivel.appindexdt.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class HotRecommandBookAdapter(layoutId: Int) : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder,item: DtLibrarySelectedItemBean) {
        helper.setVisible(R.id.iv_icon,false)
        helper.setText(R.id.tv_title, item.resourceName)
        val cover = item.originalCover
        // The cover is loaded only when originalCover is non-null.
        cover?.run {
            GlideUtils.loadSmallVImage(helper.itemView.context, this, helper.getView(R.id.iv_cover))
        }

        // Reset to visible first, because a recycled row may still carry the GONE set by the type
        // "2" branch.
        helper.getView<View>(R.id.tv_num).visibility = View.VISIBLE
        if (item.resourceType == "5") {
            // For example, voiceListSize 12 and readNum 340 give "12集" and "340次播放".
            helper.setText(R.id.tv_num, "${item.voiceListSize}集")
                .setText(R.id.tv_play_count, "${item.readNum}次播放")
        } else if (item.resourceType == "2") {
            helper.getView<View>(R.id.tv_num).visibility = View.GONE
            // Shows at most the first four characters of publishDate.
            helper.setText(R.id.tv_play_count, "出版时间：${item.publishDate?.take(4)}")
        } else {
            // Any resourceType other than "5" or "2", including null, lands here. A publishDate of
            // "2019-05-01" shows as "出版时间：2019".
            helper.setText(R.id.tv_num, "页数：${item.count}")
                .setText(R.id.tv_play_count, "出版时间：${item.publishDate?.take(4)}")
        }



    }
}
