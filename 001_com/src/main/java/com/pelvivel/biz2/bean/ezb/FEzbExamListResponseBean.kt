/*
 * Models an exam list response whose paging values arrive as strings, and each ListBean row holds
 * one exam's timing, limits and results.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

/**
 * Desc: 考试列表响应体
 *
 */
class FEzbExamListResponseBean {

    val serialVersionUID = 1L

    var datalist: List<ListBean>? = null

    var message: String? = null

    /**
     * Paging values are strings, so a pagenum of "2" must be converted before any arithmetic.
     */
    var pagenum: String? = null

    var pagerealsize: String? = null

    var pagesize: String? = null

    var success: Boolean? = null

    var totalelements: String? = null

    var totalpages: String? = null

    class ListBean : Serializable {

        var endTime: String? = null

        /**
         * The Int and Boolean fields default to 0 and false, so a missing value reads the same as
         * a real zero or false.
         */
        var examTimes: Int = 0

        var id: String? = null

        var isCanExam: Boolean = false

        var isPass: Boolean = false

        var isTakeExam: Boolean = false

        var paperDemand: String? = null

        var paperDemandCount: Int = 0

        var paperDuration: String? = null

        var paperLimit: String? = null

        var paperName: String? = null

        var paperTimes: Int = 0

        var partyCount: Int = 0

        var score: String? = null

        var startTime: String? = null

        var status: String? = null

        var totalCount: Int = 0

        var totalScore: String? = null

    }

}
