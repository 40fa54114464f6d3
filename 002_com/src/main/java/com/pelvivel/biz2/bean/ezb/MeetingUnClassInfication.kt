/*
 * Links a meeting id to a classification name and that classification's id.
 */
package com.pelvivel.biz2.bean.ezb

class MeetingUnClassInfication {
    var meetingId: String ?= null        // 会议ID
    var classificationName: String ?= null // 分类名称
    var classificationId: String ?= null
}
