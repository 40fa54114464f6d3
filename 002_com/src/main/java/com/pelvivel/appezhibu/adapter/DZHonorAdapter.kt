/*
 * Binds one honor ranking entry per row. The image shows the first attachment address, if there is
 * one, with a placeholder and a rounded-corner transform; otherwise it shows only the placeholder
 * drawable. The title and award time fill the two text views, and a null value becomes an empty
 * string.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideRoundTransform
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R

class DZHonorAdapter : BaseQuickAdapter<FEzbRankBean.ResultBean, BaseViewHolder>(R.layout.item_zb_honor) {

    override fun convert(helper: BaseViewHolder, item: FEzbRankBean.ResultBean) {
        val ivHonor = helper.getView<ImageView>(R.id.iv_honor)
        val tvOrganize = helper.getView<TextView>(R.id.tv_organze)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        // getOrNull(0) gives null for an empty attachment list, which sends the row to the branch
        // that shows only the placeholder.
        val attachmentAddr = item.attachmentParams.getOrNull(0)?.attachmentAddr
        val context = helper.itemView.context
        ivHonor.isEnabled = false
        if (null != attachmentAddr) {
            Glide.with(context).load(attachmentAddr)
                    .placeholder(R.drawable.default_small)
                    .transform(GlideRoundTransform(context, 4.0f))
                    .into(ivHonor)
        } else {
            Glide.with(helper.itemView.context).load(R.drawable.default_small).into(ivHonor)
        }
        tvOrganize.text = item.title ?: ""
        tvTime.text = item.awardTime ?: ""
    }

}
