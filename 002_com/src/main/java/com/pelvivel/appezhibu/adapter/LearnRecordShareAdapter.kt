/*
 * Binds a shared learning record: author avatar, name, date, branch, title, a recommend marker and
 * attachment thumbnails. Every image slot is hidden first and then shown where needed, so a
 * recycled row does not keep the previous item's images. The number of attachments decides between
 * the three-slot grid and the single image iv4.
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

class LearnRecordShareAdapter : BaseQuickAdapter<EzbLearningRecordShareBean, BaseViewHolder>(R.layout.item_learn_record) {
    override fun convert(helper: BaseViewHolder, item: EzbLearningRecordShareBean) {
        val view = helper.getView<View>(R.id.view)
        val ivHead = helper.getView<GlideImageView>(R.id.iv_head)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvOrganize = helper.getView<TextView>(R.id.tv_organize)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvRecommand = helper.getView<View>(R.id.tv_recommand)

        val iv1 = helper.getView<GlideImageView>(R.id.iv1)
        val iv2 = helper.getView<GlideImageView>(R.id.iv2)
        val iv3 = helper.getView<GlideImageView>(R.id.iv3)
        val iv4 = helper.getView<GlideImageView>(R.id.iv4)

        val contains = arrayListOf(iv1, iv2, iv3)
        // The top view is hidden only on the first row, and only when the list holds more than one
        // item; every other row shows it.
        view.visibility = if (helper.layoutPosition == 0 && mData.size > 1) View.GONE else View.VISIBLE

        // The grid branch below never hides grid slots, so this reset is what clears them on
        // reused rows.
        for (contain in contains) contain.visibility = View.GONE

        iv4.visibility = View.GONE

        // The full timestamp is parsed with the given pattern and reformatted to keep only the
        // date; a null createDatetime leaves the time text empty.
        val dateStr = item.createDatetime?.let {
            TimeUtils.millis2String(TimeUtils.string2Millis(it, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")
        }
        ivHead.loadCircleImage(item.personnelPicture ?: "", R.drawable.default_avatar)
        tvName.text = item.personnelName
        tvTime.text = dateStr ?: ""
        tvOrganize.text = item.branchName
        tvTitle.text = item.title

        // Multiples of three fill the three-image grid; any other count shows only the first image in iv4
        (item.filePath?.size ?: 0).takeIf { it % 3 == 0 }?.also {
            if (!item.filePath.isNullOrEmpty()) {
                contains.forEachIndexed { index, glideImageView ->
                    glideImageView.visibility = View.VISIBLE
                    glideImageView.setShapeType(1)
                    glideImageView.setRadius(10)
                    GlideUtils.loadSmallImage(mContext, item.filePath!![index].attachmentAddr, glideImageView)
                }
            }
            iv4.visibility = View.GONE
        } ?: run {
            iv4.visibility = View.VISIBLE
            iv4.setShapeType(1)
            iv4.setRadius(10)
            GlideUtils.loadSmallImage(mContext, item.filePath!![0].attachmentAddr, iv4)
        }

        tvRecommand.apply {
            if (item.isRecommend == true) visibility = View.VISIBLE
            else visibility = View.GONE
        }

    }
}
