/*
 * Plain holder for a city name, its area names and an enabled flag.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

class CityBean {
   var name:String?= null
   var cityName:String?= null
   var area:MutableList<String>? = null
   var enabled:Boolean = false;
}
