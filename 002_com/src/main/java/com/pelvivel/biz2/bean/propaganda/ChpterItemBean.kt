/*
 * Holds one item's resource, issue, pricing and count fields as a mutable value object, and its
 * Serializable marker lets instances pass through Java object serialization.
 */
package com.pelvivel.biz2.bean.propaganda

import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists. Defaults are empty strings
 * and zeros, but every type is nullable, so readers must still handle null. Equality, hashCode and
 * copy cover all properties.
 */
data class ChpterItemBean(
    var categoryName: String? = "",
    var collect: Int? = 0,
    var count: Int? = 0,
    var file: String? = "",
    var grade: Int? = 0,
    var html: String? = "",
    var isbn: String? = "",
    var issueId: String? = "",
    var issueName: String? = "",
    var issueNo: Int? = 0,
    var issueYear: Int? = 0,
    var jpg: String? = "",
    var listen: Int? = 0,
    var notes: Int? = 0,
    var owner: String? = "",
    var pdf: String? = "",
    var play: Int? = 0,
    var popularity: String? = "",
    var price0: Int? = 0,
    var price1: Int? = 0,
    var publish: String? = "",
    var resourceCode: String? = "",
    var resourceId: String? = "",
    var resourceName: String? = "",
    var resourceType: Int? = 0,
    var score: Int? = 0,
    var share: Int? = 0,
    var show: String? = "",
    var sort: Int? = 0,
    var source: String? = "",
    var start: Int? = 0,
    var tag: String? = "",
    var text: String? = "",
    var thumbsUp: Int? = 0,
    var title: String? = "",
    var toll: String? = "",
    var txt: String? = "",
    var webp: Int? = 0,
    var weight: Int? = 0
) : Serializable
