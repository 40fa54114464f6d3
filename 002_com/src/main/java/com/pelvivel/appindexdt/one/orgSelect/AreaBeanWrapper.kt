package com.pelvivel.appindexdt.one.orgSelect

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

//地区数据
data class AreaBeanWrapper(
    val bean: AreaBean,
    val type: AreaBeanResultEnum
)
