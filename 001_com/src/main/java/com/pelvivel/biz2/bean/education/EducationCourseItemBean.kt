/*
 * Course entry in which every field is a nullable string, including the join and studied counts
 * and the publish date.
 */
package com.pelvivel.biz2.bean.education

class EducationCourseItemBean {
    var appUrl: String? = null
    var courseCover: String? = null
    var courseName: String? = null
    var id: String? = null
    var joinNum: String? = null
    var name: String? = null
    var pictureUrl: String? = null
    var publishDate: String? = null
    var resourceType: String? = null
    var studiedNum: String? = null
    var type: String? = null
}
