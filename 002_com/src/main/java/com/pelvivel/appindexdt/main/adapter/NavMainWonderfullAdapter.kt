/*
 * Binds HotListBean.ListDataBean news rows to item_nav_app_wonderfull, setting the divider line,
 * an optional cover image, the title and a date line. The cover is shown only for a usable img_url
 * and is collapsed otherwise.
 */
package com.pelvivel.appindexdt.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class NavMainWonderfullAdapter :
    BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_nav_app_wonderfull){
    override fun convert(helper: BaseViewHolder, item:  HotListBean.ListDataBean) {

        val line = helper.getView<View>(R.id.line)

        if (helper.layoutPosition % 2 == 0) {
            line.visibility = View.VISIBLE
        } else {
            line.visibility = View.VISIBLE
        }

        val imgCover = helper.getView<ImageView>(R.id.iv_cover)
        // Empty, null and the literal text "null" all count as having no image.
        if(!TextUtils.isEmpty(item.img_url)&&!"null".equals(item.img_url)){
            imgCover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(helper.itemView.context,item.img_url,helper.getView(R.id.iv_cover),true,true)
        }else{
            // GONE rather than INVISIBLE removes the cover's space from the row, and it resets a
            // recycled row that had shown an image.
            imgCover.visibility = View.GONE
        }

        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, "青海党建 ${item.date_time}")
    }
}
