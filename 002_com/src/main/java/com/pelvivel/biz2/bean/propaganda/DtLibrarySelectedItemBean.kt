/*
 * Selected library item carrying course, audio and book fields; its counters are Ints starting at
 * zero and the rest are nullable strings. changeReadNum bumps the local counters, and
 * convertToBookBean maps the book fields into a BookYewuN.BookBean.
 */
package com.pelvivel.biz2.bean.propaganda

class DtLibrarySelectedItemBean {
    var appUrl: String? = null
    var count: String? = null
    var courseDesc: String? = null
    var readNum: Int = 0
    var gather: Int = 0
    var num: Int = 0
    var siteClicks: Int = 0
    var courseName: String? = null
    var screenshotPath: String? = null
    var collections: String? = null
    var voiceListSize: String? = null
    var voiceUrl: String? = null
    var id: String? = null
    var isCollection: String? = null
    var issueId: String? = null
    var linkUrl: String? = null
    var start: String? = null
    var issueName: String? = null
    var originalCover: String? = null
    var resourceId: String? = null
    var mobileUrl: String? = null
    var resourceName: String? = null
    var resourceType: String? = null
    var publishDate: String? = null
    var text: String? = null

    /**
     * Increments both readNum and siteClicks by one in memory; for example, 4 and 10 become 5 and
     * 11, and nothing else changes.
     */
    fun changeReadNum() {
        readNum++
        siteClicks++
    }

    /**
     * Works the same way as the banner item's mapping: numeric strings are parsed with toInt and
     * id with toLong, null becomes -1, and non-numeric text throws NumberFormatException. The
     * course, voice, counter and date fields are not copied.
     */
    fun convertToBookBean(): BookYewuN.BookBean {
        return BookYewuN.BookBean().apply {
            this.resourceId = this@DtLibrarySelectedItemBean.resourceId
            this.issueId = this@DtLibrarySelectedItemBean.issueId?.toInt() ?: -1
            this.originalCover = this@DtLibrarySelectedItemBean.originalCover
            this.issueName = this@DtLibrarySelectedItemBean.issueName
            this.count = this@DtLibrarySelectedItemBean.count?.toInt() ?: -1
            this.start = this@DtLibrarySelectedItemBean.start?.toInt() ?: -1
            this.linkUrl = this@DtLibrarySelectedItemBean.linkUrl
            this.isCollection = this@DtLibrarySelectedItemBean.isCollection?.let { it.toInt() } ?: -1
            this.resourceName = this@DtLibrarySelectedItemBean.resourceName
            this.id = this@DtLibrarySelectedItemBean.id?.toLong() ?: -1L
            this.resourceType = this@DtLibrarySelectedItemBean.resourceType?.toInt() ?: -1
        }
    }
}
