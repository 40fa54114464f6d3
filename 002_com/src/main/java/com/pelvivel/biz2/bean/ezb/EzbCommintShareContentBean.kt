/*
 * Wraps a single nullable Boolean result, so null, true and false stay distinct.
 */
package com.pelvivel.biz2.bean.ezb

class EzbCommintShareContentBean {
    var result: Boolean? = null
}
