/*
 * Shows each branch member's name and a round avatar loaded from logo, with a default header icon
 * as the placeholder.
 */
package com.pelvivel.appezhibu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.ezhibu.R

class BranchMemberAdapter :
    BaseQuickAdapter<BranchMemberListBean.BranchMemberBean, BaseViewHolder>(R.layout.item_branch_member) {
    override fun convert(helper: BaseViewHolder, item: BranchMemberListBean.BranchMemberBean) = with(helper) {
        setText(R.id.tv_name, item.interName)
        GlideUtils.loadCircleImage(itemView.context /*context*/, item.logo, getView(R.id.iv_cover),
            R.drawable.icon_header_dyjy)
    }
}
