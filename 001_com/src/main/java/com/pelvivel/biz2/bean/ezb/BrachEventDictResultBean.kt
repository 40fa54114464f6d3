/*
 * Describes one event-type dictionary entry, nesting child entries of this same type through its
 * list.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * 事件类型数据返回实体
 */
class BrachEventDictResultBean {
    var isSelected // 左标题是否被选中
            : Boolean? = null
    var isShowSecond //标记二级弹框是否显示
            : Boolean? = null
    var name: String? = null
    var value: String? = null
    var list: List<BrachEventDictResultBean>? = null
}
