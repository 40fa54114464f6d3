/*
 * Mutable holder for one share post: the author's identity fields, text, privacy and recommend
 * flags, and its attached files.
 */
package com.pelvivel.appezhibu.model

class ShareContentBean {
    var personnelHash: String? = null
    var content: String? = null
    var isPrivate: Boolean? = null
    var orgCode: String? = null
    var branchId: String? = null
    var isRecommend: Boolean = false
    var personnelIdCardHash: String? = null
    var personnelName: String? = null
    var personnelId: String? = null
    var personnelPicture: String? = null
    /**
     * Starts as an empty list, not null, so callers can add files without a null check.
     */
    var filePath: MutableList<ShareFilePath> = ArrayList()
}
