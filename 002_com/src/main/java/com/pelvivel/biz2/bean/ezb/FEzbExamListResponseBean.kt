package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class FEzbExamListResponseBean {
    val serialVersionUID = 1L

    var success: Boolean? = null
    var message: String? = null
    /**
     * Paging values are strings; convert them before comparing or computing pages.
     */
    var pagenum: String? = null
    var pagerealsize: String? = null
    var pagesize: String? = null
    var totalelements: String? = null
    var totalpages: String? = null
    var datalist: List<ListBean>? = null

    class ListBean : Serializable {
        /**
         * status : 1 未发布, 2 完成
         * isCanExam : 是否可以参加考试，true 可参加，false 不可参加
         * examTimes : 当前考试次数
         * isTakeExam : 此考试是否参与考试
         * partyCount : 总人数
         * score : 考试得分
         * paperDemandCount : 考试要求数量，0 代表不限
         * endTime : 考试时间
         * totalScore : 试卷总分
         * totalCount : 考试人数（已考试）
         * paperDuration : 考试时长(分)
         * paperDemand : 多个考试要求拼接的字符串
         * paperLimit : 考试限制，拼接的字符串
         */
        var id: String? = null
        var paperLimit: String? = null
        var status: String? = null
        var paperName: String? = null
        /**
         * Primitive fields default to 0 or false, so an absent value reads the same as a real
         * zero.
         */
        var isPass = false
        var paperTimes = 0
        var startTime: String? = null
        var paperDemand: String? = null
        var isCanExam = false
        var examTimes = 0
        var isTakeExam = false
        var partyCount = 0
        var score: String? = null
        /**
         * 0 means no limit, so do not treat it as a cap of zero.
         */
        var paperDemandCount = 0
        var endTime: String? = null
        var totalScore: String? = null
        var totalCount = 0
        var paperDuration: String? = null
    }
}
