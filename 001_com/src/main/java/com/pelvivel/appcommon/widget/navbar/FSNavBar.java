/*
 * Provides a top navigation bar that inflates a shared layout, reads its XML attributes into
 * fields, and applies them once to the inflated child views before adding that layout as its only
 * child. The left icon, subtitle, right icon and right text are each shown or hidden depending on
 * whether their attribute was set. Clicking the left icon (or the optional left text) finishes the
 * hosting Activity when the context is one. Getters expose the inner views so callers can change
 * them after construction. Measurement defers to FrameLayout but pins the size when the height
 * spec is EXACTLY.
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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvivel.common.R;

/**
 * 顶部导航栏控件
 */
public class FSNavBar extends FrameLayout {
    /**
     * Attribute values read only in the constructor. For the colors and resource ids, 0 means "not
     * set" and leaves the layout's own default in place, so a color attribute explicitly set to
     * fully transparent 0 is ignored too.
     */
    private boolean mShowBack;
    private String mTitle;
    @ColorInt
    private int mTitleColor;
    @ColorInt
    private int mLeftColor;
    private boolean mShowLeftText;
    private String mSubTitle;
    private String mRightText;
    @ColorInt
    private int mRightTextColor;
    @DrawableRes
    private int mLeftSrc;
    @DrawableRes
    private int mRightSrc;
    @ColorInt
    private int mBackgroundColor;
    @DrawableRes
    private int mRightTextSrc;

    /**
     * Child views looked up in the inflated layout; later changes made through the getters replace
     * what the attributes set.
     */
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private ImageView mIvRight;
    private TextView mTvRight;
    private RelativeLayout mRlRoot;
    private RelativeLayout rlRight;
    /**
     * Stored by setCallBack; only the newest callback is kept.
     */
    private NavBarRightClickCallBack callBack;

    public FSNavBar(@NonNull Context context) {
        this(context, null);
    }

    public FSNavBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attributes, configures every child, and only then attaches the inflated root, so
     * all configuration happens before the bar enters the hierarchy.
     */
    public FSNavBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取actionBarSize属性设置的style资源
        context.getTheme().obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        }).recycle();
        // With no attrs every field keeps its Java default. The background is then 0 (transparent)
        // instead of colorPrimary, the title is null, and the optional parts are hidden.
        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.NavBar, defStyleAttr, 0);
            mShowBack = a.getBoolean(R.styleable.NavBar_showBack, false);
            mTitle = a.getString(R.styleable.NavBar_navTitle);
            mTitleColor = a.getColor(R.styleable.NavBar_navTitleColor, 0);
            mLeftColor = a.getColor(R.styleable.NavBar_leftIconColor, 0);
            mShowLeftText = a.getBoolean(R.styleable.NavBar_showLeftText, false);
            mRightTextColor = a.getColor(R.styleable.NavBar_navRightTextColor, 0);
            mSubTitle = a.getString(R.styleable.NavBar_navSubTitle);
            mLeftSrc = a.getResourceId(R.styleable.NavBar_leftIcon, 0);
            mRightSrc = a.getResourceId(R.styleable.NavBar_rightIcon, 0);
            mBackgroundColor = a.getColor(R.styleable.NavBar_navBackground, ContextCompat.getColor(context, R.color.colorPrimary));
            mRightText = a.getString(R.styleable.NavBar_navRightText);
            mRightTextSrc = a.getResourceId(R.styleable.NavBar_navRightDrawSrc, 0);

            a.recycle();
        }
        // Inflated with attachToRoot false so it can be configured first and added explicitly by
        // addView at the end.
        View root = LayoutInflater.from(context).inflate(R.layout.view_common_top_bar, this, false);
        mRlRoot = root.findViewById(R.id.rl_root);
        mTvTitle = root.findViewById(R.id.base_tv_title);
        mTvSubTitle = root.findViewById(R.id.base_tv_sub_title);
        mIvLeft = root.findViewById(R.id.iv_left);
        mTvLeft = root.findViewById(R.id.tv_left);
        mIvRight = root.findViewById(R.id.iv_right);
        mTvRight = root.findViewById(R.id.tv_right);
        rlRight = root.findViewById(R.id.rl_right);

        if (mTitleColor != 0) mTvTitle.setTextColor(mTitleColor);
        if (mLeftColor != 0) mIvLeft.setColorFilter(mLeftColor);

        // 设置背景色
        root.setBackgroundColor(mBackgroundColor);
        // 设置返回按钮
        if (mShowBack) {
            // Back mode always uses the fixed arrow, so a leftIcon given together with showBack is
            // ignored.
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(R.drawable.icon_arrow_left);
            mIvLeft.setOnClickListener(v -> {
                // If the context is not an Activity (for example a wrapped context), the click
                // does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
            // The left text appears only in back mode; showLeftText without showBack has no
            // effect.
            if (mShowLeftText) {
                mTvLeft.setVisibility(VISIBLE);
                mTvLeft.setOnClickListener(v -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
            }
        } else if (mLeftSrc != 0) {
            // A custom left icon gets the same finish-on-click behavior as the back arrow.
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(mLeftSrc);
            mIvLeft.setOnClickListener(v -> {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
        } else {
            // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            mIvLeft.setVisibility(INVISIBLE);
        }
        // 设置副标题
        if (mSubTitle != null) {
            mTvSubTitle.setText(mSubTitle);
            mTvSubTitle.setVisibility(VISIBLE);
        } else {
            mTvSubTitle.setVisibility(GONE);
        }
        // 设置右侧图标
        if (mRightSrc != 0) {
            mIvRight.setVisibility(VISIBLE);
            mIvRight.setImageResource(mRightSrc);
        } else {
            mIvRight.setVisibility(ImageView.INVISIBLE);
        }
        // 设置右侧文字
        if (mRightText != null) {
            mTvRight.setVisibility(VISIBLE);
            mTvRight.setText(mRightText);
            if (mRightTextColor != 0) mTvRight.setTextColor(mRightTextColor);
        } else {
            mTvRight.setVisibility(GONE);
        }
        // The drawable sits at the end of the right text only when that text exists. The bounds
        // must be set because setCompoundDrawables draws with the bounds as given.
        if (mRightTextSrc != 0 && mRightText != null) {
            Drawable rightDrawable = ContextCompat.getDrawable(context, mRightTextSrc);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mTvRight.setCompoundDrawables(null, null, rightDrawable, null);
        }

        // A null title leaves the title view empty.
        mTvTitle.setText(mTitle);
        addView(root);
    }

    public ImageView getLeftImageView() {
        return mIvLeft;
    }

    public TextView getLeftTextView() {
        return mTvLeft;
    }

    public ImageView getRightImageView() {
        return mIvRight;
    }

    public RelativeLayout getRightLayout() {
        return rlRight;
    }

    public TextView getRightTextView() {
        return mTvRight;
    }

    public RelativeLayout getRoot() {
        return mRlRoot;
    }

    public TextView getSubTitleTextView() {
        return mTvSubTitle;
    }

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: layout_height="48dp" gives EXACTLY 48dp, the children are remeasured, and the
        // bar is forced to exactly that spec size. With wrap_content (AT_MOST), FrameLayout sizes
        // the bar to the inflated child.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 测量所有子视图的大小
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            // 非精确高度模式,调用父类测量方法后再测量子视图
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces any earlier callback; null clears it.
     */
    public void setCallBack(NavBarRightClickCallBack callBack) {
        this.callBack = callBack;
    }
}
