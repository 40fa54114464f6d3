/*
 * Hosts the class list screen: a toolbar with a search box, four status buttons and a ViewPager
 * with four child lists. The buttons and pager stay in sync, because clicking a button sets the
 * pager page, and swiping calls onPageSelected, which routes through the same button handler. A
 * submitted search goes only to the fragment on the current page through DyjySearchClass, and
 * clearing the text sends it null. getFragmentByPos creates the child fragments lazily and caches
 * them in fields, so the pager and the search handler act on the same instances.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassListPagerAdapter;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表
 */
public class DYJYClassListFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private SearchView              searchView;
    private Button                  btnAll;
    private Button                  btnJoin;
    private Button                  btnIn;
    private Button                  btnEnd;
    private ZViewPager              viewPager;
    private DYJYClassAllFragment allFragment;
    private DYJYClassListDoingFragment  doingFragment;
    private DYJYApplyToJoinClassListFragment          applyFragment;
    private DYJYClassListDoneFragment  doneFragment;

    private TextView                                   toolbarBtnLeft;

    public static DYJYClassListFragment newInstance() {
        Bundle args = new Bundle();

        DYJYClassListFragment fragment = new DYJYClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Sizes the toolbar for the status bar before the base createView runs.
        resizeHeaderLayout();
        super.createView(savedInstanceState);
    }

    /**
     * Pads the toolbar top by the status bar height and grows its height by the same amount, so
     * its content sits below the status bar. For example, a 56 px toolbar with a 24 px status bar
     * becomes 80 px with 24 px of top padding.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        int statusBarHeight;
        statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Views, listeners and pages are all set up here on the first lazy load; the page and
        // button handlers rely on these fields being set.
        super.lazyLoad(savedInstanceState);
        searchView = getView(R.id.searchView);
        btnAll = getView(R.id.btn_all);
        btnJoin = getView(R.id.btn_join);
        btnIn = getView(R.id.btn_in);
        btnEnd = getView(R.id.btn_end);
        // Starts with the first button selected, matching pager page 0.
        btnAll.setSelected(true);
        btnAll.setOnClickListener(this::onHoldStatusBtnClick);
        btnJoin.setOnClickListener(this::onHoldStatusBtnClick);
        btnIn.setOnClickListener(this::onHoldStatusBtnClick);
        btnEnd.setOnClickListener(this::onHoldStatusBtnClick);
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        viewPager = getView(R.id.viewpager);

        List<Fragment> fragments = new ArrayList<>();
        // List order must match the button-to-page mapping in onHoldStatusBtnClick and
        // onPageSelected: 0 is all, 1 is in progress, 2 is apply-to-join and 3 is finished.
        fragments.add(getFragmentByPos(0));
        fragments.add(getFragmentByPos(1));
        fragments.add(getFragmentByPos(2));
        fragments.add(getFragmentByPos(3));

        // Uses the child fragment manager, so the pages are owned by this fragment.
        DYJYClassListPagerAdapter mainChildPagerAdapter = new DYJYClassListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mainChildPagerAdapter);
        toolbarBtnLeft.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        //设置点击搜索按钮监听事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The current page's fragment is cast to DyjySearchClass, so any page the search
                // is used on must implement it. Other pages keep their previous filter.
                DyjySearchClass searchClass = (DyjySearchClass) getFragmentByPos(viewPager.getCurrentItem());
                searchClass.searchClass(query);
                // Takes focus away from the search field after submitting.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the search text resets only the current page's filter, by passing null.
                // Returning false leaves the rest of the text change handling to SearchView.
                if (TextUtils.isEmpty(newText)) {
                    ((DyjySearchClass) getFragmentByPos(viewPager.getCurrentItem())).searchClass(null);
                }
                return false;
            }
        });
    }

    /**
     * Positions 0 to 2 map to their own fragments and any other value gives the finished list.
     * Each fragment is created once and reused.
     */
    public BaseFrameFrag getFragmentByPos(int pos) {
        if (pos == 0) {
            if (allFragment == null) {
                allFragment = DYJYClassAllFragment.newInstance();
            }
            return allFragment;
        } else if (pos == 1) {
            if (doingFragment == null) {
                doingFragment = DYJYClassListDoingFragment.newInstance();
            }
            return doingFragment;
        } else if (pos == 2) {
            if (applyFragment == null) {
                applyFragment = DYJYApplyToJoinClassListFragment.newInstance();
            }
            return applyFragment;
        } else {
            if (doneFragment == null) {
                doneFragment = DYJYClassListDoneFragment.newInstance();
            }
            return doneFragment;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the buttons in step with swipes by going through the button handler, which sets
        // the pager to the page it is already on.
        switch (position) {
            case 0:
                onHoldStatusBtnClick(btnAll);
                break;
            case 1:
                onHoldStatusBtnClick(btnJoin);
                break;
            case 2:
                onHoldStatusBtnClick(btnIn);
                break;
            case 3:
                onHoldStatusBtnClick(btnEnd);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 处理4个状态按钮的选中状态，以及联动更新列表
     */
    private void onHoldStatusBtnClick(View view) {
        // Every button is deselected first, so at most one stays selected.
        btnAll.setSelected(false);
        btnJoin.setSelected(false);
        btnIn.setSelected(false);
        btnEnd.setSelected(false);

        // A view whose id matches none of the four buttons leaves all of them deselected and the
        // page unchanged.
        int id = view.getId();
        if (id == R.id.btn_all) {
            viewPager.setCurrentItem(0);
            btnAll.setSelected(true);
        } else if (id == R.id.btn_join) {
            viewPager.setCurrentItem(1);
            btnJoin.setSelected(true);
        } else if (id == R.id.btn_in) {
            viewPager.setCurrentItem(2);
            btnIn.setSelected(true);
        } else if (id == R.id.btn_end) {
            viewPager.setCurrentItem(3);
            btnEnd.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            // The toolbar's left button acts as back.
            mActivity.onBackPressed();
        }
    }

    /**
     * Implemented by list pages that accept a name filter; null clears the filter.
     */
    public interface DyjySearchClass {
        void searchClass(String name);
    }
}
