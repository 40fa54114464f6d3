/*
 * Binds the attachment entries of a branch info bean to item_branch_info rows. Each row shows a
 * small cover image loaded through GlideUtils from the attachment address, the extension as its
 * title and the creation datetime as its time.
 */
package com.pelvivel.appezhibu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R
import android.widget.ImageView

class BranchDetailAdapter : BaseQuickAdapter<FEzbInfoBean.AttachmentParamsBean, BaseViewHolder>(R.layout.item_branch_info) {

    override fun convert(helper: BaseViewHolder, item: FEzbInfoBean.AttachmentParamsBean) {
        // Hides the divider on the last row and shows it again on the others, because recycled
        // holders keep the previous visibility.
        if(helper.layoutPosition == data.size - 1){
            helper.setVisible(R.id.line,false)
        }else{
            helper.setVisible(R.id.line,true)
        }

        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        GlideUtils.loadSmallImage(helper.itemView.context,item.getAttachmentAddr(),ivCover,true,true)

        helper.setText(R.id.tv_title,item.getExtension())
            .setText(R.id.tv_time, item.createDatetime)
    }

}
