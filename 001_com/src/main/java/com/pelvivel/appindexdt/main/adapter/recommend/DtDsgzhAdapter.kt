/*
 * Binds each list-data bean to a row showing its title and a circular image. The image comes from
 * the appPic field rather than img_url, unlike the adapter beside it that shares this bean type.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.DtPartyBean

class DtDsgzhAdapter : BaseQuickAdapter<DtPartyBean.ListDataBean, BaseViewHolder>(R.layout.item_tj_dsgzh) {
    override fun convert(helper: BaseViewHolder, item: DtPartyBean.ListDataBean) {
        helper.setText(R.id.tv_name, item.title)
        GlideUtils.loadCircleImage(helper.itemView.context, item.appPic, helper.getView(R.id.iv_cover))
    }
}
