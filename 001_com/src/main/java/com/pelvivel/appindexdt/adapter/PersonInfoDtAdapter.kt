/*
 * Binds one notice row, with a title, a type label whose text and colours follow sourceFlag, a
 * badge chosen by flag, and either three thumbnails or one large image from filePath. Each
 * visibility is set again on every bind because holders are reused and would otherwise keep the
 * last row's state.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean

class PersonInfoDtAdapter :
    BaseQuickAdapter<FEzbNoticeListBean.ResultBean, BaseViewHolder>(R.layout.item_person_info_dt) {
    val typeColor =
        listOf(R.color.typecolor1, R.color.typecolor2, R.color.typecolor3)
    val typeBgColor =
        listOf(R.color.typebgcolor1, R.color.typebgcolor2, R.color.typebgcolor3)
    /**
     * Maps a sourceFlag value to an index into typeColor and typeBgColor; for example, sourceFlag
     * 2 gives index 1, so the label uses typecolor2 on typebgcolor2.
     */
    var sourceFlag: Map<Int, Int> = mapOf(
        1 to 0, 2 to 1, 3 to 2
    )

    override fun convert(helper: BaseViewHolder, item: FEzbNoticeListBean.ResultBean?) {
        val ivDing = helper.getView<ImageView>(R.id.iv_ding)
        // Only the row at layout position 0 gets the opposite divider flag from all the other
        // rows.
        if (helper.layoutPosition == 0) {
            helper.setGone(R.id.line, false)
        } else {
            helper.setGone(R.id.line, true)
        }
        item?.sourceFlag?.let {
            // A sourceFlag that is not in the map gives null, which falls back to index 0, the
            // first colour pair.
            val index = sourceFlag[it]
            helper.setTextColor(
                R.id.tv_type,
                helper.itemView.resources.getColor(
                    typeColor[index ?: 0]
                )
            )
            helper.setBackgroundColor(
                R.id.tv_type,
                helper.itemView.resources.getColor(
                    typeBgColor[index ?: 0]
                )
            )
        }
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        val threeIvs = arrayListOf(iv1, iv2, iv3)
        val oneIv = helper.getView<ImageView>(R.id.iv4)
        helper.setText(R.id.tv_title, item?.title)
        //1 通知公告；2 三务公开；3 记录分享；
        when (item?.sourceFlag) {
            1 -> helper.setText(R.id.tv_type, "通知公告")
            2 -> helper.setText(R.id.tv_type, "三务公开")
            3 -> helper.setText(R.id.tv_type, "记录分享")
        }
        // The badge is made visible again before the switch, because flag 3 hides it with
        // INVISIBLE, which keeps its space, and a reused holder would stay hidden.
        ivDing.visibility = View.VISIBLE
        //是否置顶 1 置顶；2 推荐；3 无设置
        when (item?.flag) {
            1 -> ivDing.setImageResource(R.drawable.person_top)
            2 -> ivDing.setImageResource(R.drawable.icon_recommand)
            3 -> ivDing.visibility = View.INVISIBLE
        }
        // Every image slot is hidden first, so a row with a null or empty filePath shows no
        // pictures.
        threeIvs.forEach {
            it.visibility = View.GONE
        }
        oneIv.visibility = View.GONE
        item?.filePath?.takeIf {
            it.isNotEmpty()
        }?.let { filePath ->
            filePath.takeIf {
                // With three or more paths, only the first three fill iv1 to iv3; five paths show
                // paths[0], [1] and [2]. With one or two paths, only filePath[0] goes into the
                // large iv4.
                it.size >= 3//三张及以上显示三个小图片
            }?.let { paths ->
                threeIvs.forEachIndexed { index, iv ->
                    iv.visibility = View.VISIBLE
                    GlideUtils.loadSmallImage(
                        mContext,
                        paths[index].attachmentAddr,
                        iv
                    )
                }
            } ?: run {
                oneIv.visibility = View.VISIBLE
                GlideUtils.loadLargeImage(mContext, filePath[0].attachmentAddr, oneIv)//不足三张显示一个大图片
            }
        }
    }
}
