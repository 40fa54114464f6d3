/*
 * A text view that wraps every match of colorRegex in a span that draws the match in the color
 * field. The public setText override runs the text through the private helper with
 * refreshing=false and passes the styled result to super. With the default empty pattern, text
 * passes through unstyled.
 */
package com.pelvivel.appcommon.widget.captchadialog.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String colorRegex = "";
    private int color = 0;

    /**
     * Parallel lists in which entry i of each describes the same match; both are cleared on every
     * styling pass.
     */
    private ArrayList<Integer> indexArr = new ArrayList<>();
    private ArrayList<String> strArr = new ArrayList<>();

    private DiyStyleTextView setColorRegex(String colorRegex, int color) {
        this.colorRegex = colorRegex;
        this.color = color;
        return this;
    }

    /**
     * When refreshing is true, the helper also applies the text itself; the override passes false
     * so that super.setText runs only once. Example: with the pattern \d+, the text "code 42 now"
     * gets one span over "42", covering 5 to 7.
     */
    private CharSequence setText(
            CharSequence text,
            Boolean refreshing
    ) {

        if (TextUtils.isEmpty(text)) {
            if (refreshing)
                super.setText(text);
            return text;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // The TextView constructor calls setText before this class's field initializers run, so
        // colorRegex is still null then. TextUtils.isEmpty(null) is true, so the branch that uses
        // indexArr is skipped.
        if (!TextUtils.isEmpty(colorRegex)) {
            indexArr.clear();
            strArr.clear();

            // The pattern is compiled again on every call.
            Matcher matcher = Pattern.compile(colorRegex).matcher(text);

            while (matcher.find()) {
                strArr.add(matcher.group());
                indexArr.add(matcher.start());
            }

            for (int i = 0; i < indexArr.size(); i++) {
                int start = indexArr.get(i);
                String target = strArr.get(i);
                spannableStringBuilder.setSpan(
                        new TextViewClickSpan(target),
                        start,
                        start + target.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        if (refreshing)
            super.setText(spannableStringBuilder);

        return spannableStringBuilder;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(
                setText(text, false),
                type
        );
    }

    /**
     * The span's visible effect comes from updateDrawState: super applies the link color and
     * underline, then the color field overrides the color. That field is read at draw time, so
     * later changes to it show up on the next redraw.
     */
    private class TextViewClickSpan extends ClickableSpan {

        public TextViewClickSpan(String s) {

        }

        @Override
        public void onClick(@NonNull View view) {

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
        }

    }
}
