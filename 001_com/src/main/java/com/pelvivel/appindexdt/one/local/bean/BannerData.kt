/*
 * Holds a banner's content text paired with a url string.
 */
package com.pelvivel.appindexdt.one.local.bean

data class BannerData(
    val content: String,
    val url: String
)
