/*
 * Data class pairing a name with a description, and it implements java.io.Serializable.
 */
package com.pelvivel.biz2.bean.dthome

import java.io.Serializable

data class DwlmBean(
    var name: String,
    var desc: String
) : Serializable {
}
