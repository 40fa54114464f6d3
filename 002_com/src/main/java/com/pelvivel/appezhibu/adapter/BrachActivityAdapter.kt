/*
 * Binds branch activity items to item_branch_activity cards that show the meeting name, the
 * publish date and a type tag. The tag's text and colours come from the first entry of the
 * comma-separated show_classification. The divider line is hidden only on the last row, and a more
 * icon appears when there are several classifications. The when block chooses one text colour and
 * one card background for each known classification, and unknown ones fall back to the 党课 colours.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.ezhibu.R
import com.lihang.ShadowLayout

class BrachActivityAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>(R.layout.item_branch_activity) {

    override fun convert(helper: BaseViewHolder, item: FEzbActivityListBean.ListBean) {

        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        // The last row drops its divider. The else branch shows the line again because recycled
        // holders keep the visibility set by their previous bind.
        if(helper.layoutPosition == data.size - 1){
            helper.setVisible(R.id.line,false)
        }else{
            helper.setVisible(R.id.line,true)
        }
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvPushlishTime = helper.getView<TextView>(R.id.tv_time)
        tvTitle?.text = item.getMeeting_name() ?: ""
        if(item.getPublish_time() != null && item.getPublish_time() != ""){
            // Keeps only the first ten characters of the publish time. A non-empty value shorter
            // than ten characters makes substring throw.
            tvPushlishTime?.text = item.getPublish_time()?.substring(0,10)
        }else{
            tvPushlishTime?.text = ""
        }

        val strShow = item.show_classification
        // split always returns at least one element, so index 0 exists even for an empty string,
        // which gives one empty entry and an empty tag. For example, "党课,主题党日" gives two entries.
        val showClassification:List<String> = strShow.split(",")
        val ivMore = helper.getView<ImageView>(R.id.iv_more)
        // With two entries the more icon shows and only the first entry is named in the tag. With
        // one entry, GONE removes the icon's space.
        ivMore.visibility = if(showClassification.size > 1) View.VISIBLE else View.GONE
        helper.setText(R.id.tv_type,showClassification[0])

        // Every branch sets both the text colour and the card background, so a recycled row never
        // keeps the colours of its previous classification.
        when (showClassification[0]) {
            "支部党员大会" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.colorEFA9000))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFFF4E5))
            }

            "支部委员会" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.color2F9AFF))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorE9F5FF))
            }
            "民主评议党员" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.color119CD9))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorE6F5FB))
            }
            "主题党日" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.color5660D6))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFEEEFFB))
            }
            "组织生活会" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.color1F8D27))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorE8F3E9))
            }
            "谈心谈话" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.color008878))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorE5F3F1))
            }
            "党课" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.colorFA6400))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFFEFE5))
            }
            "党小组会" -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.colorE50D18))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFDE6E7))
            }
            else -> {
                helper.setTextColor(R.id.tv_type, ColorUtils.getColor(R.color.colorFA6400))
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.colorFFEFE5))
            }
        }

    }

}
