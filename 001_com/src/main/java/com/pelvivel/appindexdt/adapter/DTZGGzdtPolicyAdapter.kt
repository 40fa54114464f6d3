/*
 * Binds policy-reading entries to item_nav_crew_policy rows and alternates the look by position.
 * Even rows get a 15dp left margin and the 3472B6 colour for title and description; odd rows get a
 * 15dp right margin and the B45210 colour. Title and label are written directly, and the cover
 * shows only when img_url is non-null.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * @name 工作动态-政策解读
 */
class DTZGGzdtPolicyAdapter : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_nav_crew_policy) {

    override fun convert(
        helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean
    ) {

        // Fresh parameters on every bind start both margins at zero, so a holder recycled from the
        // other parity does not keep its old margin.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Positions 0, 2 and 4 take this branch; positions 1, 3 and 5 take the else branch.
        if (helper.layoutPosition % 2 == 0) {
            params.leftMargin = AutoSizeUtils.dp2px(helper.itemView.context, 15f)
            helper.setTextColor(
                R.id.tv_title, ContextCompat.getColor(
                    helper.itemView.context, R.color.color3472B6
                )
            )
            helper.setTextColor(
                R.id.tv_des, ContextCompat.getColor(
                    helper.itemView.context, R.color.color3472B6
                )
            )

        } else {
            params.rightMargin = AutoSizeUtils.dp2px(helper.itemView.context, 15f)
            helper.setTextColor(
                R.id.tv_title, ContextCompat.getColor(
                    helper.itemView.context, R.color.colorB45210
                )
            )
            helper.setTextColor(
                R.id.tv_des, ContextCompat.getColor(
                    helper.itemView.context, R.color.colorB45210
                )
            )
        }

        helper.itemView.layoutParams = params

        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_des, item.label)

        var ivCover = helper.getView<ImageView>(R.id.iv_cover)
        // Only null hides the cover. An empty or literal "null" URL still shows the view and is
        // passed to the image loader.
        ivCover.visibility = if (item.img_url != null) View.VISIBLE else View.GONE
        item.img_url?.let {
            GlideUtils.loadSmallImage(
                helper.itemView.context, it, helper.getView(R.id.iv_cover)
            )
        }


    }

}
