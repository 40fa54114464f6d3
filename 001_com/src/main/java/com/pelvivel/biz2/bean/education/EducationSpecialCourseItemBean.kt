package com.pelvivel.biz2.bean.education

/**
 * Every field is a nullable String defaulting to null, so counts such as clickNum and collectNum
 * must be parsed by callers.
 */
class EducationSpecialCourseItemBean {
    /**
     * teacher :
     * publishDate : 2021/1/4
     * courseDesc :
     * corePicture : /CLOBIMAGE//CMS/20210104/638d9b1b3c8144c68490644bf6339d86.jpg
     * createDatetime : 2021-01-04 15:04:33
     * teacherProfile :
     * clickNum : 0
     * sdPath : V0001/CMS/20210104/638d9b1b3c8144c68490644bf6339d86.gmp_sd
     * publishTime : 1609743873000
     * collectNum : 48
     * id :
     * orgName :
     * courseCode :
     * endTime :
     * orgId :
     * teacherId :
     * startTime :
     * courseHours :
     * classificationId :
     * name : 特殊儿童心理支持与干预解读特殊儿童心理支持与干预解读
     * courseCover : /CMS/20210104/ada1b7defc9a40d287a572fc2cbdd8f6.jpg
     * courseName : 特殊儿童心理支持与干预解读
     * resourceType : video
     * status : 1
     * appUrl : CLOBIMAGE//CMS/20210104/638d9b1b3c8144c68490644bf6339d86.jpg
     * studiedNum : 0
     */
    var teacher: String? = null
    var publishDate: String? = null
    var courseDesc: String? = null
    var createDatetime: String? = null
    var teacherProfile: String? = null
    var clickNum: String? = null
    var sdPath: String? = null
    /**
     * In the sample this is epoch milliseconds (1609743873000), the same moment createDatetime
     * shows as 15:04:33 in UTC+8.
     */
    var publishTime: String? = null
    var collectNum: String? = null
    var id: String? = null
    var orgName : kotlin.String? = null
    var courseCode: String? = null
    var orgId: String? = null
    var teacherId: String? = null
    var courseHours: String? = null
    var classificationId: String? = null
    var name: String? = null //课程名称或者文章名称
    var courseCover //文章封面路径
            : String? = null
    var courseName: String? = null
    var resourceType //video/doc 资源类型 视频课程、 文章教程
            : String? = null
    var status //状态（0：未开始；1进行中；2：已结束）
            : String? = null
    var appUrl //封面APP路径
            : String? = null
    var studiedNum //学习人数
            : String? = null
    /**
     * The code is held as text, so compare against string values, not integers.
     */
    var examFlag //课程考试(1:没有 2：0:及格 1：考试中 2:不及格)
            : String? = null
    var keyword //搜索关键字匹配内容
            : String? = null
    var courseDuration //课程时长
            : String? = null
    var showCourseDuration //前端显示的时长
            : String? = null
}
