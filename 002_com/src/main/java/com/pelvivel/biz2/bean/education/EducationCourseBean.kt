/*
 * Holds academy courses as member and cadre lists and turns them into two titled display groups.
 */
package com.pelvivel.biz2.bean.education

/**
 * 学院课程的实体类
 */
class EducationCourseBean {
    var member: List<EducationCourseItemBean>? = null
    var cadre: List<EducationCourseItemBean>? = null

    /**
     * Returns two groups, member first; a null list becomes an empty one.
     */
    fun convertData() : List<EducationCourseShowBean>{
        var list = ArrayList<EducationCourseShowBean>()
        list.add(EducationCourseShowBean("党员网络学院", member ?: ArrayList(),"party"))
        list.add(EducationCourseShowBean("干部网络学院", cadre ?: ArrayList() ,"cadre"))
        return list
    }
}
