package com.pelvolin.lighthouse.common.widget.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the HTML content that the services send (notices, rules, article bodies): the text with
 * its markup and links, and each &lt;img&gt; loaded from the net and scaled to the view's width.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Renders html. Null or empty text clears the view. Pictures appear as they arrive.
     */
    public void setRichText(String html) {
        if (TextUtils.isEmpty(html)) {
            setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanned);
    }

    /**
     * Renders html like {@link #setRichText(String)} and lets the view scroll its own text,
     * with the vertical scroll bar shown, for bodies longer than the view.
     */
    public void setRichTextWithBar(String html) {
        setRichText(html);
        setVerticalScrollBarEnabled(true);
        setScrollbarFadingEnabled(false);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Drawable loadImage(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        Glide.with(getContext()).asDrawable().load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                drawable.inner = resource;
                // The text is laid out again so the line of the picture takes its new height.
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    /**
     * Stands in the text for a picture that is still loading, then draws it.
     */
    private static class UrlDrawable extends android.graphics.drawable.ColorDrawable {
        Drawable inner;

        UrlDrawable() {
            super(0);
            setBounds(0, 0, 0, 0);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
