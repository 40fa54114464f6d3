/*
 * Returns a random integer between min and max, both ends included.
 */
package com.pelvivel.appcommon.util

import java.util.Random

object NumberUtils {
    fun randInt(min: Int, max: Int): Int {
        val rand = Random()

        // For example, min 3 and max 5 give nextInt(3), which is 0..2, shifted to 3..5.
        val randomNum = rand.nextInt(max - min + 1) + min

        return randomNum
    }
}
