/*
 * Binds one honor detail page per item: text values for title, type, awarding organisation, award
 * time and content, an image from the first attachment, and a position counter. The counter reads
 * the size of the adapter's whole data list at bind time, so it depends on every row, not just
 * this item. Null strings become empty, and a missing attachment makes loadImage receive an empty
 * address along with the placeholder drawable.
 */
package com.pelvivel.appezhibu.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.HonorDetailResultBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libglide47.base.GlideImageView

class HonorAdapter : BaseQuickAdapter<HonorDetailResultBean, BaseViewHolder>(R.layout.fragment_honor_detail) {

    override fun convert(helper: BaseViewHolder, item: HonorDetailResultBean) {
        val tvHonorLabel = helper.getView<TextView>(R.id.tv_honor_label)
        val tvHonorValue = helper.getView<TextView>(R.id.tv_honor_value)

        val tvHonorLevelLabel = helper.getView<TextView>(R.id.tv_honor_level_label)
        val tvHonorLevelValue = helper.getView<TextView>(R.id.tv_honor_level_value)

        val tvIssuingUnitLabel = helper.getView<TextView>(R.id.tv_issuing_unit_label)
        val tvIssuingUnitValue = helper.getView<TextView>(R.id.tv_issuing_unit_value)

        val tvIssuingTimeLabel = helper.getView<TextView>(R.id.tv_issuing_time_label)
        val tvIssuingTimeValue = helper.getView<TextView>(R.id.tv_issuing_time_value)

        val tvOtherLabel = helper.getView<TextView>(R.id.tv_other_label)
        val tvOtherValue = helper.getView<TextView>(R.id.tv_other_value)
        val ivHonor=helper.getView<GlideImageView>(R.id.iv_honor)

        val tvNum = helper.getView<TextView>(R.id.tv_num)
        //荣誉数量
        tvNum.visibility=View.VISIBLE
        //图片圆角
        ivHonor.setRadius(8)
        tvHonorValue.text = item.title ?: ""
        tvHonorLevelValue.text = item.type ?: ""
        tvIssuingUnitValue.text = item.awardOrg ?: ""
        tvIssuingTimeValue.text = item.awardTime ?: ""
        tvOtherValue.text = item.content ?: ""
        //荣誉图片
        val attach = item.attachmentParams?.let { it -> it.firstOrNull()?.attachmentAddr }
        val imageView = ivHonor
        imageView.loadImage(attach?: "",R.drawable.default_small)

        val honorNum = helper.itemView.findViewById(R.id.tv_num) as TextView
        // layoutPosition is zero-based, so the third row of ten reads 3/10.
        val current = "${helper.layoutPosition + 1}/${mData.size}"
        honorNum.text = current

        val spannedBuilder =
                SpannableStringBuilder(
                        honorNum.text.toString()
                )
        val foregroundSpan = ForegroundColorSpan(Color.RED)
        // The red span runs from 0 to the index of the slash, so it covers only the current
        // number: for 3/10 that is characters 0 to 1, for 12/15 characters 0 to 2.
        spannedBuilder.setSpan(
                foregroundSpan,
                0, current.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        honorNum.text = spannedBuilder
    }

}
