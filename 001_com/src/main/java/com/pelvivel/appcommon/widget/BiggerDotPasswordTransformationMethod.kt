/*
 * Swaps the standard password mask for a larger-looking character. The text from
 * PasswordTransformationMethod is wrapped, and each read of a bullet returns a full-width asterisk
 * instead.
 */
package com.pelvivel.appcommon.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

class BiggerDotPasswordTransformationMethod: PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(super.getTransformation(source, view))
    }

    private class PasswordCharSequence(
            private val sequence: CharSequence
    ) : CharSequence {
        val dot: Char = '\u2022' // the normal dot
        val bigDot: Char = '＊' // full-width asterisk that looks bigger
        override val length: Int
            get() = sequence.length

        override fun get(index: Int): Char {
            // Characters other than the bullet pass through unchanged.
            return if (sequence[index] == dot) bigDot else sequence[index]
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Wrapping the slice again keeps the swap in effect for text read through
            // subsequences.
            return PasswordCharSequence(sequence.subSequence(startIndex, endIndex))
        }
    }
}
