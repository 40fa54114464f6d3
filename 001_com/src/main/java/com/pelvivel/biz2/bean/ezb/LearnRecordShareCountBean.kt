/*
 * Holds a share's browse, favour and collect counts and its two flags, starting at zero and false.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareCountBean {

    var collectStatus: Boolean? = false
    var browseCount: Int? = 0
    var favourCount: Int? = 0
    var collectCount: Int? = 0
    var favourStatus: Boolean? = false

}
