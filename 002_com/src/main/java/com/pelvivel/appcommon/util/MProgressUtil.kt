/*
 * Returns a new progress-dialog configuration with the builder's defaults, marked cancelable and
 * cancelable on an outside touch.
 */
package com.pelvivel.appcommon.util

import com.galdarix.cellarette.baselibrary.toasts3.config.MDialogConfig

/**
 * @description 进度提示框配置工具类
 */
object MProgressUtil {
    fun get(): MDialogConfig {
        val loading = MDialogConfig.Builder().build()
        loading.canceledOnTouchOutside = true
        loading.cancelable = true
        return loading
    }
}
