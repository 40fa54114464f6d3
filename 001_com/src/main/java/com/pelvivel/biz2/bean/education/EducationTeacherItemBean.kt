package com.pelvivel.biz2.bean.education

/**
 * Sample keys with no property here, such as id and startTime, are not kept on this bean.
 */
class EducationTeacherItemBean {
    /**
     * recomOrgName :
     * courseNum : 720
     * orgName : 运行部
     * appUrl : /CLOBIMAGE//CMS/20210413/6b011e56a62b4af49fd38519e16d6b8b.jpg
     * level : 拿督
     * orgCode :
     * pictureUrl : /COMAGE//CMS/20210413/6b011e56a62b4af49fd38519e16d6b8b.jpg
     * phone :
     * teacherName :
     * position : /null/连片
     * endTime : null
     * id : null
     * courseCode : null
     * startTime : null
     *
     * teacherName : 教师名称
     * level : 培训师等级
     * orgName : 部门
     * recomOrgName : 团队
     * courseNum : 课程数
     */
    var recomOrgName: String? = null
    /**
     * courseNum is text (the sample has 720), so parse it before any arithmetic.
     */
    var courseNum: String? = null
    var orgName: String? = null
    var appUrl: String? = null
    var level: String? = null
    var orgCode: String? = null
    var pictureUrl: String? = null
    var phone: String? = null
    var teacherName: String? = null
    /**
     * The sample holds a literal "null" segment, so a null check alone does not cover empty parts.
     */
    var position: String? = null
}
