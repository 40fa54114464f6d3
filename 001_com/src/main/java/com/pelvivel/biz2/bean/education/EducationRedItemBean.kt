/*
 * Describes one item with its links and cover; every field is nullable and starts null.
 */
package com.pelvivel.biz2.bean.education

/**
 * 红色教育item
 */
class EducationRedItemBean {
    var applyUrl :String? = null
    var coverUrl :String? = null
    var id : String? = null
    var name : String? = null
    var resourceRecord :String? = null
    var vrLink : String? = null
}
