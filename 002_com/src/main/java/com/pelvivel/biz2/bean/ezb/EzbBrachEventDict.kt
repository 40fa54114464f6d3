/*
 * Wraps a nullable list of dictionary entry trees under one result field.
 */
package com.pelvivel.biz2.bean.ezb

class EzbBrachEventDict {
    var result: List<BrachEventDictResultBean>? = null
}
