/*
 * Shows comment lists in four tabs backed by a titled fragment adapter, with a toolbar button that
 * opens a popup of filter options. Choosing an option pushes a column id into each fragment the
 * adapter holds, refreshes only the fragment of the selected tab, then closes the popup. A
 * background layer (fl_bg) is made visible when the popup opens and hidden again in the popup's
 * dismiss listener. initView must run before showPopup or refreshComments, because both depend on
 * the views and on pagerAdapter.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.TitledFragmentAdapter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import dyjy.classes.MyCommentFragment;

import com.pelvolin.frame.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DYJYMyCommentActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private PopupWindow popupWindow;
    private FrameLayout bgLayout;
    private TitledFragmentAdapter pagerAdapter;
    private List<String> titles;
    private String filterText = "";

    /**
     * setupWithViewPager binds tab selection to the pager and rebuilds the tabs from the adapter's
     * page titles, so it has to run after the adapter is set on the pager.
     */
    private void setupTabs(List<String> titles) {
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        viewPager = getView(R.id.viewPager);
        tabLayout = getView(R.id.tabLayout);
        bgLayout = getView(R.id.fl_bg);
        // The size of this list sets the number of pages and tabs, four here.
        titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        setupTabs(titles);
    }

    /**
     * Gives every tab's fragment the new column id, skipping null entries, but calls refresh only
     * on the selected tab's fragment. The other fragments just keep the id.
     */
    public void refreshComments(String text) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The cast requires every adapter fragment to be a MyCommentFragment. get(i) requires
            // the adapter's list to have at least as many entries as there are tabs.
            MyCommentFragment fragment = (MyCommentFragment) pagerAdapter.fragments.get(i);
            if (fragment != null) fragment.setColumnId(text);
        }
        // There is no null check here, so the selected tab's fragment must already exist in the
        // adapter list when a filter is chosen.
        MyCommentFragment fragment = (MyCommentFragment) pagerAdapter.fragments.get(tabLayout.getSelectedTabPosition());
        fragment.refresh();
    }

    public void showPopup() {
        // A new PopupWindow is built on every toolbar tap, and the field then points at the newest
        // one, which is the one onClick dismisses.
        View popupView = mActivity.getLayoutInflater().inflate(R.layout.pop_zaozhuang_my_comment, null);
        // Fixed width of 160dp, converted to pixels; the height wraps the option list.
        popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(mActivity, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with setFocusable(true) lets a touch outside the popup or
        // a back press dismiss it. That dismissal runs onDismiss and hides the background layer.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView tv_all = (TextView) popupView.findViewById(R.id.tv_all);
        TextView tv_1 = (TextView) popupView.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) popupView.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) popupView.findViewById(R.id.tv_3);
        tv_all.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        // The background layer is shown before the popup appears and hidden only in onDismiss, so
        // every way of closing the popup clears it.
        bgLayout.setVisibility(View.VISIBLE);
        View btn = getToolBarRightBtn();
        // Anchored directly below the toolbar's right button, with zero x and y offset.
        popupWindow.showAsDropDown(btn, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each option refreshes first and then dismisses, and dismissing also hides the background
        // layer through the listener.
        int id = v.getId();
        if (id == R.id.tv_all) {
            refreshComments("");
            popupWindow.dismiss();
        } else if (id == R.id.tv_1) {
            refreshComments("");
            popupWindow.dismiss();
        } else if (id == R.id.tv_2) {
            refreshComments("");
            popupWindow.dismiss();
        } else if (id == R.id.tv_3) {
            refreshComments("");
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjymy_comment);
        initView();
        setToolbarTitle("");
        // Sets the icon on the toolbar's right button; tapping that button calls
        // onToolBarRightBtnClick.
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_reader_catalogue);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        showPopup();
    }
}
