/*
 * Describes a list row: an item type plus text and image getters that implementers override
 * selectively.
 */
package com.pelvivel.biz2.bean.local

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 项目通用的list数据模型的接口
 */
interface CommonListBean : MultiItemEntity {

    /**
     * Required; every other getter defaults to an empty string.
     */
    override fun getItemType(): Int

    // 一行的显示类型，一般为这行右端的显示内容
    fun obtainOrg(): String = ""

    // 每行的显示的文字内容
    fun obtainTitle(): String = ""
    // 辅助说明
    fun obtainContent(): String = ""

    // 展示时间
    fun obtainTime(): String = ""
    // 如果存在图片，就取这个。
    fun obtainImg(): String = ""
}
