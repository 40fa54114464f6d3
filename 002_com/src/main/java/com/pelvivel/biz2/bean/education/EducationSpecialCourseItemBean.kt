/*
 * Holds one course entry as a mutable set of nullable strings, each starting at null until a
 * caller or a deserializer fills it. Count and time values such as collectNum, clickNum,
 * courseHours and courseDuration are kept as text, so any arithmetic first needs a null check and
 * parsing. Both name and courseName exist, and nothing here links them, so each is read and set
 * separately.
 */
package com.pelvivel.biz2.bean.education

class EducationSpecialCourseItemBean {
    var examFlag: String? = null
    var courseCode: String? = null
    var collectNum: String? = null
    var name: String? = null
    var studiedNum: String? = null
    var orgId: String? = null
    var teacher: String? = null
    var clickNum: String? = null
    var id: String? = null
    var courseCover: String? = null
    var keyword: String? = null
    var publishTime: String? = null
    var courseDesc: String? = null
    var orgName: String? = null
    var showCourseDuration: String? = null
    var classificationId: String? = null
    var createDatetime: String? = null
    var courseHours: String? = null
    var courseName: String? = null
    var sdPath: String? = null
    var teacherId: String? = null
    var teacherProfile: String? = null
    var appUrl: String? = null
    var courseDuration: String? = null
    var resourceType: String? = null
    var status: String? = null
    var publishDate: String? = null
}
