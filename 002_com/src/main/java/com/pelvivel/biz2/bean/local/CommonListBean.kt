/*
 * List item contract extending MultiItemEntity; every obtain getter returns an empty string unless
 * an implementing class overrides it.
 */
package com.pelvivel.biz2.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity

interface CommonListBean : MultiItemEntity {
    fun obtainImg(): String {
        return ""
    }

    fun obtainTitle(): String {
        return ""
    }

    fun obtainTime(): String {
        return ""
    }

    fun obtainContent(): String {
        return ""
    }

    fun obtainOrg(): String {
        return ""
    }
}
