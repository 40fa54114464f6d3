/*
 * Binds announcement beans to item_announce rows. Each row shows the title, the creation time cut
 * to minutes, a pin icon only when topFlag is 1, and a marker icon that is hidden only when status
 * is 1.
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

class AnnounceAdapter : BaseQuickAdapter<FEzbAnnounceBean,BaseViewHolder>(R.layout.item_announce) {

    override fun convert(helper: BaseViewHolder, item: FEzbAnnounceBean) {
        val focusImageView:ImageView = helper.getView(R.id.iv_shape)
        val dingImageView:ImageView = helper.getView(R.id.iv_ding) //是否置顶，默认隐藏，置顶显示
        val titleTextView: TextView = helper.getView(R.id.tv_title) //标题
        val publisTextView: TextView = helper.getView(R.id.tv_publishTime) //发布时间
        // Parses createTime with a seconds pattern and formats it again without the seconds field.
        // A null createTime gives empty text.
        val dateStr = item.createTime?.let {
            TimeUtils.millis2String(
                TimeUtils.string2Millis(
                    it,
                    "yyyy-MM-dd HH:mm:ss"
                ), "yyyy-MM-dd HH:mm"
            )
        } ?: ""
        val digVisible = if (item.topFlag == 1) View.VISIBLE else View.INVISIBLE
        // INVISIBLE keeps the icon's space in the layout. Any status other than 1, including 0,
        // shows the marker.
        val foceVisible = if (item.status == 1) View.INVISIBLE else  View.VISIBLE
        focusImageView.visibility = foceVisible
        dingImageView.visibility = digVisible
        titleTextView.text = item.title ?: ""
        publisTextView.text = dateStr
    }


}
