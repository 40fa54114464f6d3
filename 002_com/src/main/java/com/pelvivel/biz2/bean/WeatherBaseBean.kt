/*
 * Live-weather reply with status strings; lives holds WeatherItemBean entries, or null.
 */
package com.pelvivel.biz2.bean

class WeatherBaseBean {
    var status          :   String = ""
    var count           :   String = ""
    var info            :   String = ""
    var infocode        :   String = ""
    var lives           :   MutableList<WeatherItemBean>? = null
}
