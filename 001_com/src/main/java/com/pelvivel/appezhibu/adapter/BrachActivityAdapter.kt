/*
 * Binds activity list beans to item_branch_activity rows. For each row it sets the title and a
 * date cut from publish_time. It then takes the first entry of the comma-separated
 * show_classification as the type label. That label picks a text colour for tv_type and a second
 * colour that goes to shadowLayout.q. The divider under the row is hidden only for the last row of
 * mData, so the list ends without a trailing line.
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

class BrachActivityAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>(R.layout.item_branch_activity){

    override fun convert(helper: BaseViewHolder, bean: FEzbActivityListBean.ListBean) {
        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        // The comparison uses the position against the adapter's data size. For a list of 3, only
        // position 2 hides the divider.
        if(helper.layoutPosition == mData.size - 1){
            helper.setVisible(R.id.line,false)
        }else{
            helper.setVisible(R.id.line,true)
        }

        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvTime = helper.getView<TextView>(R.id.tv_time)

        tvTitle?.text = bean?.meeting_name ?: ""
        // Only the first ten characters of a non-empty publish_time are shown. A null or empty
        // value clears tvTime.
        tvTime?.text = ""
        bean.publish_time?.run {
            if(this != "" && tvTime != null){
                tvTime.text = this.substring(0,10)
            }
        }
        //活动类型
        val typeStr = bean.show_classification
        // split always returns at least one element, so typeList[0] exists even for an empty
        // string. For "a,b" it gives two entries: iv_more is shown and tv_type displays "a".
        val typeList = typeStr.split(",")
        helper.getView<ImageView>(R.id.iv_more).visibility = if(typeList.size > 1) View.VISIBLE else View.GONE
        helper.setText(R.id.tv_type,typeList[0])
        // Only the first type chooses the colours. Each listed name has its own text colour and
        // its own colour for shadowLayout.q. Matching is by exact string, so extra spaces after a
        // comma fall through to else.
        when(typeList[0]){
            "支部党员大会" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorEFA9000))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFFF4E5))
            }
            "支部委员会" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color2F9AFF))
                shadowLayout.q(ColorUtils.getColor(R.color.colorE9F5FF))
            }
            "民主评议党员" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color119CD9))
                shadowLayout.q(ColorUtils.getColor(R.color.colorE6F5FB))
            }
            "党课" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorFA6400))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFFEFE5))
            }
            "主题党日" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color5660D6))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFEEEFFB))
            }
            "党小组会" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorE50D18))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFDE6E7))
            }
            "组织生活会" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color1F8D27))
                shadowLayout.q(ColorUtils.getColor(R.color.colorE8F3E9))
            }
            "谈心谈话" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color008878))
                shadowLayout.q(ColorUtils.getColor(R.color.colorE5F3F1))
            }
            else -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorFA6400))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFFEFE5))
            }
        }

    }
}
