/*
 * Wraps a nullable mutable list of AreaBean, which stays null until set.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

class CityListBean {
    var data:MutableList<AreaBean>? =null
}
