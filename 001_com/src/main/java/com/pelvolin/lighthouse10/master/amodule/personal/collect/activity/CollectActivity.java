/*
 * Hosts three fragment pages in a view pager with tabs, and drives a shared edit mode with a
 * delete button. The edit flag lives in SPUtil under "COLLECT_IS_CHECKED". toggleCollectChecked
 * flips it and shows or hides the delete view, and the toolbar's right button toggles it and
 * passes the new state to the current page's fragment. Changing page, pressing back or tapping the
 * left toolbar button resets the flag to false. getFragment creates each fragment once and caches
 * it in a field; until then that field is null, and every null check skips that page.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.collect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;

import collect.CollectNewsFragment;
import collect.CollectReaderFragment;
import collect.CollectVideoFragment;

import collect.ui.CollectPagerAdapter;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TextView deleteView;
    /**
     * Each pair holds a tab id and a title, and the list's size sets how many tabs the loop in
     * setupTabs adds.
     */
    private ArrayList<Pair<Integer, CharSequence>> tabTitles;
    /**
     * Index of the page the pager last reported as selected. It starts at 0 and picks which
     * fragment the delete button and the edit toggle act on.
     */
    private int currentPage = 0;
    private CollectNewsFragment collectNewsFragment;
    private CollectReaderFragment collectBookFragment;
    private CollectVideoFragment collectVideoFragment;

    private void initTabs() {
        // A new list is built on each call, so the three pairs (ids 1, 2, 3) never pile up.
        tabTitles = new ArrayList<>();
        Pair<Integer, CharSequence> tab1 = new Pair<>(1, "");
        Pair<Integer, CharSequence> tab2 = new Pair<>(2, "");
        Pair<Integer, CharSequence> tab3 = new Pair<>(3, "");
        tabTitles.add(tab1);
        tabTitles.add(tab2);
        tabTitles.add(tab3);
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        // setupWithViewPager clears the tab layout and rebuilds its tabs from the pager adapter's
        // pages and titles, so the tabs added by the loop are replaced. The adapter must therefore
        // be set first, as onCreate does.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        // Clears any edit flag left in storage by an earlier visit, so the screen opens out of
        // edit mode.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);

        setToolbarTitle("");
        setToolbarRightBtnText("");
        tabLayout = (TabLayout) getView(R.id.tabs);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        deleteView = (TextView) getView(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch acts only if the current page's fragment has been created. When
                // hasUnCollectChecked returns false it shows a toast and deletes nothing.
                if (currentPage == 0 && collectNewsFragment != null) {
                    if (!collectNewsFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何新闻!");
                        return;
                    }
                    // After a successful delete the listener calls toggleCollectChecked. That
                    // flips the stored flag from true to false and hides the delete view, but the
                    // fragment's own edit mode is not changed here.
                    collectNewsFragment.deleteChecked(new OnDeleteSuccessListener() {
                        @Override
                        public void onSuccess() {
                            toggleCollectChecked();
                        }
                    });
                } else if (currentPage == 1 && collectBookFragment != null) {
                    if (!collectBookFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何图书!");
                        return;
                    }
                    collectBookFragment.deleteChecked(new OnDeleteSuccessListener() {
                        @Override
                        public void onSuccess() {
                            toggleCollectChecked();
                        }
                    });
                } else if (currentPage == 2 && collectVideoFragment != null) {
                    if (!collectVideoFragment.hasUnCollectChecked()) {
                        ToastUtil.toastShort("没有选中任何图书!");
                        return;
                    }
                    collectVideoFragment.deleteChecked(new OnDeleteSuccessListener() {
                        @Override
                        public void onSuccess() {
                            toggleCollectChecked();
                        }
                    });
                }
            }
        });

        initTabs();
        CollectPagerAdapter fmPagerAdapter = new CollectPagerAdapter(tabTitles, getSupportFragmentManager(), CollectActivity.this);
        viewPager.setAdapter(fmPagerAdapter);
        // setupTabs runs after setAdapter because the tab layout builds its tabs from the pager's
        // adapter.
        setupTabs();
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching pages always leaves edit mode: the flag is cleared, the delete view is hidden,
        // and the newly selected fragment, if it exists, is told edit mode is off.
        currentPage = position;
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        setToolbarRightBtnText("");
        deleteView.setVisibility(View.INVISIBLE);
        if (position == 0) {
            if (collectNewsFragment != null) {
                collectNewsFragment.setEditMode(false);
            }
        } else if (position == 1) {
            if (collectBookFragment != null) {
                collectBookFragment.setEditMode(false);
            }
        } else if (position == 2) {
            if (collectVideoFragment != null) {
                collectVideoFragment.setEditMode(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads the stored flag, writes its opposite, shows the delete view only when edit mode turns
     * on, and returns the new value. Example: stored false writes true, makes the delete view
     * VISIBLE and returns true.
     */
    private boolean toggleCollectChecked() {
        boolean isEdit = SPUtil.getBoolean("COLLECT_IS_CHECKED", Boolean.FALSE);
        if (isEdit) {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
            setToolbarRightBtnText("");
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", true);
            setToolbarRightBtnText("");
            deleteView.setVisibility(View.VISIBLE);

        }
        return !isEdit;
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The returned value is the new edit state. It goes to the current page's fragment so that
        // the fragment and the delete button agree.
        boolean ischecked = toggleCollectChecked();
        if (currentPage == 0) {
            if (collectNewsFragment != null) {
                collectNewsFragment.setEditMode(ischecked);
            }
        } else if (currentPage == 1) {
            if (collectBookFragment != null) {
                collectBookFragment.setEditMode(ischecked);
            }
        } else if (currentPage == 2) {
            if (collectVideoFragment != null) {
                collectVideoFragment.setEditMode(ischecked);
            }
        }
    }

    /**
     * Position 0 gives the news fragment and position 1 the reader fragment. Any other position,
     * negative or above 2 included, gives the video fragment.
     */
    public BaseFrameFrag getFragment(int position) {
        if (position == 0) {
            if (collectNewsFragment == null) {
                collectNewsFragment = CollectNewsFragment.newInstance();
            }
            return collectNewsFragment;
        } else if (position == 1) {
            if (collectBookFragment == null) {
                collectBookFragment = CollectReaderFragment.newInstance();
            }
            return collectBookFragment;
        } else {
            if (collectVideoFragment == null) {
                collectVideoFragment = CollectVideoFragment.newInstance();
            }
            return collectVideoFragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stored flag is cleared even when the screen closes, so the next visit does not open
        // in edit mode.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }

    /**
     * Callback that a fragment's deleteChecked is given; here it is used to leave edit mode after
     * the delete succeeds.
     */
    public interface OnDeleteSuccessListener {
        void onSuccess();
    }
}
