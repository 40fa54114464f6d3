/*
 * Describes one library banner entry whose numeric values are mostly kept as nullable strings, and
 * converts it into a BookYewuN.BookBean. The conversion copies text fields as they are and parses
 * each numeric string.
 */
package com.pelvivel.biz2.bean.propaganda

class DtLibraryBannerItemBean {
    var linkUrl: String? = null
    var originalCover: String? = null
    var issueName: String? = null
    var start: String? = null
    var id: String? = null
    var resourceId: String? = null
    var count: String? = null
    var resourceName: String? = null
    var appPic: String? = null
    var titleImg: String? = null
    var title: String? = null
    var issueId: String? = null
    var hasChild: Boolean? = null

    /**
     * Same type as the enclosing class, so an entry can hold nested entries; convertToBookBean
     * ignores this list.
     */
    var result: List<DtLibraryBannerItemBean>? = null
    var resourceType: String? = null
    var channelId: Int? = null
    var channelName: String? = null
    /**
     * Private, read and written only through isCollection() and setCollection().
     */
    private var isCollection: String? = null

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

        // Null becomes -1 and "12" becomes 12; a non-numeric string throws NumberFormatException
        // instead.
        bookBean.issueId = issueId?.toInt() ?: -1
        bookBean.originalCover = originalCover
        bookBean.issueName = issueName
        bookBean.count = count?.toInt() ?: -1
        bookBean.start = start?.toInt() ?: -1
        bookBean.linkUrl = linkUrl
        bookBean.isCollection = isCollection?.toInt() ?: -1
        bookBean.resourceName = resourceName
        // id is parsed as a Long, unlike the Int fields above.
        bookBean.id = id?.toLong() ?: -1L
        bookBean.resourceType = resourceType?.toInt() ?: -1
        return bookBean
    }
}
