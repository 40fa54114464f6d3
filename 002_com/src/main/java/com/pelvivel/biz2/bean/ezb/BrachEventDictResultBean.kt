/*
 * Forms a tree of name and value entries, since each node may nest more nodes in list.
 */
package com.pelvivel.biz2.bean.ezb

class BrachEventDictResultBean {

    var isSelected: Boolean? = null
    var isShowSecond: Boolean? = null

    var name: String? = null
    var value: String? = null
    var list: List<BrachEventDictResultBean>? = null

}
