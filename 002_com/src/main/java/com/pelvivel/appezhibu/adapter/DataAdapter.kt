/*
 * Fills each study list row with title, publish time and uploader name; when the holder or item is
 * null the safe calls skip binding, and any null field shows as an empty string after a fixed
 * uploader label.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.ezhibu.R

class DataAdapter : BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>(R.layout.item_data_list) {
  override fun convert(helper: BaseViewHolder?, item: FEzbStudyListBean.ListBean?) {
    val tvTitle: TextView? = helper?.getView(R.id.tv_title)
    val tvPublisTime: TextView? = helper?.getView(R.id.tv_publish_time)
    val tvPublisher: TextView? = helper?.getView(R.id.tv_publisher)
    var field = ""
    tvTitle?.text = item?.title ?: field
    tvPublisTime?.text = item?.publishTime ?: field
    tvPublisher?.text = "上传人:" + (item?.createUserName ?: field)
  }
}
