/*
 * Pairs an area bean with the result kind it reports.
 */
package com.pelvivel.appindexdt.dtlocal

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

data class AreaBeanWrapper(val bean: AreaBean, val type: AreaBeanResultEnum)
