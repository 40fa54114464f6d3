/*
 * Fills study resource rows with the item's title and its publish time, formatted by
 * DateUtils.stringTimeToDate. No child clicks are registered.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.common.util.DateUtils
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.ezhibu.R

class StudyResourceListAdapter(list: List<FEzbStudyListBean.ListBean>) :
    BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>(
        R.layout.item_study_resource_list,list
    ) {

    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    val list: List<FEzbStudyListBean.ListBean>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: FEzbStudyListBean.ListBean) {

        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val ivTitle = helper.getView<ImageView>(R.id.iv_title)
        val tvTitleLable = helper.getView<TextView>(R.id.tv_title_lable)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvFileType = helper.getView<TextView>(R.id.tv_file_type)

        tvTitle.text = item.title
        // Nothing catches exceptions around this call, so anything stringTimeToDate throws leaves
        // convert.
        tvTime.text = DateUtils.stringTimeToDate(item.publishTime)

    }
}
