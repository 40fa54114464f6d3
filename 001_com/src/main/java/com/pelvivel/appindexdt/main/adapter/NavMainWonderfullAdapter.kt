/*
 * Binds an article row with the news list's layout: a divider on alternate rows, a cover only for
 * a usable img_url, and a title with a fixed source label before date_time.
 */
package com.pelvivel.appindexdt.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean

class NavMainWonderfullAdapter() :
    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_nav_app_wonderfull) {

    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean) {
        var line = helper.getView<View>(R.id.line)
        // Even layout positions show the divider and odd ones hide it: positions 0, 2 and 4 show
        // it, 1 and 3 do not.
        if (helper.layoutPosition % 2 == 0) line.visibility = View.VISIBLE else line.visibility =
            View.GONE

        var iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        // As in the news rows, empty, null or literal "null" URLs hide the cover instead of
        // loading it.
        if (TextUtils.isEmpty(item.img_url) || "null" == item.img_url) iv_cover.visibility =
            View.GONE else {
            iv_cover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                item.img_url, helper.getView(R.id.iv_cover), true, true
            )
        }

        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, "灯塔-党建在线 " + item.date_time)
    }
}
