/*
 * Holds a name and its nullable list of streets.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

public class StreetListBean {
    var name: String? = null
    var streets: List<StreetsBean>? = null
}
