/*
 * Pairs a name and value with a non-null checked flag starting false.
 */
package com.pelvivel.biz2.bean.ezb

class ResultBean {
    var checked: Boolean = false
    //名称
    var name: String? = null
    //类型
    var value: String? = null
}
