/*
 * Mutable holder for one shared post's text, attachment list and poster fields; all start null
 * except filePath, which starts empty, and isRecommend, which starts false.
 */
package com.pelvivel.appezhibu.model

class ShareContentBean {
    var content : String? = null
    var filePath : MutableList<ShareFilePath> = mutableListOf()
    var personnelHash : String? = null
    var personnelId : String? = null
    var personnelName : String? = null
    var orgCode : String? = null
    var branchId : String? = null
    var isPrivate : Boolean? = null
    var personnelPicture : String? = null
    var isRecommend = false
    var personnelIdCardHash : String? = null
}
