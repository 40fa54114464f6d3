/*
 * A ViewFlipper that shows text notices one at a time. init reads the styled attributes once into
 * fields, and createItemView applies them to every notice view, so style is fixed at construction.
 * startWithList replaces all children with one TextView per notice. Each view has a click handler
 * reporting its index, and flipping starts only when there are at least two. getPosition reads
 * back the index stored in the tag of the visible child.
 */
package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.text.TextUtils;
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

public class MarqueeMuiView extends ViewFlipper {
    private Context context;
    /**
     * Milliseconds between flips; the attribute overrides the default.
     */
    private int flipInterval = 2000;
    /**
     * Used only when customDuration is true. Otherwise the animation resources keep their own
     * durations.
     */
    private int animDuration = 500;
    /**
     * In sp, because TextView.setTextSize(float) takes sp.
     */
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    /**
     * -1 means no ellipsis. createItemView maps 1, 2 and 3 to START, MIDDLE and END.
     */
    private int ellipsize = -1;
    private boolean singleLine = false;
    private boolean customDuration = false;

    private List<String> notices;
    private OnNoticeClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;

    public interface OnNoticeClickListener {
    }

    /** Told which notice was tapped: its index in the list given to startWithList, and its view. */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeMuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Starts with an empty list, so getNotices returns non-null before the first
        // startWithList.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        //获取自定义属性和默认值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);

        // Records only whether the attribute is present, so a default duration is never forced
        // onto the animations.
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        final boolean hasTextSize = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize);
        if (hasTextSize) {
            // getDimension returns pixels, so the value is converted back with DisplayUtil.px2sp
            // before being stored as sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayUtil.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // 1 gives centered text, 2 gives right-aligned text, and any other value, including a
        // missing attribute, gives left-aligned text. All three are vertically centered.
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
        ellipsize = typedArray.getInt(R.styleable.MarqueeViewStyle_mvEllipsize, -1);

        // The TypedArray is returned to the pool here and must not be read after this line.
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
     * Only valid once startWithList has added children. Every child's tag is its Integer index, so
     * with no child the cast has nothing to unbox.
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

    public void setOnItemClickListener(OnNoticeClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shows the notices, one line each, and flips through them when there are two or more. A null
     * or empty list keeps what is shown and returns false.
     */
    public boolean startWithList(List<String> notices) {
        if (notices == null || notices.isEmpty()) {
            return false;
        }
        setNotices(notices);
        // Stopping before the rebuild means a one-notice list that replaces a longer one stays
        // still, because flipping restarts only when the list size is above 1.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final TextView tv = createItemView(notices.get(i), i);
            // A final copy of the index that the click handler captures. It matches the notice's
            // index in the list.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, tv);
                    }
                }
            });
            addView(tv);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    /** One notice line; its tag is its position, which getPosition reads back. */
    private TextView createItemView(String text, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setSingleLine(singleLine);
        // Applied whether or not singleLine is set. Any value other than 1 to 3 leaves the
        // TextView's default.
        if (ellipsize == 1) {
            tv.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsize == 2) {
            tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsize == 3) {
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setTag(position);
        return tv;
    }

}
