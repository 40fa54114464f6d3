/*
 * One forecasts entry: place, report time, and a nullable list of daily casts.
 */
package com.pelvivel.biz2.bean

/**
 * 天气完整预报，即forecasts列表中的元素。
 */
class WeatherAllItemBean {
	var city: String = ""//城市名称
	var province: String = ""//省份名
	var adcode: String = ""//城市编码
	//预报发布时间
	var reporttime: String = ""
	var casts: List<WeatherForecastItemBean>? = null
}
