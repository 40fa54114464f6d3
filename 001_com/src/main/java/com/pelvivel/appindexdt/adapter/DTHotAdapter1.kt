/*
 * Binds hot-list entries to item_dt_hot1 rows, which carry two alternative blocks. The top1 block,
 * with a resized image area, is used for entries whose appPlay is "4" or "5"; the top block is
 * used for every other entry. Each bind writes title, source and time into both blocks and loads
 * the cover into both image views, so whichever block is visible is already filled. Empty or
 * literal "null" values blank the texts and hide both covers.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvolin.frame.util.ScreenUtil

class DTHotAdapter1 : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_dt_hot1) {
    override fun convert(helper: BaseViewHolder, bean: HotListBean.ListDataBean) {
        var top = helper.getView<RelativeLayout>(R.id.top)
        var top1 = helper.getView<RelativeLayout>(R.id.top1)

        var rlayImage = helper.getView<RelativeLayout>(R.id.rl_imageView)

        if ("4" == bean.appPlay || "5" == bean.appPlay) {

            var params = rlayImage.layoutParams
            // The image area height keeps a 670:380 width-to-height ratio against the screen
            // width. On a 1080-pixel-wide screen, 1080 * 380 / 670 gives 612 after integer
            // division.
            params.height = ScreenUtil.getScreenWidth(mContext) * 380 / 670
            top.visibility = View.GONE
            top1.visibility = View.VISIBLE


        } else {
            top.visibility = View.VISIBLE
            top1.visibility = View.GONE
        }


        if (!TextUtils.isEmpty(bean.title) && "null" != bean.title) {
            helper.setText(R.id.tv_title1, bean.title)
            helper.setText(R.id.tv_title, bean.title)
        } else {
            helper.setText(R.id.tv_title1, "")
            helper.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(bean.date_time) && "null" != bean.date_time) {
            // The source text ends in a " · " separator so it reads in front of the time view. It
            // is written only when date_time exists, even though the text itself comes from
            // origin.
            helper.setText(R.id.source1, bean.origin + " · ")
            helper.setText(R.id.source, bean.origin + " · ")
            helper.setText(R.id.time1, bean.date_time)
            helper.setText(R.id.time, bean.date_time)

        } else {
            helper.setText(R.id.source1, "")
            helper.setText(R.id.source, "")
            helper.setText(R.id.time1, "")
            helper.setText(R.id.time, "")

        }
        var coverView = helper.getView<ImageView>(R.id.iv_cover)
        var coverView1 = helper.getView<ImageView>(R.id.iv_cover1)
        if (!TextUtils.isEmpty(bean.img_url) && "null" != bean.img_url) {
            coverView.setVisibility(View.VISIBLE)
            coverView1.setVisibility(View.VISIBLE)
            GlideUtils.loadSmallImage(helper.itemView.context, bean.img_url, helper.getView(R.id.iv_cover), true, false)
            GlideUtils.loadSmallImage(helper.itemView.context, bean.img_url, helper.getView(R.id.iv_cover1), true, false)
        } else {
            coverView.setVisibility(View.GONE)
            coverView1.setVisibility(View.GONE)
        }
    }

}
