/*
 * Binds attachment entries to item_branch_info rows, loading attachmentAddr into iv_cover through
 * GlideUtils and showing extension and createDatetime as text.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R

class BranchDetailAdapter : BaseQuickAdapter<FEzbInfoBean.AttachmentParamsBean, BaseViewHolder>(R.layout.item_branch_info){

    override fun convert(helper: BaseViewHolder, item: FEzbInfoBean.AttachmentParamsBean) {
        // The divider is hidden only on the last row of mData and shown on every other row, so
        // reused rows do not keep a hidden line.
        if(helper.layoutPosition == mData.size - 1){
            helper.setVisible(R.id.line,false)
        }else{
            helper.setVisible(R.id.line,true)
        }
        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        GlideUtils.loadSmallImage(helper.itemView.context,item.attachmentAddr,imageView,true,true)
        helper.setText(R.id.tv_title,item.extension)
            .setText(R.id.tv_time,item.createDatetime)
    }
}
