/*
 * Lists saved area selections in the item_area_select row, binding only each entry's label; the
 * codes and the city, dac and street beans are not shown.
 */
package com.pelvivel.appindexdt.one.orgSelect.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBeanLocalSaveBean

class RecentSelectAdapter(datas:MutableList<AreaBeanLocalSaveBean>) :
    BaseQuickAdapter<AreaBeanLocalSaveBean,BaseViewHolder>(R.layout.item_area_select,datas) {
    override fun convert(helper: BaseViewHolder, item: AreaBeanLocalSaveBean) {
        helper.setText(R.id.tv_select_location,item.label)
    }
}
