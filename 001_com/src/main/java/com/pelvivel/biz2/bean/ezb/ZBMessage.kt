/*
 * Carries one nullable Int type; implementing Serializable lets Java serialization write it.
 */
package com.pelvivel.biz2.bean.ezb

import java.io.Serializable

class ZBMessage : Serializable {

    var type: Int? = null
}
