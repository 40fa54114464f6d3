/*
 * Holds a list of items and a total count kept as a String.
 */
package com.pelvivel.biz2.bean.education

/**
 * 红色教育列表
 */
class EducationRedBean {
    var list :List<EducationRedItemBean>? = null
    var total :String? = null
}
