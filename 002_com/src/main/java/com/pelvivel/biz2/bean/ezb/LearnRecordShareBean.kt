/*
 * Holds a paged learning-record response: a success flag, paging counters kept as strings and a
 * mutable list of items.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordShareBean {
    var success: Boolean? = null
    var pagenum: String? = null
    var pagesize: String? = null
    var pagerealsize: String? = null
    var totalelements: String? = null
    var totalpages: String? = null
    var datalist :MutableList<LearnRecordShareItemBean>? = null
}
