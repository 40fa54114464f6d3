/*
 * Binds each HonorDetailResultBean into a card. The card shows its title, type, award
 * organisation, award time and content, the first attachment as an image with radius 8, and a
 * position counter such as 3/5. Only the current-number part of the counter is coloured, using a
 * span.
 */
package com.pelvivel.appezhibu.adapter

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
        val tvHonorLabel: TextView = helper.getView<TextView>(R.id.tv_honor_label)
        val tvHonorValue: TextView = helper.getView<TextView>(R.id.tv_honor_value)
        val tvHonorLevelLabel: TextView = helper.getView<TextView>(R.id.tv_honor_level_label)
        val tvHonorLevelValue: TextView = helper.getView<TextView>(R.id.tv_honor_level_value)
        val tvIssuingUnitLabel: TextView = helper.getView<TextView>(R.id.tv_issuing_unit_label)
        val tvIssuingUnitValue: TextView = helper.getView<TextView>(R.id.tv_issuing_unit_value)
        val tvIssuingTimeLabel: TextView = helper.getView<TextView>(R.id.tv_issuing_time_label)
        val tvIssuingTimeValue: TextView = helper.getView<TextView>(R.id.tv_issuing_time_value)
        val tvOtherLabel: TextView = helper.getView<TextView>(R.id.tv_other_label)
        val tvOtherValue: TextView = helper.getView<TextView>(R.id.tv_other_value)
        val glideImageView: GlideImageView = helper.getView<GlideImageView>(R.id.iv_honor)
        val tvNum: TextView = helper.getView<TextView>(R.id.tv_num)
        tvNum.setVisibility(View.VISIBLE)
        glideImageView.setRadius(8)

        //设行标题
        tvHonorValue.setText(item.getTitle() ?: "")
        tvHonorLevelValue.setText(item.getType() ?: "")
        tvIssuingUnitValue.setText(item.getAwardOrg()?:"")
        tvIssuingTimeValue.setText(item.getAwardTime()?:"")
        tvOtherValue.setText(item.getContent()?:"")
        // Only the first attachment is used. A null or empty attachment list, or a null address,
        // gives an empty url, and default_small is passed as the drawable for loadImage.
        var url = item.getAttachmentParams()?.firstOrNull()?.getAttachmentAddr() ?: ""
        glideImageView.loadImage(url, R.drawable.default_small)


        // This finds the same tv_num view as tvNum. The counter uses the layout position among all
        // of mData, so position 2 in a 5-item list gives 3/5.
        var tvNum2 = helper.itemView.findViewById<TextView>(R.id.tv_num)
        var str = (helper.getLayoutPosition() + 1).toString() + "/" + mData.size
        tvNum2.setText(str)
        // The span is built over the text just set, so its indexes match str.
        val spannable = SpannableStringBuilder(tvNum2.getText().toString())
        // The span runs from 0 up to the slash, so only the current number is coloured: 3 in 3/5,
        // and 12 in 12/20.
        spannable.setSpan(
            ForegroundColorSpan(-0x10000),
            0,
            str.indexOf("/"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvNum2.text = spannable
    }
}
