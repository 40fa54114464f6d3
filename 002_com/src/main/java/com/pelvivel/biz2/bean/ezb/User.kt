/*
 * Holds a person's name, an interName and a reason, all nullable.
 */
package com.pelvivel.biz2.bean.ezb

class User {
    var personnelName: String? = null
    var interName: String? = null
    var reason: String? = null
}
