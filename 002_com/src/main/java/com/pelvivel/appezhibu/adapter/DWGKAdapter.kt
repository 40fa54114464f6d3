/*
 * Shows open-affairs articles with a pin icon, a title, a publish time and a source label.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbSWGKBean
import com.pelvivel.ezhibu.R

class DWGKAdapter :
    BaseQuickAdapter<FEzbSWGKBean, BaseViewHolder>(R.layout.item_dwgk) {

    override fun convert(helper: BaseViewHolder, item: FEzbSWGKBean) {
        val dingImageView = helper.getView<ImageView>(R.id.iv_ding)
        val titleTextView = helper.getView<TextView>(R.id.tv_title)
        val publisTextView = helper.getView<TextView>(R.id.tv_publishTime)
        val originalTextView = helper.getView<TextView>(R.id.tv_orgin)
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // the article is pinned.
        dingImageView.visibility=if (item.topFlag == true){View.VISIBLE}else{View.INVISIBLE}
        titleTextView.text = item.articleTitle ?: ""
        // The time is parsed with the seconds pattern and shown to the minute; a null time shows
        // an empty string.
        publisTextView.text = item.ezbPublishTime?.let { TimeUtils.millis2String(TimeUtils.string2Millis(it,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm")} ?: ""
        // Three source codes map to fixed labels; any other code gives an empty label, so only the
        // prefix is shown.
        val origin = when (item.gkSource) {
            "SW" -> "三务系统"
            "EZB" -> "e支部"
            "FZDY" -> "发展党员"
            else -> ""
        }
        originalTextView.text = "来源：${origin}"
    }


}
