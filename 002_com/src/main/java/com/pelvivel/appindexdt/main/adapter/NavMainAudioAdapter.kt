/*
 * Fills audio-course rows, in a layout chosen by the caller, from DtLibrarySelectedItemBean. It
 * sets the course name, an episode count from gather and a play count from siteClicks, then loads
 * screenshotPath as the cover.
 */
package com.pelvivel.appindexdt.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class NavMainAudioAdapter(layoutId: Int) : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        // For example, gather 8 and siteClicks 1200 give "8集" and "1200次播放".
        helper.setText(R.id.tv_title, item.courseName)
            .setText(R.id.tv_num, "${item.gather}集")
            .setText(R.id.tv_play_count, "${item.siteClicks}次播放")

        val cover = item.screenshotPath
        // Skips the image load when screenshotPath is null.
        cover?.run {
            GlideUtils.loadSmallVImage(helper.itemView.context, this, helper.getView(R.id.iv_cover))
        }
    }
}
