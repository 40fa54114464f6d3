/*
 * Shows honor entries, each with a cover image from the first attachment or a default image, a
 * title and an award time. The divider line is hidden on the last row.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R

class BranchHonorAdapter :
    BaseQuickAdapter<FEzbRankBean.ResultBean, BaseViewHolder>(R.layout.item_branch_info) {
    override fun convert(helper: BaseViewHolder, item: FEzbRankBean.ResultBean) {
        // Comparing layoutPosition with the data size hides the divider only under the final item.
        if (helper.layoutPosition == mData.size - 1) {
            helper.setVisible(R.id.line, false)
        } else {
            helper.setVisible(R.id.line, true)
        }
        var ivCover: ImageView = helper.getView(R.id.iv_cover)
        // Without attachments the default small image is shown, so a recycled row never keeps an
        // old cover.
        if (item.attachmentParams != null && item.attachmentParams.size > 0) {
            GlideUtils.loadSmallImage(
                helper.itemView.context /*context*/,
                item.attachmentParams.get(0).attachmentAddr, ivCover,
                isFullCenter = true, isRounded = true
            )

        } else {
            ivCover.setImageResource(R.drawable.default_small)
        }

        helper
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.awardTime)

    }
}
