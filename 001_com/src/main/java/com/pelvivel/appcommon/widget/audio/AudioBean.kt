/*
 * Holds one track's display title and the URL that AudioView plays.
 */
package com.pelvivel.appcommon.widget.audio

data class AudioBean(
    val title:String,
    val audioUrl:String
)
