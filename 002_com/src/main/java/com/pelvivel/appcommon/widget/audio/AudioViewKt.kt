@file:JvmName("AudioViewKt")

package com.pelvivel.appcommon.widget.audio

/**
 * Returns [minutes, seconds] of a time in milliseconds (MediaPlayer's unit); values up to 9 get a
 * leading zero, so 125,000 gives ["02", "05"].
 */
fun Int.formatTime():Array<String>{
    val minute = this / 60 / 1000
    val second = this / 1000 % 60
    val minuteStr = if (minute<=9) "0$minute" else minute.toString()
    val secondStr = if (second <=9) "0$second" else second.toString()
    return arrayOf(minuteStr,secondStr)
}
