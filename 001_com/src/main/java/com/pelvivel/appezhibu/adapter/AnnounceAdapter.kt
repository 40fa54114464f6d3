/*
 * Binds announcement beans to item_announce rows: title, a shortened creation time, and two icons
 * driven by status and topFlag.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceBean
import com.pelvivel.ezhibu.R

class AnnounceAdapter : BaseQuickAdapter<FEzbAnnounceBean, BaseViewHolder>(R.layout.item_announce){

    override fun convert(helper: BaseViewHolder, item: FEzbAnnounceBean) {
        val imageShape = helper.getView<ImageView>(R.id.iv_shape)
        val imageDing = helper.getView<ImageView>(R.id.iv_ding)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvPublishTime = helper.getView<TextView>(R.id.tv_publishTime)
        // The "yyyy-MM-dd HH:mm:ss" createTime is parsed and re-printed without seconds. A null
        // createTime shows as an empty string.
        val time = item.createTime?.run {
            TimeUtils.millis2String(
                TimeUtils.string2Millis(this,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm")
        } ?: ""
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the item is pinned.
        val flag = if(item.topFlag ==1) View.VISIBLE else View.INVISIBLE
        // Only status 1 hides iv_shape.
        imageShape.visibility = if (item.status == 1) View.INVISIBLE else View.VISIBLE
        imageDing.visibility = flag
        tvTitle.text = item.title ?: ""
        tvPublishTime.text = time
    }
}
