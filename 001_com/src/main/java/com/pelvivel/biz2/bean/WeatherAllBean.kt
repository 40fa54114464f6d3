package com.pelvivel.biz2.bean

/**
 * 天气完整预报
 */
class WeatherAllBean {
	//数据状态
	var status: String = ""
	//返回结果总数目
	var count: String = ""
	//返回状态说明
	var info: String = ""
	//返回状态码
	var infocode: String = ""
	/**
	 * Stays null unless filled, so callers must null-check before reading forecast items.
	 */
	var forecasts: List<WeatherAllItemBean>? = null
}
