/*
 * Immutable news record that implements CommonListBean by returning each constructor field
 * unchanged from the matching obtain method, so CommonListAdapter can render it.
 */
package com.pelvivel.appindexdt.one.local.bean

import com.pelvivel.biz2.bean.local.CommonListBean

data class NewsBean(
    val title: String,
    val img: String,
    val org: String,
    val time: String
) : CommonListBean{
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

}
