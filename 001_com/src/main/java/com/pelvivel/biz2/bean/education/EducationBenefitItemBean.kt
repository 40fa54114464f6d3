/*
 * Benefit item whose fields are all nullable strings. convertToBookBean copies them into a new
 * BookYewuN.BookBean and parses the numeric fields along the way.
 */
package com.pelvivel.biz2.bean.education

import com.pelvivel.biz2.bean.propaganda.BookYewuN

class EducationBenefitItemBean {
    var count: String? = null
    var id: String? = null
    var isCollection: String? = null
    var issueId: String? = null
    var linkUrl: String? = null
    var mobileUrl: String? = null
    var originalCover: String? = null
    var resourceId: String? = null
    var resourceName: String? = null
    var resourceType: String? = null
    var start: String? = null
    var text: String? = null
    fun convertToBookBean(): BookYewuN.BookBean {
        return BookYewuN.BookBean().also {
            it.resourceId = resourceId
            // A null number becomes -1. For example, "12" gives 12 and null gives -1. A string
            // that is not a number makes toInt throw NumberFormatException.
            it.issueId = issueId?.toInt() ?: -1
            it.originalCover = originalCover
            it.count = count?.toInt() ?: -1
            it.start = start?.toInt() ?: -1
            it.linkUrl = linkUrl
            it.isCollection = isCollection?.toInt() ?: -1
            it.resourceName = resourceName
            // The id is parsed as a Long, unlike the Int fields, and still falls back to -1 when
            // it is null.
            it.id = id?.toLong() ?: -1
            it.resourceType = resourceType?.toInt() ?: -1
        }
    }
}
