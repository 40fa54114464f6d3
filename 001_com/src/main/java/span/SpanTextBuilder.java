package span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * Builds a text from segments, where a span can be laid over the segment appended last:
 * {@code SpanTextBuilder.with(ctx).append("Read the ").append("terms").setClickSpan(span).create()}.
 * The TextView showing a clickable text needs a LinkMovementMethod to pass taps on.
 */
public class SpanTextBuilder {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** Start and end of the segment appended last. */
    private int lastStart;
    private int lastEnd;

    private SpanTextBuilder(Context context) {
        this.context = context;
    }

    public static SpanTextBuilder with(Context context) {
        return new SpanTextBuilder(context);
    }

    public static SpanTextBuilder from(Context context) {
        return new SpanTextBuilder(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Appends a segment; null appends nothing but still starts a new (empty) segment.
     */
    public SpanTextBuilder append(CharSequence text) {
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        lastEnd = builder.length();
        return this;
    }

    /**
     * Makes the segment appended last clickable; the span also decides its colour and underline.
     */
    public SpanTextBuilder setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    public SpanTextBuilder setClickableSpan(ClickableSpan span) {
        return setSpan(span);
    }

    public SpanTextBuilder appendClickable(ClickableSpan span) {
        return setSpan(span);
    }

    public SpanTextBuilder appendSpan(Object span) {
        return setSpan(span);
    }

    private SpanTextBuilder setSpan(Object span) {
        if (span != null && lastEnd > lastStart) {
            builder.setSpan(span, lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
