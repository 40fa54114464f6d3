/*
 * One forecast day split into day and night values. Temperatures and wind power are strings, so
 * callers parse numbers themselves.
 */
package com.pelvivel.biz2.bean

class WeatherForecastItemBean {
    var date            :   String = ""
    var week            :   String = ""
    var dayweather      :   String = ""
    var nightweather    :   String = ""
    var daytemp         :   String = ""
    var nighttemp       :   String = ""
    var daywind         :   String = ""
    var nightwind       :   String = ""
    var daypower        :   String = ""
    var nightpower      :   String = ""
}
