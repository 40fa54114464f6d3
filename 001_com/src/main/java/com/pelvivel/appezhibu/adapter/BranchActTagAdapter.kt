/*
 * Binds plain type-name strings to item_branch_act_tag rows, showing the name and choosing a text
 * colour for tv_type plus a colour passed to shadowLayout.q.
 */
package com.pelvivel.appezhibu.adapter

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.ezhibu.R
import com.lihang.ShadowLayout

class BranchActTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_branch_act_tag){

    override fun convert(helper: BaseViewHolder, item: String) {
        val shadowLayout = helper.getView<ShadowLayout>(R.id.shadowLayout)
        helper.setText(R.id.tv_type,item)
        // "党员大会" and "党课" share one colour pair, "谈心谈话" has its own, and every other string falls
        // to a default pair. This adapter's mapping is separate from the one in
        // BrachActivityAdapter.
        when(item){
            "党员大会", "党课" -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorE50D18))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFDE6E7))
            }
            "谈心谈话"->{
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.color2F9AFF))
                shadowLayout.q(ColorUtils.getColor(R.color.colorE9F5FF))
            }
            else -> {
                helper.setTextColor(R.id.tv_type,ColorUtils.getColor(R.color.colorFA6400))
                shadowLayout.q(ColorUtils.getColor(R.color.colorFFEFE5))
            }
        }
    }
}
