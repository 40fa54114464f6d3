/*
 * Describes one attachment; the three-argument constructor also derives the suffix from the name.
 */
package com.pelvivel.appezhibu.model

class ShareFilePath {
    var attachmentAddr: String? = null
    var attachmentRelName: String? = null
    var attachmentSize: String? = null
    var attachmentSuffix: String? = null
    var isEmpty : Boolean = false
    var extension : String? = null

    constructor()
    constructor(isEmpty : Boolean){
        this.isEmpty = isEmpty
    }
    constructor(attachmentAddr: String, attachmentRelName: String, attachmentSize: String) {
        this.attachmentAddr = attachmentAddr
        this.attachmentRelName = attachmentRelName
        this.attachmentSize = attachmentSize
        // Keeps the text after the last dot, so "a.b.pdf" gives "pdf", and a name without a dot
        // gives the whole name.
        attachmentSuffix = attachmentRelName.split(".").last()
    }
}
