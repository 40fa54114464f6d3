@file:JvmName("AudioViewKt")

package com.pelvivel.appcommon.widget.audio

/**
 * Returns [minutes, remainder] with minutes = value / 60,000,000; values up to 9 get a leading
 * zero, so 5 gives ["00", "05"].
 */
fun Int.formatTime():Array<String>{
    val minute = this / 60 / 1000 /1000
    val second = this % (60 * 1000000)
    val minuteStr = if (minute<=9) "0$minute" else minute.toString()
    val secondStr = if (second <=9) "0$second" else second.toString()
    return arrayOf(minuteStr,secondStr)
}
