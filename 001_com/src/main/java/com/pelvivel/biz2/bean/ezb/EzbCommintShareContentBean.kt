/*
 * Wraps a nullable Boolean result returned for a share-content submission.
 */
package com.pelvivel.biz2.bean.ezb

class EzbCommintShareContentBean {
    var result: Boolean? = null
}
