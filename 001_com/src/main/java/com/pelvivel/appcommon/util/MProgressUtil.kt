/*
 * Builds a showcase configuration with target tinting and shadow drawing enabled, newly made on
 * every call.
 */
package com.pelvivel.appcommon.util

import app.showcase.ShowcaseConfig

object MProgressUtil {

    fun get(): ShowcaseConfig {
        val config = ShowcaseConfig.Builder().build()
        config.tintTarget = true
        config.drawShadow = true
        return config
    }
}
