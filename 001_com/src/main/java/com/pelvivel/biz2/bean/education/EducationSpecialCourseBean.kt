/*
 * Holds course items with a total count kept as a String.
 */
package com.pelvivel.biz2.bean.education

/**
 * 专题课程列表
 */
class EducationSpecialCourseBean {
    var list : List<EducationSpecialCourseItemBean>? = null
    var total :String? = null
}
