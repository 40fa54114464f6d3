package com.pelvivel.biz2.view.common

import com.pelvivel.libutils.libmvp.IView
import com.google.gson.m

interface WeatherView: IView {
    fun onWeatherSuccess(data: m)
    fun onWeatherFail(message: String)

    /**
     * A second success and failure pair, reported apart from the first weather callbacks.
     */
    fun onDurationWeatherSuccess(data: m)
    fun onDurationWeatherFail(message: String)
}
