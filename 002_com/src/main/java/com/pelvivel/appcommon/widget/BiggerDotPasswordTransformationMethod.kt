/*
 * Masks password text like PasswordTransformationMethod but shows each U+2022 bullet as U+FF0A. It
 * does this by wrapping the masked sequence in a CharSequence that swaps the character on every
 * index read.
 */
package com.pelvivel.appcommon.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

class BiggerDotPasswordTransformationMethod : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val transformation = super.getTransformation(source, view)
        return PasswordCharSequence(transformation)
    }

    private class PasswordCharSequence(private val sequence: CharSequence) : CharSequence {
        val dot = '\u2022'
        val bigDot = '\uFF0A'
        override fun get(index: Int): Char {
            // Characters other than the bullet, such as the briefly visible last typed one, pass
            // through unchanged.
            return if (sequence[index] == dot) bigDot else sequence[index]
        }

        override val length: Int
            get() = sequence.length

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return sequence.subSequence(startIndex, endIndex)
        }

    }
}
