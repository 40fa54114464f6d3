/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZBanner), which no registry serves. Written from
 * the app's calls: setBannerStyle, setIndicatorGravity, setDelayTime, setImages, setBannerTitle,
 * setOnBannerClickListener, startAutoPlay/stopAutoPlay, isStart, isInit, getListUrl, and the
 * roll names startRoll/stopRoll/isRolling/isAutoRoll/setRollType.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging image carousel. Images are URLs (String) or drawable ids (Integer), loaded with Glide; it
 * moves on by itself every delay time while auto play runs, and wraps from the last to the first.
 * Styles: 0 nothing over the images, 1 dots, 2 page number, 3 page number and title, 4 dots and
 * title, 5 title with dots inside its bar. Indicator gravity: 5 left, 6 centre, 7 right.
 */
public class ZBanner extends FrameLayout {

    /** Told when an image is tapped; position counts from 0. */
    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView tvTitle;
    private final TextView tvNumber;
    private final LinearLayout dotsLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listUrl = new ArrayList<>();
    private final List<String> listTitle = new ArrayList<>();
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private long delayTime = 3000;
    private ImageView.ScaleType itemScaleType = ImageView.ScaleType.CENTER_CROP;
    private boolean isStart;
    private boolean isInit;
    private boolean isAutoRoll = true;
    private OnBannerClickListener onBannerClickListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (isStart && listUrl.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % listUrl.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public ZBanner(Context context) {
        this(context, null);
    }

    public ZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTitle.setSingleLine(true);
        bottomBar.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvNumber = new TextView(context);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bottomBar.addView(tvNumber, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dotsLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ZBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ZBanner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    /** Time each image stays before auto play moves on, in milliseconds. */
    public ZBanner setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** How each image is scaled into the banner (CENTER_CROP unless set). */
    public ZBanner setItemScaleType(ImageView.ScaleType scaleType) {
        this.itemScaleType = scaleType;
        return this;
    }

    /** The images: URLs (String) or drawable ids (Integer). */
    public ZBanner setImages(List<?> images) {
        listUrl.clear();
        if (images != null) {
            listUrl.addAll(images);
        }
        isInit = true;
        viewPager.setAdapter(new ImagePagerAdapter());
        buildDots();
        updateIndicator(0);
        return this;
    }

    /** Titles shown with the images, one per image, in styles 3, 4 and 5. */
    public ZBanner setBannerTitle(List<String> titles) {
        listTitle.clear();
        if (titles != null) {
            listTitle.addAll(titles);
        }
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    public ZBanner setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
        return this;
    }

    /** Starts moving on by itself every delay time. */
    public ZBanner startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        isStart = true;
        handler.postDelayed(autoPlay, delayTime);
        return this;
    }

    public void stopAutoPlay() {
        isStart = false;
        handler.removeCallbacks(autoPlay);
    }

    /** Same as {@link #startAutoPlay()}. */
    public ZBanner startRoll() {
        return startAutoPlay();
    }

    /** Same as {@link #stopAutoPlay()}. */
    public void stopRoll() {
        stopAutoPlay();
    }

    /** True while the images move on by themselves. */
    public boolean isRolling() {
        return isStart;
    }

    /** Whether the banner is meant to roll by itself (so a paused banner may be started again). */
    public boolean isAutoRoll() {
        return isAutoRoll;
    }

    public ZBanner setAutoRoll(boolean autoRoll) {
        this.isAutoRoll = autoRoll;
        if (!autoRoll) {
            stopAutoPlay();
        }
        return this;
    }

    /**
     * How one image gives way to the next: 1 fades, 2 zooms out, 3 sinks back in depth; 0 and any
     * other value slide.
     */
    public ZBanner setRollType(final int rollType) {
        if (rollType < 1 || rollType > 3) {
            viewPager.setPageTransformer(false, null);
            return this;
        }
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float offset = Math.abs(position);
                if (offset >= 1) {
                    page.setAlpha(0f);
                    return;
                }
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
                page.setAlpha(1f);
                if (rollType == 1) {
                    page.setTranslationX(-position * page.getWidth());
                    page.setAlpha(1f - offset);
                } else if (rollType == 2) {
                    float scale = Math.max(0.85f, 1f - offset * 0.15f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
                } else if (position > 0) {
                    page.setTranslationX(-position * page.getWidth());
                    float scale = 0.75f + 0.25f * (1f - offset);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(1f - offset);
                }
            }
        });
        return this;
    }

    /** True while auto play runs. */
    public boolean isStart() {
        return isStart;
    }

    /** True once images were set. */
    public boolean isInit() {
        return isInit;
    }

    /** The images set last (String URLs or Integer drawable ids). */
    public List<Object> getListUrl() {
        return listUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        dotsLayout.removeAllViews();
        for (int i = 0; i < listUrl.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dotsLayout.addView(dot, lp);
        }
    }

    private void updateIndicator(int position) {
        boolean showDots = bannerStyle == 1 || bannerStyle == 4 || bannerStyle == 5;
        boolean showNumber = bannerStyle == 2 || bannerStyle == 3;
        boolean showTitle = bannerStyle == 3 || bannerStyle == 4 || bannerStyle == 5;
        bottomBar.setVisibility(bannerStyle == 0 || listUrl.isEmpty() ? GONE : VISIBLE);
        bottomBar.setBackgroundColor(showTitle ? Color.parseColor("#66000000") : Color.TRANSPARENT);
        int gravity = indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        bottomBar.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tvTitle.setVisibility(showTitle ? VISIBLE : GONE);
        tvTitle.setText(position < listTitle.size() ? listTitle.get(position) : "");
        tvNumber.setVisibility(showNumber ? VISIBLE : GONE);
        tvNumber.setText((position + 1) + "/" + listUrl.size());
        dotsLayout.setVisibility(showDots ? VISIBLE : GONE);
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88ffffff"));
            dotsLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return listUrl.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(itemScaleType);
            Glide.with(imageView).load(listUrl.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.OnBannerClick(v, position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
