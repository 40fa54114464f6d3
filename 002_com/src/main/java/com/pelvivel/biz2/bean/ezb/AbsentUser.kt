/*
 * Holds an absent person's name fields and the reason, all nullable and null at first.
 */
package com.pelvivel.biz2.bean.ezb

class AbsentUser {
    var personnelName: String? = null
    var interName: String? = null
    var reason: String? = null
}
