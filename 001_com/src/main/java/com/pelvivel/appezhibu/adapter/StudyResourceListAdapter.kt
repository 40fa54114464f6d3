/*
 * Binds each study resource ListBean to an item_study_resource_list row with its title, a publish
 * time run through DateUtils.normalizeDate, and an unread marker.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean.ListBean
import com.pelvivel.ezhibu.R
import app.util.DateUtils

class StudyResourceListAdapter(val list: List<ListBean>):BaseQuickAdapter<ListBean,BaseViewHolder>(R.layout.item_study_resource_list,list) {
    override fun convert(helper: BaseViewHolder, item: ListBean) {
        val tv_title=helper.getView<TextView>(R.id.tv_title)
        val iv_title=helper.getView<ImageView>(R.id.iv_title)
        val tv_title_lable=helper.getView<TextView>(R.id.tv_title_lable)
        val tv_time=helper.getView<TextView>(R.id.tv_time)
        val tv_file_type=helper.getView<TextView>(R.id.tv_file_type)
        tv_title.text=item.title
        tv_time.text = DateUtils.normalizeDate(item.publishTime)
        // view_read is shown only while isReadStatus is false, so the marker goes away once the
        // item counts as read.
        helper.setVisible(R.id.view_read,!item.isReadStatus)


    }
}
