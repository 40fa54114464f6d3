/*
 * Holds one class record as a plain mutable object. Each field is nullable and starts as null, so
 * any reader must handle missing values. Most values, including dates, hours and head counts, are
 * kept as strings, while yes/no flags are a mix of String? and Boolean? fields.
 */
package com.pelvivel.biz2.bean.education

/**
 * 开班班级
 */
class EducationOpenClassItemBean {
    //申报详情链接
    var applyUrl : String? = null
    /**
     * These two flags are String?, while the similar isCreateIm and isMemberSync below are
     * Boolean?, so the two kinds must be tested differently.
     */
    var canCreateIm : String? = null //是否可以建群
    var canSyncMember : String? = null //是否允许同步
    /**
     * Hours and head counts are strings, so any sum or comparison needs parsing, and the caller
     * must handle null or non-numeric values.
     */
    var classHours : String? = null
    var className : String? = null //班级名称
    var classStatusEnum : String? = null
    var classType : String? = null
    var coOrganizerList : String? = null
    var compulsoryHours : String? = null //必修课时
    var compulsoryNum : String? = null //必修人数
    var coverType : String? = null
    var createDatetime : String? = null //创建时间
    var createUserId : String? = null
    var del :Boolean? = null
    var electiveHours : String? = null //选修课时
    var electiveNum : String? = null //选修人数
    var endDate : String? = null //截止时间
    var examStatus : String? = null //考核状态
    var examineDate : String? = null
    var hostList : String? = null
    var id : String? = null
    /**
     * Each Boolean? here has three states, and null differs from false, so a test such as == true
     * treats an unset flag as false.
     */
    var isClassExam :Boolean? = null
    var isClassExamSucceed :Boolean? = null
    var isClassRun :Boolean? = null
    var isCreateIm :Boolean? = null
    var isDelMaterial :Boolean? = null
    var isDisbandIm :Boolean? = null
    var isHotClass :Boolean? = null
    var isKeepRecord :Boolean? = null
    var isMemberSync :Boolean? = null
    var isOfflineCommit :Boolean? = null
    var isOnlineExam :Boolean? = null
    var isRegistrationCode :Boolean? = null
    var isSelected :Boolean? = null
    var lastUpdateDatetime : String? = null
    var lastUpdateUserId : String? = null
    var orgCode : String? = null
    var orgId : String? = null
    var orgName : String? = null
    var parentOrgCode : String? = null
    var planName : String? = null
    var publishFlag : String? = null
    var publishTime : String? = null
    var screenPath : String? = null
    var startDate : String? = null //开始时间
    var studentRange : String? = null
    var submitDate : String? = null
    var template : String? = null
    var trainingMode : String? = null //培训形式
    var type : String? = null
    var unifiedExamId : String? = null
    var userNum : String? = null //总人数
}
