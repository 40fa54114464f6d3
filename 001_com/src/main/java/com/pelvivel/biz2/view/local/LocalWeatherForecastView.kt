/*
 * Offers two success paths for the weather forecast, one for the base bean and one for the full
 * bean. Both share a single empty path and a single failure path.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.WeatherAllBean
import com.pelvivel.biz2.bean.WeatherBaseBean
import com.pelvivel.libutils.libmvp.IView

interface LocalWeatherForecastView : IView {
    fun onLocalWeatherForecastBaseSuccess(bean: WeatherBaseBean)
    fun onLocalWeatherForecastAllSuccess(bean: WeatherAllBean)

    fun onLocalWeatherForecastNodata(msg: String)

    fun onLocalWeatherForecastFail(errorMsg: String)
}
