/*
 * Binds member rows with the member's name and a circular logo, and passes the header icon
 * drawable to the loader along with the logo address.
 */
package com.pelvivel.appezhibu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.ezhibu.R

class BranchMemberAdapter :BaseQuickAdapter<BranchMemberListBean.BranchMemberBean,BaseViewHolder>(
        R.layout.item_branch_member
){
    override fun convert(holder: BaseViewHolder, item: BranchMemberListBean.BranchMemberBean) {
        holder.setText(R.id.tv_name,item.interName)
        GlideUtils.loadCircleImage(holder.itemView.context,item.logo,holder.getView(R.id.iv_cover),R.drawable.icon_header_dyjy
        )

    }
}
