/*
 * Banner item whose fields are nullable strings, except for channelId and hasChild;
 * convertToBookBean copies the book-related fields into a BookYewuN.BookBean and parses numeric
 * strings on the way.
 */
package com.pelvivel.biz2.bean.propaganda

class DtLibraryBannerItemBean {
    /**
     * The same type nests here, so items can form a tree of any depth.
     */
    var result: List<DtLibraryBannerItemBean>? = null
    var titleImg: String? = null
    var count: String? = null
    var isCollection: String? = null
    var issueName: String? = null
    var linkUrl: String? = null
    var resourceId: String? = null
    var issueId: String? = null
    var originalCover: String? = null
    var resourceName: String? = null
    var start: String? = null
    var resourceType: String? = null
    var id: String? = null
    var channelId: Int? = null
    var appPic: String? = null
    var title: String? = null
    var channelName: String? = null
    var hasChild: Boolean? = null




    /**
     * Parses issueId, count, start, isCollection and resourceType with toInt, and id with toLong;
     * a null field becomes -1, and a non-numeric string throws NumberFormatException. For example,
     * count "12" gives 12, null gives -1 and "abc" throws; channelId, hasChild and the image and
     * title fields are not copied.
     */
    fun convertToBookBean(): BookYewuN.BookBean {
        return BookYewuN.BookBean().apply {
            this.resourceId = this@DtLibraryBannerItemBean.resourceId
            this.issueId = this@DtLibraryBannerItemBean.issueId?.toInt() ?: -1
            this.originalCover = this@DtLibraryBannerItemBean.originalCover
            this.issueName = this@DtLibraryBannerItemBean.issueName
            this.count = this@DtLibraryBannerItemBean.count?.toInt() ?: -1
            this.start = this@DtLibraryBannerItemBean.start?.toInt() ?: -1
            this.linkUrl = this@DtLibraryBannerItemBean.linkUrl
            this.isCollection = this@DtLibraryBannerItemBean.isCollection?.let { it.toInt() } ?: -1
            this.resourceName = this@DtLibraryBannerItemBean.resourceName
            this.id = this@DtLibraryBannerItemBean.id?.toLong() ?: -1L
            this.resourceType = this@DtLibraryBannerItemBean.resourceType?.toInt() ?: -1
        }
    }
}
