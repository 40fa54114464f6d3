/*
 * Binds honour rows: title and award time as text, the first attachment as a small thumbnail, and
 * a divider under every row except the last.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R

class BranchHonorAdapter:BaseQuickAdapter<FEzbRankBean.ResultBean,BaseViewHolder>(R.layout.item_branch_info){
    override fun convert(holder: BaseViewHolder, item: FEzbRankBean.ResultBean) {
        // The layout position is compared with the data size, so this assumes row positions equal
        // data indices.
        val mLayoutPosition = holder.layoutPosition
        // hide the divider on the last row
        if(mLayoutPosition==mData.size-1){
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }

        val iv_cover = holder.getView<ImageView>(R.id.iv_cover)
        val attachmentParams = item.attachmentParams
        // A null or empty attachment list falls back to the bundled default image, which also
        // replaces any image left from a recycled row.
        if(attachmentParams!=null&&attachmentParams.size>0){
            GlideUtils.loadSmallImage(holder.itemView.context,attachmentParams[0].attachmentAddr,iv_cover,true,true)
        }else{
            iv_cover.setImageResource(R.drawable.default_small)
        }
        holder.setText(R.id.tv_title,item.title)
                .setText(R.id.tv_time,item.awardTime)

    }

}
