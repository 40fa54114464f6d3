package com.pelvivel.biz2.bean.propaganda

/**
 * Describes one selected library item with nullable, mostly string fields, and converts it into a
 * BookYewuN.BookBean. Text fields are copied as they are, and numeric strings are parsed, with
 * null becoming -1.
 */
class DtLibrarySelectedItemBean {
    var appUrl: String? = null
    var voiceListSize: String? = null
    var voiceUrl: String? = null
    var siteClicks: Int = 0
    var originalCover: String? = null
    var issueName: String? = null
    var count: String? = null
    var start: String? = null
    var linkUrl: String? = null
    private var isCollection: String? = null

    /**
     * Raises readNum and siteClicks together, so 4 and 10 become 5 and 11.
     */
    fun changeReadNum() {
        readNum++
        siteClicks++
    }

    /**
     * Declared below changeReadNum but set to 0 when the object is built, so the first call gives
     * 1.
     */
    var readNum: Int = 0
    var resourceName: String? = null
    var resourceId: String? = null
    var collections: String? = null
    var text: String? = null
    var screenshotPath: String? = null
    var num: Int = 0
    var gather: Int = 0
    var mobileUrl: String? = null
    var courseName: String? = null
    var publishDate: String? = null
    var id: String? = null
    var courseDesc: String? = null
    var issueId: String? = null
    var resourceType: String? = null


    /**
     * Returns the private field, which convertToBookBean parses as an Int.
     */
    fun isCollection(): String? {
        return this.isCollection
    }

    fun setCollection(collection: String?) {
        this.isCollection = collection
    }

    /**
     * 转化为Bookbean
     */
    fun convertToBookBean(): BookYewuN.BookBean {
        val bookBean = BookYewuN.BookBean()

        bookBean.resourceId = resourceId

        // Null gives -1 and "7" gives 7; any other text throws NumberFormatException.
        bookBean.issueId = issueId?.toInt() ?: -1
        bookBean.originalCover = originalCover
        bookBean.issueName = issueName
        bookBean.count = count?.toInt() ?: -1
        bookBean.start = start?.toInt() ?: -1
        bookBean.linkUrl = linkUrl
        // "1" gives 1 and null gives -1, so the string must be a decimal integer or null.
        bookBean.isCollection = isCollection?.toInt() ?: -1
        bookBean.resourceName = resourceName
        // Parsed as a Long, unlike the Int fields, with null becoming -1L.
        bookBean.id = id?.toLong() ?: -1L
        bookBean.resourceType = resourceType?.toInt() ?: -1
        return bookBean
    }
}
