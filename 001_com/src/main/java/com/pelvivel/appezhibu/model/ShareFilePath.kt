/*
 * Describes one attachment of a share post by address, display name, size and suffix; each
 * constructor fills a different subset of fields.
 */
package com.pelvivel.appezhibu.model

class ShareFilePath {
    constructor(isEmpty: Boolean) {
        this.isEmpty = isEmpty
    }

    constructor(attachmentAddr: String, attachmentRelName: String, attachmentSize: String) {
        this.attachmentAddr = attachmentAddr
        this.attachmentRelName = attachmentRelName
        this.attachmentSize = attachmentSize
        // suffix is the part after the last "."
        attachmentRelName.split(".").run {
            // A name with no dot yields one part, so the whole name becomes the suffix; "a.b.pdf"
            // gives three parts and index 2 gives "pdf".
            attachmentSuffix = get(size - 1)
        }
    }

    constructor()

    var attachmentAddr: String? = null
    var attachmentRelName: String? = null
    var attachmentSize: String? = null
    var attachmentSuffix: String? = null
    var isEmpty = false
    var extension: String? = null
}
