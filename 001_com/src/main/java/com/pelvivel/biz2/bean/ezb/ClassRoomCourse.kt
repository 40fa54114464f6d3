/*
 * Holds a classroom course's id, month, period and name, all as nullable strings.
 */
package com.pelvivel.biz2.bean.ezb

class ClassRoomCourse {
    /**
     * classroomId :
     * classroomMonth : 2
     * classroomPeriod : 3
     * classroomName : 新増课程
     */
    var classroomId: String? = null
    var classroomMonth: String? = null
    var classroomPeriod: String? = null
    var classroomName: String? = null
}
