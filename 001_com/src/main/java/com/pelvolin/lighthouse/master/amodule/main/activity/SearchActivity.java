/*
 * Search screen whose three result tabs share one keyword. onCreate pads the header for the status
 * bar, then initViews wires the tab layout, the pager and its adapter built from createTabs, plus
 * listeners for the back icon, the search button and the keyboard action. search checks the
 * trimmed input, stores it in keyword, reveals the results and asks the adapter to refresh. The
 * results layout stays invisible until the first non-empty search, and getKeyword returns null
 * until then.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.news.ui.adapter.SearchTabPagerAdapter;
import com.pelvolin.lighthouse.master.entity.SearchTabApply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

@ActivityParam(isShowToolBar = false)
/*搜索界面*/
public class SearchActivity extends BaseActivity {
    private LinearLayout mainLayout;
    private ZEditTextWithClear searchInput;
    private ImageView backButton;

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TextView searchButton;

    private String keyword;
    /**
     * Starts as "1", and every successful search sets it back to "1".
     */
    private String tabId = "1";            // 搜索时，tab页Id

    private SearchTabPagerAdapter tabAdapter;

    private void initViews() {
        searchInput = (ZEditTextWithClear) findView(R.id.et_search);
        backButton = (ImageView) findView(R.id.iv_return);
        searchButton = (TextView) findView(R.id.tv_search);

        mainLayout = (LinearLayout) findView(R.id.ll_main);
        tabLayout = (TabLayout) findView(R.id.tabs);
        viewPager = (ZViewPager) findView(R.id.viewpager);

        // Kept invisible, not gone, so the layout keeps its space until search() shows it.
        mainLayout.setVisibility(View.INVISIBLE);

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);

        ArrayList<SearchTabApply> tabs = createTabs();
        tabAdapter = new SearchTabPagerAdapter(tabs, this, getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        //设置缓存Fragment的数量
        viewPager.setOffscreenPageLimit(tabs.size());

        // The back icon gets SearchIconClickListener; the search button and the keyboard's editor
        // action each get their own listener.
        backButton.setOnClickListener(new SearchIconClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Page order follows list order: picture-text ("1"), video ("6"), then notices ("797261"). The
     * video id matches the "6" that the video list screen sends when it opens this search.
     */
    @NonNull
    private ArrayList<SearchTabApply> createTabs() {
        //创建搜索tab
        ArrayList<SearchTabApply> tabApplies = new ArrayList<>();
        SearchTabApply news = new SearchTabApply();
        SearchTabApply video = new SearchTabApply();
        SearchTabApply notice = new SearchTabApply();
        news.title = "图文";
        video.title = "视频";
        notice.title = "通知公告";

        news.id = "1";
        video.id = "6";
        notice.id = "797261";

        tabApplies.add(news);
        tabApplies.add(video);
        tabApplies.add(notice);
        return tabApplies;
    }

    /**
     * Adds the status bar height to both the top padding and the height, so the content area keeps
     * its size: a 48 px header with a 24 px status bar becomes 72 px tall with 24 px padding. This
     * assumes rl_header has a fixed height in the layout.
     */
    private void initHeader() {
        RelativeLayout titleLayout = (RelativeLayout) findView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        titleLayout.setPadding(0, statusBarHeight, 0, 0);
        titleLayout.getLayoutParams().height += statusBarHeight;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initHeader();
        initViews();
    }

    /**
     * The view v supplies the context and window token used to hide the keyboard. Input that is
     * only whitespace trims to an empty string, so a toast is shown and the previous results stay
     * as they were.
     */
    final void search(View v) {
        String trim = this.searchInput.getText().toString().trim();
        if (trim.length() > 0) {
            mainLayout.setVisibility(View.VISIBLE);
            keyword = trim;
            tabId = "1";
            // keyword is assigned before refresh() runs, so it already holds the new value during
            // the refresh.
            tabAdapter.refresh();
            ViewUtil.hideSoftInput(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    public String getKeyword() {
        return keyword;
    }

}
