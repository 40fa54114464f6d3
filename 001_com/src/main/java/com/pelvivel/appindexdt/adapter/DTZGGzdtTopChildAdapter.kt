/*
 * Shows each item's img as a cover in iv_cover. Before loading it, the adapter sets the cover
 * height to 150/670 of the screen width, so every cover has the same height.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvolin.frame.util.ScreenUtil

class DTZGGzdtTopChildAdapter(layoutId: Int) :
    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ConcatData, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ConcatData) {
        // Integer arithmetic truncates the result. For example, a 1080 px wide screen gives 1080 *
        // 150 / 670 = 241 px.
        helper.getView<ImageView>(R.id.iv_cover).layoutParams.height =
            (ScreenUtil.getScreenWidth(helper.itemView.context) * 150) / 670
        val itemData = item.img
        if (itemData != null) {
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                itemData,
                helper.getView(R.id.iv_cover),
                true,
                true
            )
        }

    }

}
