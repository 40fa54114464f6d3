/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZTagLayout), which no registry serves. Written
 * from the app's calls: createTag(text) and the Tag setters (setData, setLayoutDrawable,
 * setBackground, setTextColor, setPressTextColor, setSelectTextColor, setIsSelected), addTags,
 * removeAllTags and setOnTagClickListener(OnTagClickListener).
 */
package com.zcolin.gui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping onto a new line when a row is full. A tap on a tag goes to
 * the listener with its position and the tag; a tag set selected shows its selected text colour.
 */
public class ZTagLayout extends ViewGroup {

    /** Told which tag was tapped. */
    public interface OnTagClickListener {
        void onTagClick(int position, Tag tag);
    }

    /** One tag: its text, the data it carries and its look. */
    public static class Tag {
        private final String text;
        private Object data;
        private int layoutDrawable;
        private Drawable background;
        private boolean backgroundSet;
        private int textColor = Color.DKGRAY;
        private Integer pressTextColor;
        private Integer selectTextColor;
        private boolean isSelected;

        public Tag(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /** Any value the tag carries, handed back on a tap with {@link #getData()}. */
        public Tag setData(Object data) {
            this.data = data;
            return this;
        }

        public Object getData() {
            return data;
        }

        /** Background drawable resource of the tag. */
        public Tag setLayoutDrawable(int drawableRes) {
            this.layoutDrawable = drawableRes;
            return this;
        }

        /** Background drawable of the tag; null shows none. */
        public Tag setBackground(Drawable background) {
            this.background = background;
            this.backgroundSet = true;
            return this;
        }

        public Tag setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** Text colour while the tag is pressed. */
        public Tag setPressTextColor(int color) {
            this.pressTextColor = color;
            return this;
        }

        /** Text colour while the tag is selected. */
        public Tag setSelectTextColor(int color) {
            this.selectTextColor = color;
            return this;
        }

        public Tag setIsSelected(boolean selected) {
            this.isSelected = selected;
            return this;
        }

        public boolean isSelected() {
            return isSelected;
        }
    }

    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private final int spacing;

    public ZTagLayout(Context context) {
        this(context, null);
    }

    public ZTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A new tag showing text; it shows once added with {@link #addTags(List)}. */
    public Tag createTag(String text) {
        return new Tag(text);
    }

    /** Adds tags after those already shown. */
    public void addTags(List<Tag> list) {
        if (list == null) {
            return;
        }
        for (Tag tag : list) {
            addTag(tag);
        }
    }

    public void addTag(final Tag tag) {
        final int position = tags.size();
        tags.add(tag);
        TextView view = new TextView(getContext());
        view.setText(tag.text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setPadding(dp(12), dp(5), dp(12), dp(5));
        if (tag.layoutDrawable != 0) {
            view.setBackgroundResource(tag.layoutDrawable);
        } else if (tag.backgroundSet) {
            view.setBackground(tag.background);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#f2f2f2"));
            bg.setCornerRadius(dp(14));
            view.setBackground(bg);
        }
        int pressed = tag.pressTextColor != null ? tag.pressTextColor : tag.textColor;
        int selected = tag.selectTextColor != null ? tag.selectTextColor : tag.textColor;
        view.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, selected, tag.textColor}));
        view.setSelected(tag.isSelected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, tag);
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Removes every tag. */
    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += cw + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, ch);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
