/*
 * Fills a recommended-item row, choosing what the two counter lines show from the item's
 * resourceType string. Title and cover come straight from the item, and the cover is loaded only
 * when originalCover is non-null.
 */
package com.pelvivel.appindexdt.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class HotRecommandBookAdapter(layoutId: Int) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        helper
            .s(R.id.iv_icon, false)
            .setText(R.id.tv_title, item.resourceName)
        item.originalCover?.let {
            GlideUtils.loadSmallVImage(
                helper.itemView.context,
                it, helper.getView(R.id.iv_cover)
            )
        }
        // Rows are recycled and the "2" branch hides tv_num, so each bind restores it first;
        // otherwise a row reused from a type "2" item would keep it hidden.
        helper.getView<View>(R.id.tv_num).visibility = View.VISIBLE
        when (item.resourceType) {
            "5" -> helper.setText(R.id.tv_num, item.voiceListSize.toString() + "集")
                .setText(R.id.tv_play_count, item.readNum.toString() + "次播放")
            "2" -> {
                helper.getView<View>(R.id.tv_num).visibility = View.GONE
                helper.setText(
                    R.id.tv_play_count,
                    "出版时间：" + item.publishDate?.take(4)
                )
            }
            "1" -> helper.setText(R.id.tv_num, "页数：" + item.count)
                .setText(R.id.tv_play_count, "期刊  " + (item.issueName ?: ""))
            else -> helper.setText(R.id.tv_num, "页数：" + item.count)
                .setText(R.id.tv_play_count, "出版时间：" + item.publishDate?.take(4))
        }
    }
}
