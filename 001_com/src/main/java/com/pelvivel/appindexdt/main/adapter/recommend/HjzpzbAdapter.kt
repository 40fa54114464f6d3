/*
 * Binds study items to rows with an optional cover, a name, the making unit, and a report time cut
 * down to its date part by formatDate.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.EstudyListBean

class HjzpzbAdapter : BaseQuickAdapter<EstudyListBean.EstudyItemBean, BaseViewHolder>(R.layout.item_tj_hjzpzb) {

    /**
     * 格式化时间，去掉T及之后的部分
     */
    private fun formatDate(reportTime: String?): String? {
        // Null or empty input returns an empty string, so the time view is blanked rather than
        // left with stale text.
        if (reportTime.isNullOrEmpty()) {
            return ""
        }
        val index = reportTime.indexOf('T')
        // Keeps only the text before the first 'T'. "abcTdef" becomes "abc". "Tabc" stays whole
        // because index 0 fails the > 0 test, and text without any 'T' passes unchanged.
        if (index > 0) {
            return reportTime.substring(0, index)
        }
        return reportTime
    }


    override fun convert(helper: BaseViewHolder, item: EstudyListBean.EstudyItemBean) {
        val line = helper.getView<View>(R.id.line)

        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        // An empty cover URL or the literal "null" hides the image. Both branches set visibility
        // so reused rows stay correct.
        if (TextUtils.isEmpty(item.coverUrl) || "null" == item.coverUrl) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(helper.itemView.context, item.coverUrl, helper.getView(R.id.iv_cover), true, true)
        }

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_origin, item.makeUnit)
        helper.setText(R.id.tv_time, formatDate(item.reportTime))

        // The divider appears on all rows except the last position in mData.
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE

    }

}
