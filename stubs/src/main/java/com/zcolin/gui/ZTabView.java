/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZTabView), which no registry serves. Written from
 * the app's calls: getNewIconTab(icon, selectedIcon, text) giving a ZTab (a TextView), addZTab,
 * addZTabListener(ZTabListener.onTabSelected(tab, index)), initAsTabIcon(viewPager),
 * onPageSelected, selectTab.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs, each an icon over a text that switch to their selected look with the tab. Tied to a
 * ViewPager, a tap shows the tab's page and a page change selects its tab.
 */
public class ZTabView extends LinearLayout {

    /** Told when a tab becomes the selected one. */
    public interface ZTabListener {
        void onTabSelected(ZTab tab, int index);
    }

    /** One tab: text with its icon above it. */
    public static class ZTab extends AppCompatTextView {
        int index;

        public ZTab(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }

    private final List<ZTab> tabs = new ArrayList<>();
    private final List<ZTabListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selectedIndex = -1;

    public ZTabView(Context context) {
        this(context, null);
    }

    public ZTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A tab showing iconRes, or selectedIconRes while selected, above text. */
    public ZTab getNewIconTab(int iconRes, int selectedIconRes, String text) {
        ZTab tab = new ZTab(getContext());
        StateListDrawable icon = new StateListDrawable();
        Drawable selected = getResources().getDrawable(selectedIconRes, getContext().getTheme());
        Drawable normal = getResources().getDrawable(iconRes, getContext().getTheme());
        icon.addState(new int[]{android.R.attr.state_selected}, selected);
        icon.addState(new int[]{}, normal);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tab.setText(text);
        return tab;
    }

    /** Adds tab at the end of the row. */
    public void addZTab(final ZTab tab) {
        tab.index = tabs.size();
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.index, false);
                }
                selectTab(tab.index);
            }
        });
        if (selectedIndex < 0) {
            selectTab(0);
        }
    }

    public void addZTabListener(ZTabListener listener) {
        listeners.add(listener);
    }

    /** Ties the tabs to viewPager: taps change its page and its page changes select tabs. */
    public void initAsTabIcon(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ZTabView.this.onPageSelected(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    /** Selects the tab of the page at position. */
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /** Marks the tab at index selected and tells the listeners when it changed. */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        for (ZTab tab : tabs) {
            tab.setSelected(tab.index == index);
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            for (ZTabListener listener : new ArrayList<>(listeners)) {
                listener.onTabSelected(tabs.get(index), index);
            }
        }
    }
}
