/*
 * Binds each notice entry to a row with a type badge, a pin or recommend marker, and either three
 * thumbnails or one large image. The source flag picks the badge text and, through sourceFlag, an
 * index into the parallel typeColor and typeBgColor lists. Visibility is reset before each bind
 * because rows are recycled.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean
import com.pelvivel.ezhibu.R

/**
 * 新的信息动态列表
 */
class XXDTNewAdapter() : BaseQuickAdapter<FEzbNoticeListBean.ResultBean, BaseViewHolder>(R.layout.item_new_info_dt) {
  /**
   * Text and background colors are read with the same index, so both lists must keep the same
   * length and order.
   */
  val typeColor = mutableListOf(R.color.typecolor1, R.color.typecolor2, R.color.typecolor3)
  val typeBgColor = mutableListOf(R.color.typebgcolor1, R.color.typebgcolor2, R.color.typebgcolor3)
  //  类型对应的颜色下标
  var sourceFlag = mutableMapOf(1 to 0, 2 to 1, 3 to 2)

  override fun convert(helper: BaseViewHolder, item: FEzbNoticeListBean.ResultBean?) {
    val ivDing = helper.getView<ImageView>(R.id.iv_ding)
    val layoutPosition = helper.layoutPosition
    // The divider is hidden only on the first row.
    if (layoutPosition == 0) {
      helper.setVisible(R.id.line, false)
    } else {
      helper.setVisible(R.id.line, true)
    }
    item?.let {
      // Missing or unknown source flags fall back to index 0. For example, flag 2 maps to index 1,
      // while flag 5 maps to index 0.
      val indexOfTypeC = sourceFlag[it.sourceFlag] ?: 0
      helper.setTextColor(R.id.tv_type, helper.itemView.resources.getColor(typeColor[indexOfTypeC]))
      helper.setBackgroundColor(R.id.tv_type, helper.itemView.resources.getColor(typeBgColor[indexOfTypeC]))
    }

    val iv1 = helper.getView<ImageView>(R.id.iv1)
    val iv2 = helper.getView<ImageView>(R.id.iv2)
    val iv3 = helper.getView<ImageView>(R.id.iv3)
    val ivList = arrayListOf(iv1, iv2, iv3)
    val iv4 = helper.getView<ImageView>(R.id.iv4)
    //  名称
    helper.setText(R.id.tv_title, item?.title)
    when (item?.sourceFlag) {
      1 -> helper.setText(R.id.tv_type, "通知公告")
      2 -> helper.setText(R.id.tv_type, "三务公开")
      3 -> helper.setText(R.id.tv_type, "支部分享")
    }
    // Made visible before the switch so that flag 3 can hide it while keeping its space. Flags
    // other than 1 to 3 leave the icon the recycled view already had.
    ivDing.visibility = View.VISIBLE
    when (item?.flag) {
      //  1:置顶；2：推荐；3：普通
      1 -> ivDing.setImageResource(R.drawable.person_top)
      2 -> ivDing.setImageResource(R.drawable.icon_recommand)
      3 -> ivDing.visibility = View.INVISIBLE
    }
    //  如果小于3 显示大图
    ivList.forEach { it.visibility = View.GONE }
    iv4.visibility = View.GONE
    //  有图片并且可用
    item?.filePath?.takeIf { it.isNotEmpty() }?.let {
      // With three or more attachments, the first three fill the thumbnails. With one or two, this
      // becomes null and only the first is shown large; two paths, for example, show just path 0
      // in iv4.
      val filePathList = if (it.size >= 3) it else null
      //  显示三个图片
      filePathList?.let {
        ivList.forEachIndexed { index, imageView ->
          imageView.visibility = View.VISIBLE
          GlideUtils.loadSmallImage(mContext, filePathList[index].attachmentAddr, imageView)
        }
      } ?: run { //  显示大图
        iv4.visibility = View.VISIBLE
        GlideUtils.loadLargeImage(mContext, it[0].attachmentAddr, iv4)
      }
    }
  }
}
