/*
 * Holds one street's name and id as nullable strings.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

public class StreetsBean {
    var name: String? = null
    var id: String? = null
}
