/*
 * Wrapper holding a list of area tree nodes, null until assigned.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

class CityListBean {
    var data:MutableList<AreaBean>?= null
}
