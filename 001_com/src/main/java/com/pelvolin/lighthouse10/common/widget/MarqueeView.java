/*
 * A ViewFlipper that shows text notices one at a time. Styling is read once from attributes in
 * init. The notice list is held by reference through setNotices and rendered by showNotices, and
 * updateNotices does both. Each render replaces all children with one TextView per notice, tagged
 * and click-reported by index. Flipping runs only while there are at least two notices.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;

public class MarqueeView extends ViewFlipper {
    private Context context;
    private int flipInterval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private int ellipsize = -1;
    private boolean singleLine = false;
    private boolean customDuration = false;

    /**
     * Holds the caller's list object itself, so changes made to it show up at the next
     * showNotices.
     */
    private List<String> notices;
    private OnNoticeItemClickListener itemClickListener;

    public interface OnNoticeItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Starts with an empty list, so showNotices returns false and getNotices is non-null
        // before any data is set.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        //获取自定义属性和默认值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);

        // Presence alone decides whether animDuration overrides the durations in the animation
        // resources.
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        final boolean hasTextSize = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize);
        if (hasTextSize) {
            // Pixels from getDimension are converted back with DisplayUtil.px2sp, because
            // setTextSize(float) takes sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayUtil.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        int gravityVal = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (gravityVal) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
        }
        // -1 when the attribute is absent, which createTextView treats as no ellipsis.
        ellipsize = typedArray.getInt(R.styleable.MarqueeViewStyle_mvEllipsize, -1);

        typedArray.recycle();
        setFlipInterval(flipInterval);
        Animation inAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (customDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (customDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    /**
     * return false if the notices is empty.
     */
    public boolean showNotices() {
        // Returns false for a null or empty list and leaves the current children and flipping
        // state as they are.
        if (notices == null || notices.size() == 0) return false;
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = createTextView(notices.get(i),i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // With one notice, flipping is stopped so a single line stays still even after an earlier
        // longer list.
        if (notices.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        return true;
    }

    /**
     * count is the notice's index, stored as the tag that getPosition reads back.
     */
    private TextView createTextView(String notice, int count) {
        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setText(notice);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(singleLine);
        // The ellipsis applies only to single-line text. The same attribute maps differently from
        // MarqueeMuiView: here 0 gives START, 1 gives MARQUEE and 2 gives END.
        if (singleLine) {
            switch (ellipsize) {
                case 0:
                    textView.setEllipsize(TextUtils.TruncateAt.START);
                    break;
                case 1:
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
                case 2:
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    break;
                default:
                    break;
            }
        }
        textView.setTag(count);
        return textView;
    }

    /**
     * A null or empty list is still stored, but showNotices then returns false. The old notices
     * stay on screen while getNotices returns the new list.
     */
    public void updateNotices(List<String> notices) {
        setNotices(notices);
        showNotices();
    }

    /**
     * The tag is always an Integer set by createTextView. With no child shown there is nothing to
     * read, so call this only after notices are displayed.
     */
    public int getPosition() {
        return (int) getCurrentView().getTag();
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnNoticeItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
