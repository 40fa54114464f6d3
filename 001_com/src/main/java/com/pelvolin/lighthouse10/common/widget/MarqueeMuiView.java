package com.pelvolin.lighthouse10.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.pelvolin.lighthouse10.R;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.DisplayUtil;

/**
 * Reads the same MarqueeViewStyle attributes as MarqueeView and sets up the flip interval and
 * animations. It creates no child views, and getPosition expects the current child to carry an
 * Integer tag.
 */
public class MarqueeMuiView extends ViewFlipper {
    private Context context;
    private int flipInterval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private int ellipsize = -1;
    private boolean singleLine = false;
    private boolean customDuration = false;

    private List<String> notices;
    private OnNoticeClickListener itemClickListener;

    public interface OnNoticeClickListener {
    }

    public MarqueeMuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        //获取自定义属性和默认值
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);

        // A custom duration replaces the animation resources' own duration only when the attribute
        // is present.
        customDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        final boolean hasTextSize = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize);
        if (hasTextSize) {
            // getDimension returns pixels. The value is converted back to sp to match the default
            // of 14.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DisplayUtil.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // 1 means fully centered, 2 means right-aligned. Any other value means left-aligned; both
        // of these are vertically centered.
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

        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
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
     * Fails if no child is showing or if the current child's tag is not an Integer.
     */
    public int getPosition() {
        return (int) getCurrentView().getTag();
    }

    public List<String> getNotices() {
        return notices;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnNoticeClickListener listener) {
        this.itemClickListener = listener;
    }

}
