/*
 * Shows one FEzbRankBean.ResultBean in an item_person_thehonorroll row: its title and, in a
 * rounded image view, the first attachment's picture or a default drawable.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvolin.lighthouse10.lorlevex.widget.RoundImageView

class PersonTHRAdapter : BaseQuickAdapter<FEzbRankBean.ResultBean, BaseViewHolder>(R.layout.item_person_thehonorroll) {
    override fun convert(helper: BaseViewHolder?, item: FEzbRankBean.ResultBean?) {
        val tv_title = helper!!.getView<TextView>(R.id.tv_title)
        tv_title.text = item!!.title

        val iv_org_pic = helper.getView<RoundImageView>(R.id.iv_head)
        // Only the first entry of attachmentParams is used. An empty list sets default_small, so a
        // recycled row does not keep an older picture.
        if (item.attachmentParams.size>0) {
            val attachmentAddr = item.attachmentParams.get(0).attachmentAddr
            GlideUtils.loadSmallImage(mContext,attachmentAddr,iv_org_pic)
        }else{
            iv_org_pic.setImageResource(R.drawable.default_small)
        }
    }

}
