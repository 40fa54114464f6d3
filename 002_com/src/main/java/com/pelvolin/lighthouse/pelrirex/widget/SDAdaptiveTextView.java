package com.pelvolin.lighthouse.pelrirex.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that breaks its text by characters instead of by words, so a long run of Latin
 * letters, dots and commas (file extensions, numbers) mixed into Chinese text does not leave a
 * ragged gap at the end of a line. setAdaptiveText needs the view's width, so callers set it once
 * the view has been laid out (e.g. from a global layout listener); before that the text is set
 * unchanged.
 */
public class SDAdaptiveTextView extends TextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets text with a line break inserted before each character that would overflow the
     * available width. Existing line breaks are kept and start a new line.
     */
    public void setAdaptiveText(String text) {
        setText(adaptText(text));
    }

    private String adaptText(String text) {
        if (text == null) {
            return null;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return text;
        }
        TextPaint paint = getPaint();
        StringBuilder result = new StringBuilder(text.length() + 16);
        float lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                result.append(c);
                lineWidth = 0;
                continue;
            }
            float w = paint.measureText(String.valueOf(c));
            if (lineWidth + w > available && lineWidth > 0) {
                result.append('\n');
                lineWidth = 0;
            }
            result.append(c);
            lineWidth += w;
        }
        return result.toString();
    }
}
