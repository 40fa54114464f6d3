package com.pelvivel.biz2.bean.ezb

class EzbBranchEventDetail {
    /**
     * attachmentList : []
     * absentUserList : []
     * imgContentList : []
     * branchId : 6903
     * absentNum : 0
     * classRoomCourse : {"classroomId":"","classroomMonth":"11","classroomPeriod":"22","classroomName":"测试110238"}
     * attendUserList : []
     * branchName : 444
     * userList : []
     * attachmentNum : 0
     * flag : true
     * content : ceshi444^
     * startTime : 1638190020000
     * endTime : 1638190020000
     * meetingNum : 0
     * actualNum : 23
     */
    var branchId: String? = null
    var branchName: String? = null
    var content: String? = null
    /**
     * Start and end are epoch-millisecond strings in the sample (1638190020000), and they may be
     * equal.
     */
    var startTime: String? = null
    var endTime: String? = null
    var id: String? = null
    var oldId: String? = null
    var meetingName: String? = null
    var meetingAddress: String? = null
    var meetingNum: String? = null
    var orgCode: String? = null
    var speaker: String? = null
    var recorder: String? = null
    var meetingContent: String? = null

    /*** 分行事件类型设置为： 其他 -》P0014 二级类型设置为  00002 团队学习*/
    var publishFlag: String? = null

    /**
     * Unlike most fields here this one is non-null and defaults to false.
     */
    var isClassroom = false
    var classRoomCourse: ClassRoomCourse? = null // 选择班主题课程

    /*** 显示分类//false 主题选择类型；true 分类选择类型*/
    var showClassification: String? = null
    /*** 15 项时按照选择的tab位置索引 默认10 项为false */
    var category15 = false

     /*** 指派人*/
    var attendUserList: String? = null
    /**
     * absentNum, actualNum and meetingNum are string counts (the sample actualNum is 23), so parse
     * them before summing.
     */
    var absentNum: String? = null
    var actualNum: String? = null
    var userList: List<User>? = null // 主持人员
    var flowUserList: List<User>? = null // 指派人员
    /*** 附件介绍*/
    var attachmentList: List<AttachmentData>? = null
    var imgContentList: List<AttachmentData>? = null
    /**指算章 */
    var isImgContent: Boolean? =null
    /*** 缺席人员*/
    var absentUserList: List<User>? = null

    var uploadFileList: List<UploadFile>? = null // 上传材料

    //团队学习 章算指 等级使用data
    var meetingUnClassInficationList: List<MeetingUnClassInfication>? = null
}
