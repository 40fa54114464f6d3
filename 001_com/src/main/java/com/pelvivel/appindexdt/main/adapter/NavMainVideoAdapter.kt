/*
 * Binds a video row: name as title, playNum followed by a plays suffix, and videoScreenshotUrl
 * loaded as the cover.
 */
package com.pelvivel.appindexdt.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.GroupWordListBean

class NavMainVideoAdapter() :
    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder>(R.layout.item_nav_main_app_vodeo) {

    override fun convert(helper: BaseViewHolder, item: GroupWordListBean.ResultBeanX.ResultBean) {
        helper.setText(R.id.tv_title, item.name).setText(R.id.tv_num, item.playNum.toString() + "次播放")
        // The screenshot load is requested on every bind, whatever videoScreenshotUrl holds, so
        // the cover view is always rebound.
        GlideUtils.loadSmallImage(
            helper.itemView.context,
            item.videoScreenshotUrl, helper.getView(R.id.iv_cover), true, true
        )
    }
}
