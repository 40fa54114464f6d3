/*
 * Cycles through a list of notice strings as a vertical marquee, with one TextView per notice
 * inside a ViewFlipper. The constructor reads the XML attributes once (interval, animation
 * duration, line mode, text size, color and alignment) and loads the in and out animations, and
 * every item view built later takes those values. A list set through setNotices is only shown
 * after refreshNotices runs, which both updateNotices and startWithList call. Each item's position
 * is stored as its tag, which getPosition reads back from the current view and the click listener
 * reports.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private List<String> notices;
    /**
     * 默认文字颜色
     */
    private int textColor = Color.WHITE;
    private Context context;

    /**
     * 是否设置了动画时长
     */
    private boolean customDuration = false;

    /**
     * 动画时长
     */
    private int animDuration = 500;

    /**
     * 文字大小
     */
    private int textSize = 14;

    /**
     * 点击监听
     */
    OnItemClickListener itemClickListener;

    /**
     * 是否单行显示
     */
    private boolean singleLine = false;

    /**
     * 滚动文字间隔(毫秒)
     */
    private int flipInterval = 2000;

    /**
     * 文字内容重力位置
     */
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public List<String> getNotices() {
        return notices;
    }

    public int getPosition() {
        // The tag is the Integer position set in createItemView, unboxed here.
        return (int) getCurrentView().getTag();
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // When the view is built from XML, notices is still null at this point, so getNotices
        // returns an empty list until setNotices is called.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        // Attributes are read by their MarqueeViewStyle index (the styleable also holds mvEllipsize).
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);
        // Recorded separately so the animation durations are overridden only when the attribute is
        // present. Otherwise the durations in the animation resources are kept.
        customDuration = ta.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = ta.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (ta.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, but createItemView passes textSize to
            // TextView.setTextSize(int), which takes sp, so the value is converted back to sp.
            // Without the attribute, the default 14 is used as sp directly.
            textSize = (int) ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayUtil.px2sp(context, textSize);
        }
        textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        // A value of 1 centers horizontally and 2 aligns right. A value of 0, or any other value,
        // keeps the default left alignment. All three keep vertical centering.
        int align = ta.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (align) {
            case 1:
                gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Recycled only after every value has been read, since the TypedArray must not be used
        // after this call.
        ta.recycle();
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (customDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (customDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    public void updateNotices(List<String> notices) {
        setNotices(notices);
        refreshNotices();
    }

    /**
     * Shows the given notices and starts flipping through them when there are two or more. A null
     * or empty list keeps the views already shown.
     */
    public boolean startWithList(List<String> notices) {
        setNotices(notices);
        return refreshNotices();
    }

    public boolean refreshNotices() {
        boolean refresh = true;
        // With a null or empty list nothing is removed or restarted: the flipper keeps the views
        // it already has and the method returns false.
        if (notices == null || notices.size() == 0) {
            refresh = false;
        } else {
            this.removeAllViews();
            for (int i = 0; i < notices.size(); i++) {
                final TextView tv = createItemView(notices.get(i), i);
                // A final copy of the loop index lets the anonymous listener report this item's
                // position.
                final int fi = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(fi, tv);
                        }
                    }
                });
                addView(tv);
            }
            // Only two or more notices flip. A single notice is shown without flipping, and
            // stopFlipping also halts flipping left over from an earlier, longer list.
            if (notices.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
        return refresh;
    }

    /**
     * 创建条目View
     */
    private TextView createItemView(String s, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setText(s);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine(singleLine);      // 设置单行显示
        tv.setTag(position);
        return tv;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, TextView textView);
    }
}
