/*
 * Declares a contract for writing either text or a byte array to an OutputStream, plus an integer
 * type code from getType; both write methods may throw IOException.
 */
package app.export

import android.content.Context
import java.io.IOException
import java.io.OutputStream

interface StreamExporter {
    fun getType(): Int

    @Throws(IOException::class)
    fun exportString(
        context: Context,
        text: String,
        output: OutputStream,
        offset: Int,
        length: Int,
        width: Int,
        height: Int,
        flag: Boolean,
        level: Int,
        extra: Int
    )

    /**
     * Takes the same parameters as exportString, with bytes in place of text and no trailing extra
     * argument.
     */
    @Throws(IOException::class)
    fun exportBytes(
        context: Context,
        bytes: ByteArray,
        output: OutputStream,
        offset: Int,
        length: Int,
        width: Int,
        height: Int,
        flag: Boolean,
        level: Int
    )
}
