/*
 * Binds each list-data bean to a row showing its title and a circular image loaded from img_url.
 * The layout differs from the sibling adapter's, which reads appPic for the same bean type.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.DtPartyBean

class DtrmAdapter : BaseQuickAdapter<DtPartyBean.ListDataBean, BaseViewHolder>(R.layout.item_tj_dtrm) {
    override fun convert(helper: BaseViewHolder, item: DtPartyBean.ListDataBean) {
        helper.setText(R.id.tv_name, item.title)
        GlideUtils.loadCircleImage(helper.itemView.context, item.img_url, helper.getView(R.id.iv_cover))
    }
}
