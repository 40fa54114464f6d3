/*
 * Binds an honour-roll row with its title and a small image taken from the first attachment, or
 * the default_small drawable when there are no attachments.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.libglide47.base.RoundImageView

class PersonTHRAdapter : BaseQuickAdapter<FEzbRankBean.ResultBean, BaseViewHolder>(R.layout.item_person_thehonorroll) {
    
    override fun convert(helper: BaseViewHolder?, item: FEzbRankBean.ResultBean?) {
        val tvTitle = helper!!.getView(R.id.tv_title) as TextView
        tvTitle.text = item!!.title
        val iv = helper.getView(R.id.iv_head) as RoundImageView
        // Only element 0 is read, and it is cast to AttachmentParamsBean. Any further attachments
        // are ignored, and an empty list shows default_small instead.
        if (item.attachmentParams.size > 0) {
            val path = (item.attachmentParams[0] as FEzbRankBean.ResultBean.AttachmentParamsBean).attachmentAddr
            GlideUtils.loadSmallImage(mContext, path, iv)
        } else {
            iv.setImageResource(R.drawable.default_small)
        }
    }
    
}
