/*
 * Wraps one page of share items with its paging counters, all held as nullable strings rather than
 * numbers.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareBean {

    var pagenum: String? = null
    var pagesize: String? = null
    var success: Boolean? = null
    var pagerealsize: String? = null
    var totalelements: String? = null
    var totalpages: String? = null
    var datalist: List<LearnRecordShareItemBean>? = null

}
