/*
 * One place in a forecast reply; casts holds its days, or null if absent.
 */
package com.pelvivel.biz2.bean

class WeatherAllItemBean {
    var city            :   String = ""
    var adcode          :   String = ""
    var province        :   String = ""
    var reporttime      :   String = ""
    var casts           :   MutableList<WeatherForecastItemBean>? = null
}
