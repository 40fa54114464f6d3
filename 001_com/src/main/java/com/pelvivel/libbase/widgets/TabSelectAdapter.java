package com.pelvivel.libbase.widgets;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener with empty callbacks, so a screen overrides only the ones it needs (usually
 * onTabSelected).
 */
public class TabSelectAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
