/*
 * Carries a classroom's id, name, period and month, each as nullable text.
 */
package com.pelvivel.biz2.bean.ezb

class ClassRoomCourse {
    var classroomId: String? = null
    var classroomName: String? = null
    var classroomPeriod: String? = null
    var classroomMonth: String? = null
}
