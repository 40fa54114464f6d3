/*
 * Links a meeting id to one classification's id and name, all nullable.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * 会议分类
 */
class MeetingUnClassInfication {
    var classificationId: String? = null
    var classificationName: String? = null
    var meetingId: String? = null
}
