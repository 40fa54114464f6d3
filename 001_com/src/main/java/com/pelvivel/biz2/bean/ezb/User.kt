/*
 * Holds three nullable strings for one person, each starting as null.
 */
package com.pelvivel.biz2.bean.ezb

class User {
    var personnelName: String? = null
    var reason: String? = null
    var interName: String? = null
}
