/*
 * Forecast reply with status strings; forecasts stays null when the list is absent.
 */
package com.pelvivel.biz2.bean

class WeatherAllBean {
    var status          :   String = ""
    var count           :   String = ""
    var info            :   String = ""
    var infocode        :   String = ""
    var forecasts       :   MutableList<WeatherAllItemBean>? = null
}
