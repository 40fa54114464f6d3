/*
 * Describes a fragment for loadFragment to create: its class, plus an optional tag and arguments
 * bundle.
 */
package com.pelvivel.appcommon.ex.fragment

import android.os.Bundle

/**
 * loadFragment 使用的Fragment信息
 */

data class ClassInfoData(
    val tag: String? = null, val bundle: Bundle? = null, val clazz: Class<*>
)

fun Class<Any>.toClassInfoData(): ClassInfoData {
    return ClassInfoData(clazz = this)
}
