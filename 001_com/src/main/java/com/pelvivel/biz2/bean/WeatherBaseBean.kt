package com.pelvivel.biz2.bean

/**
 * 实时天气
 */
class WeatherBaseBean {
	//数据状态
	var status: String = ""
	//返回结果总数目
	var count: String = ""
	//返回状态说明
	var info: String = ""
	//返回状态码
	var infocode: String = ""
	/**
	 * Stays null unless filled; check for null before reading the live weather items.
	 */
	var lives: List<WeatherItemBean>? = null
}
