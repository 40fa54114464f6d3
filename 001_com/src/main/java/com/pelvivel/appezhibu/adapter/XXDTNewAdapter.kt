/*
 * Binds one notice bean per row of a list: a colored category label, a title, a pin or
 * recommendation badge, and either a row of three thumbnails or one large image. Each call to
 * convert first resets every image view and the badge to a default state, then shows only what the
 * bean carries, because rows reuse views from earlier beans. sourceFlag picks both the label text
 * and the color pair through the same index into typeColor and typeBgColor.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean
import com.pelvivel.ezhibu.R

class XXDTNewAdapter : BaseQuickAdapter<FEzbNoticeListBean.ResultBean, BaseViewHolder>(R.layout.item_new_info_dt) {


    /**
     * Entries line up by position with typeBgColor, so index i of both lists forms one color pair.
     */
    val typeColor = listOf(
        R.color.typecolor1,
        R.color.typecolor2,
        R.color.typecolor3
    )
    val typeBgColor = listOf(
        R.color.typebgcolor1,
        R.color.typebgcolor2,
        R.color.typebgcolor3
    )

    // sourceFlag of the bean -> index into typeColor / typeBgColor
    var sourceFlag: Map<Int, Int> = mutableMapOf(
        1 to 0,
        2 to 1,
        3 to 2
    )


    override fun convert(helper: BaseViewHolder, bean: FEzbNoticeListBean.ResultBean?) {
        val ivDing = helper.getView<ImageView>(R.id.iv_ding)

        val pos = helper.layoutPosition
        // Hides the divider only on the first row.
        helper.setVisible(R.id.line, pos != 0)

        bean?.sourceFlag?.let {
            val index = sourceFlag[it]?:0
            helper.setTextColor(R.id.tv_type,helper.itemView.resources.getColor(typeColor[index]))
            helper.setBackgroundColor(R.id.tv_type,helper.itemView.resources.getColor(typeBgColor[index]))
        }

        var iv1 = helper.getView<ImageView>(R.id.iv1)
        var iv2 = helper.getView<ImageView>(R.id.iv2)
        var iv3 = helper.getView<ImageView>(R.id.iv3)
        var list = arrayListOf<ImageView>(iv1, iv2, iv3)
        val iv4 = helper.getView<ImageView>(R.id.iv4)

        helper.setText(R.id.tv_title, bean?.title)

        when (bean?.sourceFlag) {
            1 -> {
                helper.setText(R.id.tv_type, "通知公告")
            }
            2 -> {
                helper.setText(R.id.tv_type, "三务公开")
            }
            3 -> {
                helper.setText(R.id.tv_type, "支部分享")
            }
        }

        ivDing.visibility = View.VISIBLE
        when (bean?.flag) {
            1 -> ivDing.setImageResource(R.drawable.person_top)
            2 -> ivDing.setImageResource(R.drawable.icon_recommand)
            3 -> ivDing.visibility = View.INVISIBLE
        }


        list.forEach {
            it.visibility = View.GONE
        }

        iv4.visibility = View.GONE


        // Three or more attachments fill the three thumbnails with the first three addresses; one
        // or two attachments show only the first one, large, in iv4.
        bean?.filePath?.takeIf { !it.isNullOrEmpty()}?.let {
            if (it.size >= 3) {
                list.forEachIndexed { index, imageView ->
                    imageView.visibility = View.VISIBLE
                    GlideUtils.loadSmallImage(mContext, it[index].attachmentAddr, imageView)
                }
            } else {
                iv4.visibility = View.VISIBLE
                GlideUtils.loadLargeImage(mContext, it[0].attachmentAddr, iv4)

            }
        }
    }
}
