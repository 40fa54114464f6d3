/*
 * Current conditions for one place, as found in WeatherBaseBean.lives. Temperature, humidity and
 * wind power arrive as strings and need parsing before arithmetic.
 */
package com.pelvivel.biz2.bean

/**
 * 城市天气查询
 */

class WeatherItemBean {
    var province            :   String = ""
    var city                :   String = ""
    var adcode              :   String = ""
    var weather             :   String = ""
    var temperature         :   String = ""
    var winddirection       :   String = ""
    var windpower           :   String = ""
    var humidity            :   String = ""
    var reporttime          :   String = ""
}
