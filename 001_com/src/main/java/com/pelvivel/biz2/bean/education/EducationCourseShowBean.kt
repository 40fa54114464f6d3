/*
 * Titled section that pairs a course list with a type tag. convertData builds these.
 */
package com.pelvivel.biz2.bean.education

data class EducationCourseShowBean(var title: String, var data: List<EducationCourseItemBean>, var type:String)
