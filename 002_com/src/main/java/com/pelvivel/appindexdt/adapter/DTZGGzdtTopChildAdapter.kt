/*
 * Shows each ConcatData entry as one cover image inside the caller's layout. The image height is
 * screen width * 150 / 670; for example, 1080 gives 241 px.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean

class DTZGGzdtTopChildAdapter(layoutId: Int) : BaseQuickAdapter<GroupWordListBean.ResultBeanX.ConcatData, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ConcatData) {
        val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        iv_cover.layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.context) * 150 / 670
        // When img is null, no load is started and the view keeps whatever it already shows.
        item.img?.let {
            GlideUtils.loadSmallImage(helper.itemView.context, it,helper.getView<ImageView>(R.id.iv_cover),true,true)
        }
    }
}
