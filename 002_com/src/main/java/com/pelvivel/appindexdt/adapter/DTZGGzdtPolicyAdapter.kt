/*
 * Binds GroupWordListBean.ResultBeanX.ResultBean items into item_nav_crew_policy rows styled by
 * layout position. Even positions get a 15 dp left margin and color3472B6 text; odd positions get
 * a 15 dp right margin and colorB45210 text. Title and label are then set as given, and the cover
 * follows img_url.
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

class DTZGGzdtPolicyAdapter : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_nav_crew_policy) {
    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean) {
        // A new params object on each bind means a reused row carries no margin from its earlier
        // parity.
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Positions 0, 2, 4 take the left margin and first color; 1, 3, 5 take the right margin
        // and second color.
        if (helper.layoutPosition % 2 == 0) {
            // AutoSizeUtils converts 15 dp to pixels for this context's density.
            params.leftMargin = AutoSizeUtils.dp2px(helper.itemView.context, 15f)
            helper.setTextColor(
                R.id.tv_title,
                ContextCompat.getColor(helper.itemView.context, R.color.color3472B6)
            )
            helper.setTextColor(
                R.id.tv_des,
                ContextCompat.getColor(helper.itemView.context, R.color.color3472B6)
            )
        } else {
            params.rightMargin = AutoSizeUtils.dp2px(helper.itemView.context, 15f)
            helper.setTextColor(
                R.id.tv_title,
                ContextCompat.getColor(helper.itemView.context, R.color.colorB45210)
            )
            helper.setTextColor(
                R.id.tv_des,
                ContextCompat.getColor(helper.itemView.context, R.color.colorB45210)
            )
        }
        // Assigning the params replaces whatever the row had, so only the margin chosen above
        // stays.
        helper.itemView.layoutParams = params
        // Unlike the other adapters, title and label are set without a check for empty or "null"
        // text.
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_des, item.label)
        // The cover shows only when img_url is set, so a reused row keeps no earlier image.
        val imgUrl = item.img_url
        helper.getView<ImageView>(R.id.iv_cover).visibility = if (imgUrl != null) View.VISIBLE else View.GONE
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)
        // Only a null URL skips loading; an empty string still counts as present here.
        if (imgUrl != null) {
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                imgUrl,
                ivCover
            )
        }
    }
}
