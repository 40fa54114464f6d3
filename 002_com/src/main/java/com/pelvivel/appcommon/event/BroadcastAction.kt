package com.pelvivel.appcommon.event

/*
注意这是一个顶层文件
*/
const val Login_Switch_Action = "Login_Switch_Action"
