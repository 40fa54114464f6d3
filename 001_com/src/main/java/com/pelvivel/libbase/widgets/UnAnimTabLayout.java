package com.pelvivel.libbase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout whose selection indicator jumps to the selected tab at once instead of sliding
 * there, so rebuilding the tabs or selecting one in code shows no animation.
 */
public class UnAnimTabLayout extends TabLayout {

    public UnAnimTabLayout(Context context) {
        super(context);
    }

    public UnAnimTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnAnimTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void selectTab(Tab tab, boolean updateIndicator) {
        // The indicator is never animated by the parent; it is placed directly under the tab.
        super.selectTab(tab, false);
        if (updateIndicator && tab != null && tab.getPosition() != Tab.INVALID_POSITION) {
            setScrollPosition(tab.getPosition(), 0f, true);
        }
    }
}
