package com.pelvivel.biz2.bean

//预报天气具体数据
class WeatherForecastItemBean {
//	预报日期
	var date: String = ""
//	白天天气现象
	var dayweather: String = ""
//	夜间天气现象
	var nightweather: String = ""
//	白天温度
	var daytemp: String = ""
//	夜间温度
	var nighttemp: String = ""
//	白天风向
	var daywind: String = ""
//	夜间风向
	var nightwind: String = ""
//	白天风力
	var daypower: String = ""
//	夜间风力
	var nightpower: String = ""
//	星期
	var week: String = ""
}
