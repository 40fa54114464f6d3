/*
 * Declares two separate result pairs, one for a single weather lookup and one for a duration
 * lookup, each passing a JsonObject or a message.
 */
package com.pelvivel.biz2.view.common

import com.pelvivel.libutils.libmvp.IView
import com.google.gson.JsonObject

interface WeatherView : IView {
    fun onWeatherSuccess(data: JsonObject)
    fun onWeatherFail(message: String)
    fun onDurationWeatherSuccess(data: JsonObject)
    fun onDurationWeatherFail(message: String)
}
