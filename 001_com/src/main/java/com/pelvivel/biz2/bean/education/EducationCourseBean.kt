/*
 * Holds the member and cadre course lists. convertData turns them into two titled sections, with
 * member first and cadre second.
 */
package com.pelvivel.biz2.bean.education

class EducationCourseBean {

    var cadre: List<EducationCourseItemBean>? = null

    var member: List<EducationCourseItemBean>? = null

    fun convertData(): List<EducationCourseShowBean> {
        var list = ArrayList<EducationCourseShowBean>().apply {
            // A null list is replaced with an empty one, so both sections are always returned.
            add(EducationCourseShowBean("党员网络学院", member ?: arrayListOf(), "party"))
            add(EducationCourseShowBean("干部网络学院", cadre ?: arrayListOf(), "cadre"))
        }

        return list
    }


}
