package com.pelvivel.biz2.bean

/**
 * 实时天气，即lives列表中的元素。
 */
class WeatherItemBean {
//	省名
	var province: String = ""
//	城市名
	var city: String = ""
//	城市编码
	var adcode: String = ""
//	天气现象
	var weather: String = ""
//	实时气温
	var temperature: String = ""
//	风向描述
	var winddirection: String = ""
//	风力级别
	var windpower: String = ""
//	空气湿度
	var humidity: String = ""
//	数据发布的时间
	var reporttime: String = ""
}
