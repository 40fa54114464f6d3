package com.pelvivel.tablib.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's scrolling tab bar over a ViewPager. It is the FlycoTabLayout sliding tab bar
 * ({@link com.flyco.tablayout.SlidingTabLayout}): {@code setViewPager(ViewPager)} builds one tab per
 * page from the adapter's page titles, follows the pager while it scrolls and moves the pager to
 * the tab the user taps. The {@code tl_*} attributes of a layout are read by the library.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
