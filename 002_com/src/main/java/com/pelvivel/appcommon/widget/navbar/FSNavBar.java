/*
 * A reusable top navigation bar. It inflates a shared layout and sets up its title, subtitle, left
 * back or custom icon, and right icon and text once in the constructor, from XML attributes, then
 * adds that layout as a child. Nothing is reapplied afterwards, so callers change the bar through
 * the getters, which hand out the inner views directly. When the height is exact, measuring forces
 * the requested size.
 */
package com.pelvivel.appcommon.widget.navbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvivel.common.R;

public class FSNavBar extends FrameLayout {

    private String mTitle;
    private String mSubTitle;
    private int mTitleColor;
    private int mLeftColor;
    private int mRightSrc;
    private boolean mShowBack;
    private boolean mShowLeftText;
    private int mRightTextSrc;
    private int mRightTextColor;
    private int mBackgroundColor;

    private TextView mTvTitle;
    private ImageView mIvLeft;
    private TextView mTvSubTitle;
    private RelativeLayout mRlRoot;
    private int mLeftSrc = 0;

    private ImageView mIvRight;

    private RelativeLayout rlRight;
    private TextView mTvRight;
    // 右侧单击回调
    private NavBarRightClickCallBack callBack;

    public void setCallBack(NavBarRightClickCallBack callBack) {
        this.callBack = callBack;
    }

    public FSNavBar(Context context) {
        // Null attributes skip the attribute block, so every value keeps its Java default: no back
        // arrow, left icon INVISIBLE, subtitle and right text GONE, right icon INVISIBLE,
        // background color 0 (transparent), and an empty title.
        this(context, null);
    }

    public FSNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FSNavBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        styledAttributes.recycle();
        String rightText = null;
        if (attrs != null) {
            // defStyle is passed as the default style attribute, so a theme attribute can supply
            // NavBar values not set in XML. Colors default to 0, which the code below treats as
            // unset, so an explicit fully transparent title, left or right-text color is ignored.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavBar, defStyle, 0);
            mShowBack = a.getBoolean(R.styleable.NavBar_showBack, false);
            mTitle = a.getString(R.styleable.NavBar_navTitle);
            mTitleColor = a.getColor(R.styleable.NavBar_navTitleColor, 0);
            mLeftColor = a.getColor(R.styleable.NavBar_leftIconColor, 0);
            mShowLeftText = a.getBoolean(R.styleable.NavBar_showLeftText, false);
            mRightTextColor = a.getColor(R.styleable.NavBar_navRightTextColor, 0);
            mSubTitle = a.getString(R.styleable.NavBar_navSubTitle);
            mLeftSrc = a.getResourceId(R.styleable.NavBar_leftIcon, 0);
            mRightSrc = a.getResourceId(R.styleable.NavBar_rightIcon, 0);
            // Unlike the other colors, the background falls back to the primary color resource and
            // is applied unconditionally, even when it is 0.
            mBackgroundColor = a.getColor(R.styleable.NavBar_navBackground, ContextCompat.getColor(context, R.color.colorPrimary));
            rightText = a.getString(R.styleable.NavBar_navRightText);
            mRightTextSrc = a.getResourceId(R.styleable.NavBar_navRightDrawSrc, 0);
            a.recycle();
        }
        // Inflating with attachToRoot false takes layout params from this FrameLayout without
        // attaching yet; the view is added only after it is fully configured.
        View topView = LayoutInflater.from(context).inflate(R.layout.view_common_top_bar, this, false);
        mRlRoot = topView.findViewById(R.id.rl_root);
        mTvTitle = topView.findViewById(R.id.base_tv_title);
        mTvSubTitle = topView.findViewById(R.id.base_tv_sub_title);
        mIvLeft = topView.findViewById(R.id.iv_left);
        mTvLeft = topView.findViewById(R.id.tv_left);
        mIvRight = topView.findViewById(R.id.iv_right);
        mTvRight = topView.findViewById(R.id.tv_right);
        rlRight = topView.findViewById(R.id.rl_right);

        if (mTitleColor != 0) {
            mTvTitle.setTextColor(mTitleColor);
        }
        if (mLeftColor != 0) {
            // The color filter stays on the ImageView, so it also tints the arrow or custom icon
            // set further down.
            mIvLeft.setColorFilter(mLeftColor);
        }
        topView.setBackgroundColor(mBackgroundColor);

        // showBack wins: the built-in arrow replaces any leftIcon attribute, and the left text can
        // appear only in this branch.
        if (mShowBack) {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(R.drawable.icon_arrow_left);
            mIvLeft.setOnClickListener((v) -> {
                // This finishes only when the context is itself an Activity; with a wrapped
                // context, such as a ContextThemeWrapper, the click does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
            if (mShowLeftText) {
                mTvLeft.setVisibility(VISIBLE);
                mTvLeft.setOnClickListener((v) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
            }
        } else {
            if (mLeftSrc != 0) {
                mIvLeft.setVisibility(VISIBLE);
                mIvLeft.setImageResource(mLeftSrc);
                mIvLeft.setOnClickListener((v) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                mIvLeft.setVisibility(INVISIBLE);
            }
        }

        if (mSubTitle != null) {
            mTvSubTitle.setText(mSubTitle);
            mTvSubTitle.setVisibility(VISIBLE);
        } else {
            mTvSubTitle.setVisibility(GONE);
        }

        //右边的图标
        if (mRightSrc != 0) {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(mRightSrc);
        } else {
            mIvRight.setVisibility(INVISIBLE);
        }

        //右边的文字
        if (rightText != null) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(rightText);
            if (mRightTextColor != 0) {
                mTvRight.setTextColor(mRightTextColor);
            }

        } else {
            mTvRight.setVisibility(GONE);

        }

        //右边text 的  icon 图标
        if (mRightTextSrc != 0 && rightText != null) {
            Drawable drawable1 = ContextCompat.getDrawable(context, mRightTextSrc);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvRight.setCompoundDrawables(null, null, drawable1, null);
        }

        // A missing title attribute leaves mTitle null, which shows empty text.
        mTvTitle.setText(mTitle);
        this.addView(topView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, the bar reports the spec sizes as given, for example 360 x 48 px
        // even if the content is shorter; the width size is taken even when the width mode is
        // AT_MOST. Otherwise FrameLayout's own result stands.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Re-measures each non-GONE child against the bar's own specs through measureChild,
            // which subtracts padding but not child margins.
            measureChildren(widthMeasureSpec, heightMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(widthSize, heightSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @Description: 导航条布局
     */
    public RelativeLayout getRoot() {
        return mRlRoot;
    }

    /**
     * @Description: 导航条左侧视图
     */
    public ImageView getLeftImageView() {
        return mIvLeft;
    }

    /**
     * @Description: 导航条右侧视图
     */
    public ImageView getRightImageView() {
        return mIvRight;
    }

    /**
     * @Description: 标题视图
     */
    public TextView getTitleTextView() {
        return mTvTitle;
    }

    @SuppressWarnings("unused")
    public TextView getSubTitleTextView() {
        return mTvSubTitle;
    }

    private TextView mTvLeft;

    /**
     * @Description: 左侧文字
     */
    public TextView getLeftTextView() {
        return mTvLeft;
    }

    /**
     * 右边 的 文字
     */
    public TextView getRightTextView() {
        return mTvRight;
    }

    public RelativeLayout getRightLayout() {
        return rlRight;
    }
}
