package com.galdarix.cellarette.baselibrary.zothers;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds styled text piece by piece: getBuilder starts with a first piece, append adds a piece,
 * setClickSpan makes the last piece tappable, create gives the text.
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static SpannableStringUtils getInstance(Context context) {
        return new SpannableStringUtils();
    }

    public Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int pieceStart;

        Builder(CharSequence first) {
            append(first);
        }

        public Builder append(CharSequence piece) {
            pieceStart = text.length();
            text.append(piece == null ? "" : piece);
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            text.setSpan(span, pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
