/*
 * Declares callbacks for a local weather forecast with two success paths, one for a
 * WeatherBaseBean and one for a WeatherAllBean, which share a single fail callback and a single
 * no-data callback.
 */
package com.pelvivel.biz2.view.local

import com.pelvivel.biz2.bean.WeatherAllBean
import com.pelvivel.biz2.bean.WeatherBaseBean
import com.pelvivel.libutils.libmvp.IView

interface LocalWeatherForecastView: IView {

    fun onLocalWeatherForecastBaseSuccess(bean: WeatherBaseBean)
    fun onLocalWeatherForecastAllSuccess(bean: WeatherAllBean)
    fun onLocalWeatherForecastFail(msg: String)
    fun onLocalWeatherForecastNodata(msg: String)

}
