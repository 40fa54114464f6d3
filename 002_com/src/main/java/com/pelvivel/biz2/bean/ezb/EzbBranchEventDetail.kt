/*
 * Holds the full record of one branch meeting: ids, times, place, people and content as nullable
 * text, plus lists of attachments, uploaded files, image content and users, and one classroom
 * course. Every field is mutable and starts as null or false, so readers must allow for missing
 * parts.
 */
package com.pelvivel.biz2.bean.ezb

class EzbBranchEventDetail {
    var oldId: String? = null
    var id: String? = null
    var attachmentList: List<AttachmentData>? = null
    var uploadFileList: List<UploadFile>? = null
    var imgContentList: List<AttachmentData>? = null
    var userList: List<User>? = null
    var flowUserList: List<User>? = null
    var absentUserList: List<User>? = null
    var meetingUnClassInficationList: List<MeetingUnClassInfication>? = null
    var classRoomCourse: ClassRoomCourse? = null

    var branchId: String? = null
    var branchName: String? = null
    var endTime: String? = null
    var meetingAddress: String? = null
    var meetingContent: String? = null
    var meetingName: String? = null
    var publishFlag: String? = null
    var startTime: String? = null
    var orgCode: String? = null
    /**
     * meetingNum, actualNum and absentNum are kept as text, so any count arithmetic needs parsing
     * and a null check.
     */
    var meetingNum: String? = null
    var actualNum: String? = null
    var absentNum: String? = null
    var speaker: String? = null
    var recorder: String? = null
    var content: String? = null

    /*逻辑判断 是否是课程*/
    var isClassroom: Boolean = false
    var showClassification: String? = null
    /**
     * This flag is nullable, so null is a third state apart from true and false.
     */
    var isImgContent: Boolean? = null

    var attendUserList: String? = null //参会人员
    /**
     * Unlike isImgContent, these two flags can never be null and read false until set.
     */
    var category15: Boolean = false
    var participation: Boolean = false

}
