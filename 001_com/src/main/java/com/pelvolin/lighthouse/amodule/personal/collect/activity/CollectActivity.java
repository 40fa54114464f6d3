/*
 * Shows the user's saved items in two swipeable tabs, content at index 0 and books at index 1,
 * with a toolbar button that switches an edit mode and a delete button shown only while editing.
 * The edit state lives in a flag stored through SPUtil under the key COLLECT_IS_CHECKED.
 * toggleEditMode reads and flips it, and it is reset to false on creation, on page change and on
 * both back paths. currentTab picks which fragment gets edit-mode and delete calls, and
 * getFragment builds those fragments lazily and keeps them in fields.
 */
package com.pelvolin.lighthouse.amodule.personal.collect.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.personal.collect.adapter.CollectPagerAdapter;
import com.pelvolin.lighthouse.amodule.personal.collect.fragment.CollectBookFragment;
import com.pelvolin.lighthouse.amodule.personal.collect.fragment.CollectNewsFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout        tabLayout;
    private ZViewPager       viewPager;
    private TextView         deleteView;
    /**
     * Index of the selected pager page; 0 routes actions to newsFragment, any other value to
     * bookFragment.
     */
    private int              currentTab = 0;
    private CollectNewsFragment newsFragment;
    private CollectBookFragment bookFragment;

    private ArrayList<Pair<Integer, CharSequence>> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Clears edit state left from an earlier visit, so the screen opens with the edit label
        // and no delete button.
        SPUtil.put("COLLECT_IS_CHECKED", false);
        setToolbarTitle("我的收藏");
        setToolbarRightText("编辑");

        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        deleteView = (TextView) getView(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 0) {
                    // The delete button is visible only while the flag is true, so the
                    // toggleEditMode run after deletion flips the flag back to false, restores the
                    // edit label and hides the button.
                    newsFragment.deleteSelected(new OnDeleteListener() {
                        @Override
                        public void onDelete() {
                            toggleEditMode();
                        }
                    });
                } else if (currentTab == 1) {
                    bookFragment.deleteSelected(new OnDeleteListener() {
                        @Override
                        public void onDelete() {
                            toggleEditMode();
                        }
                    });
                }
            }
        });
        initTabTitles();

        CollectPagerAdapter collectPagerAdapter = new CollectPagerAdapter(tabTitles, e(), this);

        viewPager.setAdapter(collectPagerAdapter);
        setupTabs();
        viewPager.a(this);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        SPUtil.put("COLLECT_IS_CHECKED", false);
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        // List order sets page order: content first at index 0, books at index 1, the same
        // positions getFragment and currentTab use.
        Pair<Integer, CharSequence> tabNewsInfo = new Pair<>(1, "内容");
        Pair<Integer, CharSequence> tabUserInfo = new Pair<>(2, "书籍");
        tabTitles.add(tabNewsInfo);
        tabTitles.add(tabUserInfo);
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.a(tabLayout.a());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change leaves edit mode: the flag goes false, the label and delete button
        // reset, and the newly shown fragment is told edit mode is off.
        currentTab = position;
        SPUtil.put("COLLECT_IS_CHECKED", false);
        setToolbarRightText("编辑");
        deleteView.setVisibility(View.INVISIBLE);
        if (position == 0) {
            newsFragment.setEditMode(false);
        } else if (position == 1) {
            bookFragment.setEditMode(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // toggleEditMode returns the new state; for example, a false flag before the click yields
        // true, so the current fragment enters edit mode.
        boolean isChecked = toggleEditMode();
        if (currentTab == 0) {
            newsFragment.setEditMode(isChecked);
        } else {
            bookFragment.setEditMode(isChecked);
        }
    }

    // Flips edit mode and returns true when edit mode is now on
    private boolean toggleEditMode() {
        boolean isRightTvChecked = SPUtil.get("COLLECT_IS_CHECKED", Boolean.valueOf(false));
        if (isRightTvChecked) {
            SPUtil.put("COLLECT_IS_CHECKED", false);
            setToolbarRightText("编辑");
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            SPUtil.put("COLLECT_IS_CHECKED", true);
            setToolbarRightText("完成");
            deleteView.setVisibility(View.VISIBLE);
        }
        // Returns the opposite of the value read; a stored true is written back as false, the
        // label resets, the button hides, and false is returned.
        return !isRightTvChecked;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the flag as onBackClick does, so whichever back path closes the screen, the next
        // visit starts outside edit mode.
        SPUtil.put("COLLECT_IS_CHECKED", false);
    }

    /**
     * Creates each fragment on its first request and returns that same instance afterwards;
     * position 0 yields the content fragment and every other position the book fragment.
     */
    public PageProvider getFragment(int position) {
        if (position == 0) {
            if (newsFragment == null) {
                newsFragment = CollectNewsFragment.newInstance();
            }
            return newsFragment;
        } else {
            if (bookFragment == null) {
                bookFragment = CollectBookFragment.newInstance();
            }
            return bookFragment;
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
