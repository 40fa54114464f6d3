/*
 * Drops an insertion only when the whole incoming text is a single space; returning null accepts
 * any other input unchanged.
 */
package com.pelvivel.appcommon.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            return " ".contentEquals(source) ? "" : null;
        }
    }
