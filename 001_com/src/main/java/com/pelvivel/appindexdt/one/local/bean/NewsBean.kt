/*
 * Plain news record that feeds CommonListAdapter through CommonListBean, returning its four fields
 * unchanged.
 */
package com.pelvivel.appindexdt.one.local.bean

import com.pelvivel.appindexdt.one.local.adapter.CommonListAdapter
import com.pelvivel.biz2.bean.local.CommonListBean

data class  NewsBean(
    val title: String,
    val img: String,
    val org: String,
    val time: String
) : CommonListBean {
    override fun obtainTitle(): String {
        return title
    }

    override fun obtainImg(): String {
        return img
    }

    override fun obtainOrg(): String {
        return org
    }

    override fun obtainTime(): String {
        return time
    }

    /**
     * Matches the type that CommonListAdapter registers, so these items bind to item_style_one.
     */
    override fun getItemType(): Int {
        return CommonListAdapter.STYLEONE
    }
}
