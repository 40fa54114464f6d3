/*
 * Binds honour cards: the first attachment image with rounded corners through GlideRoundTransform
 * at 4f, or the default image when there is none, plus title and award time with null shown as
 * empty.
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

class DZHonorAdapter:BaseQuickAdapter<FEzbRankBean.ResultBean,BaseViewHolder>(R.layout.item_zb_honor) {
    override fun convert(holder: BaseViewHolder, item: FEzbRankBean.ResultBean) {
        val iv_honor = holder.getView<ImageView>(R.id.iv_honor)
        val tv_organze = holder.getView<TextView>(R.id.tv_organze)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val attachmentParams = item.attachmentParams
        // getOrNull keeps a null or empty attachment list from throwing, and either case goes to
        // the default image.
        val bean = attachmentParams?.getOrNull(0)
        val addr = bean?.attachmentAddr
        val context = holder.itemView.context
        iv_honor.isEnabled = false
        if (addr != null) {
            Glide.with(context).load(addr).placeholder(R.drawable.default_small).transform(GlideRoundTransform(context, 4f)).into(iv_honor)

        } else {
            // Loading the default through Glide as well replaces any pending request left on a
            // recycled row.
            Glide.with(holder.itemView.context).load(R.drawable.default_small).into(iv_honor)
        }
        tv_organze.text = item.title?:""
        tv_time.text = item.awardTime?:""

    }

}
