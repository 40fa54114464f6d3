package com.pelvivel.appindexdt.one.orgSelect

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

/**
 * AreaBean 包装类
 */
data class AreaBeanWrapper(
    val bean: AreaBean,
    val type: AreaBeanResultEnum
)
