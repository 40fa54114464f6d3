/*
 * Shows the user's comments in four tabs (all, under review, published and rejected) and lets a
 * drop-down popup under the title filter every tab by a status code. onCreate builds the tab pager
 * through initViews and setupPager. onTitleClick opens the popup, and its entries route through
 * onClick to filterComments, which sets the code on each tab's fragment and refreshes the selected
 * one. bgLayout is shown while the popup is open and hidden again when it is dismissed.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.CommentPagerAdapter;
import com.pelvolin.lighthouse.module.fragment.CommentListFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class DYJYMyCommentActivity extends BaseActivity implements View.OnClickListener {


    private ZViewPager viewPager;
    private TabLayout tabLayout;
    private CommentPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    FrameLayout bgLayout;
    private PopupWindow popupWindow;
    private String selectedCode = "";

    private void initViews() {
        viewPager = (ZViewPager) findView(R.id.viewPager);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        bgLayout = (FrameLayout) findView(R.id.fl_bg);

        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("审核中");
        tabTitles.add("已发布");
        tabTitles.add("未通过");
        setupPager(tabTitles);

    }

    @Override
    protected void onTitleClick() {
        super.onTitleClick();
        showPopup();
    }

    /**
     * Each call builds a new 160 dp wide focusable popup and stores it in popupWindow, which
     * onClick later dismisses.
     */
    public void showPopup() {
        final View popupView = activity.getLayoutInflater().inflate(R.layout.pop_zaozhuang_my_comment, null);
        popupWindow = new PopupWindow(popupView, DisplayUtil.dip2px(activity, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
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
        // The background layer is shown before the popup and hidden only by the dismiss listener,
        // which runs however the popup is closed.
        bgLayout.setVisibility(View.VISIBLE);
        TextView view = getToolbarTitle();
        popupWindow.showAsDropDown(view, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the code on every non-null fragment in the adapter's list, one per tab, then calls
     * refresh() only on the fragment at the selected tab position.
     */
    public void filterComments(String code) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            CommentListFragment fragment = (CommentListFragment) pagerAdapter.fragments.get(i);
            if (fragment != null) {
                fragment.setCommentStatus(code);
            }
        }
        CommentListFragment fragment = (CommentListFragment) pagerAdapter.fragments.get(tabLayout.getSelectedTabPosition());
        fragment.refresh();

    }

    /**
     * Each popup entry maps to one status code, with an empty code for all, and closes the popup
     * after filtering.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                filterComments("");
                popupWindow.dismiss();
                break;
            case R.id.tv_1:
                filterComments("ct-001");
                popupWindow.dismiss();
                break;
            case R.id.tv_2:
                filterComments("ct-002");
                popupWindow.dismiss();
                break;
            case R.id.tv_3:
                filterComments("ct-003");
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjymy_comment);
        initViews();
        setTitleText("我的评论");
        setRightIcon(R.drawable.icon_reader_catalogue);

    }

    /**
     * The adapter gets the tab titles, and the tab layout is then tied to the pager so tabs and
     * pages follow each other.
     */
    private void setupPager(List<String> pages) {
        pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
