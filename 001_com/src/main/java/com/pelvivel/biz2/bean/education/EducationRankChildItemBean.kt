/*
 * Holds one ranked course entry as a flat set of nullable strings that start as null. Nothing here
 * checks or converts them, so parsing is left to the caller.
 */
package com.pelvivel.biz2.bean.education

class EducationRankChildItemBean {
    var appUrl : String? = null
    /**
     * The click and collect counts are strings, so sorting or adding them needs numeric parsing
     * first.
     */
    var clickNum :String? = null
    var collectNum :String? = null
    var courseCode :String? = null
    var courseCover :String? = null
    var courseDesc :String? = null
    var courseDuration :String? = null
    var courseHours :String? = null
    var courseName :String? = null
    var id :String? = null
    var keyword : String? = null
    var orgId :String? = null
    var orgName :String? = null
    var publishTime : String? = null
    var resourceType :String? = null
    var sdPath :String? = null
    var showCourseDuration :String? = null
    var status :String? = null
    var teacher :String? = null
    var teacherId :String? = null
    var teacherProfile :String? = null
    var type :String? = null
}
