/*
 * Binds a FEzbNoticeListBean.ResultBean to an item_person_info_dt row. The row shows a type label
 * whose text and colors follow the item's sourceFlag, a title, a marker icon chosen by flag, and
 * either three small thumbnails or one large image from filePath. The adapter's own sourceFlag map
 * turns the item's value into an index into typeColor and typeBgColor. Every image view is hidden
 * before the attachments are checked, so a recycled row never keeps images from an earlier item.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean

class PersonInfoDtAdapter : BaseQuickAdapter<FEzbNoticeListBean.ResultBean, BaseViewHolder>(R.layout.item_person_info_dt) {
    /**
     * Text colors for the type label at indexes 0 to 2; typeBgColor holds the matching backgrounds
     * in the same order.
     */
    val typeColor = mutableListOf(R.color.typecolor1, R.color.typecolor2, R.color.typecolor3)
    val typeBgColor = mutableListOf(R.color.typebgcolor1, R.color.typebgcolor2, R.color.typebgcolor3)
    /**
     * Maps sourceFlag 1, 2, 3 to color index 0, 1, 2. Any other value misses the map, and the ?: 0
     * below falls back to the first color pair.
     */
    var sourceFlag = mutableMapOf(
        Pair(1, 0),
        Pair(2, 1),
        Pair(3, 2)
    )

    override fun convert(helper: BaseViewHolder, item: FEzbNoticeListBean.ResultBean?) {
        val iv_ding = helper.getView<ImageView>(R.id.iv_ding)
        // Only the top row hides the divider, so each later row's line separates it from the row
        // above.
        if (helper.layoutPosition == 0) helper.setVisible(R.id.line, false)
        else helper.setVisible(R.id.line, true)
        item?.apply {
            // Inside apply, sourceFlag is the item's; the adapter's map maps it to a color index
            helper.setTextColor(
                R.id.tv_type,
                helper.itemView.resources.getColor(typeColor[this@PersonInfoDtAdapter.sourceFlag[sourceFlag] ?: 0])
            )
            helper.setBackgroundColor(
                R.id.tv_type,
                helper.itemView.resources.getColor(typeBgColor[this@PersonInfoDtAdapter.sourceFlag[sourceFlag] ?: 0])
            )
        }

        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)

        val ivList = ArrayList<ImageView>()
        ivList.add(iv1)
        ivList.add(iv2)
        ivList.add(iv3)

        val iv4 = helper.getView<ImageView>(R.id.iv4)
        helper.setText(R.id.tv_title, item?.title)
        // Only flags 1 to 3 set the label text; for any other value the recycled view keeps its
        // previous text.
        when (item?.sourceFlag) {
            1 -> helper.setText(R.id.tv_type, "通知公告")
            2 -> helper.setText(R.id.tv_type, "三务公开")
            3 -> helper.setText(R.id.tv_type, "记录分享")
        }
        // Set visible first so a row recycled from a flag-3 item does not stay hidden. Flag 3
        // hides it again, and other values keep the previous drawable.
        iv_ding.visibility = View.VISIBLE
        when (item?.flag) {
            1 -> iv_ding.setImageResource(R.drawable.person_top)
            2 -> iv_ding.setImageResource(R.drawable.icon_recommand)
            3 -> iv_ding.visibility = View.INVISIBLE
        }
        ivList.forEach {
            it.visibility = View.GONE
        }
        iv4.visibility = View.GONE

        // A null or empty attachment list leaves all four image views gone.
        val filePaths = item?.filePath
        filePaths
            ?.takeIf { it.isNotEmpty() }
            ?.apply {
                // With three or more attachments, the first three fill iv1 to iv3; a list of 5
                // shows entries 0, 1 and 2. With one or two attachments, only entry 0 is shown,
                // large, in iv4.
                if (size >= 3) {
                    ivList.forEachIndexed { index, imageView ->
                        imageView.visibility = View.VISIBLE
                        GlideUtils.loadSmallImage(
                            mContext,
                            this[index].attachmentAddr,
                            imageView
                        )
                    }
                } else {
                    iv4.visibility = View.VISIBLE
                    GlideUtils.loadLargeImage(mContext, this[0].attachmentAddr, iv4)
                }
            }

    }
}
