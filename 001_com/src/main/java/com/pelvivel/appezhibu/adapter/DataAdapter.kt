/*
 * Binds FEzbStudyListBean.ListBean rows into item_data_list, showing each row's title, publish
 * time and uploader name.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.ezhibu.R

class DataAdapter : BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>(R.layout.item_data_list) {

    /**
     * Both parameters may be null. A null helper leaves all three views null, so nothing is set.
     * With a helper, a null bean or field shows empty text, and the uploader line keeps its 上传人:
     * prefix, so a null name shows just the prefix.
     */
    override fun convert(helper: BaseViewHolder?, bean: FEzbStudyListBean.ListBean?) {
        var tvTitle: TextView? = null
        var tvTime: TextView? = null
        var tvUser: TextView? = null
        if (helper != null) {
            tvTitle = helper.getView<TextView>(R.id.tv_title)
        }
        if (helper != null) {
            tvTime = helper.getView<TextView>(R.id.tv_publish_time)
        }
        if (helper != null) {
            tvUser = helper.getView<TextView>(R.id.tv_publisher)
        }
        tvTitle?.text = bean?.title ?: ""
        tvTime?.text = bean?.publishTime ?: ""
        tvUser?.text = "上传人:" + (bean?.createUserName ?: "")
    }

}
