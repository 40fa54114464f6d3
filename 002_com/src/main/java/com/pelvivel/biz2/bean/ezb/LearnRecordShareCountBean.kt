/*
 * Holds collect, favour and browse counts with two status flags; the counts default to 0 and the
 * flags to false.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareCountBean {
    var collectCount: Int? = 0
    var favourCount: Int? = 0
    var favourStatus: Boolean? = false
    var browseCount: Int? = 0
    var collectStatus: Boolean? = false
}
