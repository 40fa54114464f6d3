/*
 * Binds each EzbLearningRecordShareBean into a share card with avatar, name, branch, title, date
 * and recommend tag, plus images. The card shows either three small images or one large image.
 * Every bind first hides all four image views and then shows only the chosen ones, so a recycled
 * view never keeps a previous row's images.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

class LearnRecordShareAdapter :
    BaseQuickAdapter<EzbLearningRecordShareBean, BaseViewHolder>(R.layout.item_learn_record) {

    override fun convert(helper: BaseViewHolder, item: EzbLearningRecordShareBean) {
        val vView = helper.getView<View>(R.id.view)
        val ivHead: GlideImageView = helper.getView<GlideImageView>(R.id.iv_head)
        val tvName: TextView = helper.getView<TextView>(R.id.tv_name)
        val tvTime: TextView = helper.getView<TextView>(R.id.tv_time)
        val tvOrganize: TextView = helper.getView<TextView>(R.id.tv_organize)
        val tvTitle: TextView = helper.getView<TextView>(R.id.tv_title)
        val tvRecommand = helper.getView<TextView>(R.id.tv_recommand)

        val ivs: List<GlideImageView> =
            listOf(
                helper.getView<GlideImageView>(R.id.iv1),
                helper.getView<GlideImageView>(R.id.iv2),
                helper.getView<GlideImageView>(R.id.iv3),
            )
        val iv4: GlideImageView = helper.getView<GlideImageView>(R.id.iv4)

        // The divider is hidden only for the first row, and only when the list holds more than one
        // item. A single-item list still shows it.
        if (helper.getLayoutPosition() == 0 && mData.size > 1) {
            vView.setVisibility(View.GONE)
        } else {
            vView.setVisibility(View.VISIBLE)
        }
        for (iv in ivs) {
            iv.setVisibility(View.GONE)
        }
        iv4.setVisibility(View.GONE)

        var time = item.createDatetime
        if (time != null) {
            // createDatetime is parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd only. A null
            // value shows empty text.
            var ms: Long = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            time = TimeUtils.millis2String(ms, "yyyy-MM-dd")
        }
        ivHead.loadCircleImage(item?.getPersonnelPicture() ?: "", R.drawable.default_avatar)
        tvName.setText(item.personnelName)
        tvTime.setText(time ?: "")
        tvOrganize.setText(item.branchName)
        tvTitle.setText(item.title)

        // a multiple of three images fills the three small slots, anything else shows one large image
        if ((item.filePath?.size ?: 0) % 3 == 0) {
            var showSize = item.filePath?.size ?: 0
            // A size of zero also takes this branch and shows nothing; a null filePath counts as
            // size 0. For six or nine paths, only the first three are shown, because the loop runs
            // over the three small views.
            if (showSize > 0) {
                for ((index, iv) in ivs.withIndex()) {
                    iv.setVisibility(View.VISIBLE)
                    iv.setShapeType(1);
                    iv.setRadius(10)
                    GlideUtils.loadSmallImage(
                        mContext,
                        item.filePath!![index].attachmentAddr,
                        iv
                    )
                }
            }
            iv4.setVisibility(View.GONE)
        } else {
            // Sizes such as 1, 2, 4 or 5 show filePath[0] in the large view. The !! holds here
            // because a null list counts as size 0 and never reaches this branch.
            iv4.setVisibility(View.VISIBLE)
            iv4.setShapeType(1);
            iv4.setRadius(10)
            GlideUtils.loadSmallImage(mContext, item.filePath!![0].attachmentAddr, iv4)
        }
        // The tag is visible only when isRecommend is true. Null counts as false, which also
        // resets recycled views.
        tvRecommand.setVisibility(if ((item?.isRecommend ?: false)) View.VISIBLE else View.GONE)
    }
}
