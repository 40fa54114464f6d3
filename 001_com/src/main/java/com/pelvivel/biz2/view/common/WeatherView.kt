/*
 * Declares success and failure callbacks for two separate weather requests, each taking either raw
 * JSON or a non-null message.
 */
package com.pelvivel.biz2.view.common

import com.pelvivel.libutils.libmvp.IView
import com.google.gson.JsonObject

interface WeatherView: IView {
    fun onWeatherSuccess(data: JsonObject)
    fun onWeatherFail(message: String)

    fun onDurationWeatherSuccess(data: JsonObject)
    fun onDurationWeatherFail(message: String)
}
