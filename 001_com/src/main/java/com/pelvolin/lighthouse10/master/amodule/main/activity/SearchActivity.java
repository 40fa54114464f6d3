/*
 * Hosts a keyword search screen whose results sit in a three-tab pager. onCreate pads the header
 * for the status bar, then initData binds the views, builds the tab list for SearchTabsAdapter and
 * wires the back button, the search button and the keyboard search action. Every search path ends
 * in search(). It checks the text, reveals the result area, stores the keyword for
 * getSearchKeyword, refreshes the adapter, hides the keyboard and posts a SearchEvent on the
 * shared EventDispatcher. A keyword passed in the intent under "search_key" is placed in the box
 * and searched automatically half a second after setup.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.SearchTabApply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZViewPager;

import app.listing.SearchTabsAdapter;
import bus.EventDispatcher;
import constants.TabIds;
import event.SearchEvent;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 搜索结果页
 */
@ActivityParam(isShowToolBar = false)
public class SearchActivity extends BaseActivity {
    private ZEditTextWithClear mEtSearch;
    private ImageView mIvReturn;
    private TextView mTvSearch;
    private LinearLayout mLLMain;
    private TabLayout mTabLayout;
    private ZViewPager mViewPager;
    private SearchTabsAdapter mSearchTabsAdapter;
    /**
     * Set only by a non-empty search, so getSearchKeyword returns null until the first search is
     * accepted.
     */
    private String searchKey;
    private String tabId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(getWindow(), true);

        setContentView(R.layout.activity_search);

        // 通过改变布局的高度实现沉浸式的效果
        LinearLayout toolbarLayout = (LinearLayout) getView(R.id.rl_header);
        // The header grows by the status-bar height and takes it as top padding, so its own
        // content keeps its original height below the bar; e.g. a 48 px header under a 24 px bar
        // becomes 72 px with 24 px of padding.
        int height = ScreenUtil.getStatusBarHeight(this);
        toolbarLayout.setPadding(0, height, 0, 0);
        toolbarLayout.getLayoutParams().height += height;

        initData();
    }

    /**
     * create tabs
     */
    @NonNull
    private ArrayList<SearchTabApply> createTabs() {
        ArrayList<SearchTabApply> tabs = new ArrayList<>();
        SearchTabApply tabPic = new SearchTabApply();
        SearchTabApply tabVideo = new SearchTabApply();
        SearchTabApply tabNotice = new SearchTabApply();
        tabPic.title = "图文";
        tabVideo.title = "视频";
        tabNotice.title = "通知公告";

        // Ids are strings; the video tab uses "6", the same value VideoListActivity passes when it
        // opens this screen.
        tabPic.id = "1";
        tabVideo.id = "6";
        tabNotice.id = TabIds.TAB_ID_NOTICE;

        tabs.add(tabPic);
        tabs.add(tabVideo);
        tabs.add(tabNotice);
        return tabs;
    }

    private void initData() {
        mEtSearch = (ZEditTextWithClear) getView(R.id.et_search);
        mIvReturn = (ImageView) getView(R.id.iv_return);
        mTvSearch = (TextView) getView(R.id.tv_search);
        mLLMain = (LinearLayout) getView(R.id.ll_main);
        mTabLayout = (TabLayout) getView(R.id.tabs);
        mViewPager = (ZViewPager) getView(R.id.viewpager);
        // INVISIBLE keeps the result area laid out but hidden until search() accepts a non-empty
        // keyword.
        mLLMain.setVisibility(View.INVISIBLE);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);

        ArrayList<SearchTabApply> tabList = createTabs();
        mSearchTabsAdapter = new SearchTabsAdapter(tabList, this, getSupportFragmentManager());
        mViewPager.setAdapter(mSearchTabsAdapter);
        // Keeping every page alive offscreen means switching tabs does not destroy a tab that
        // already holds results.
        mViewPager.setOffscreenPageLimit(tabList.size());


        mIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // edit text handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

        // Only prefills the box; the searchKey field is written later, by search().
        String searchKey = getIntent().getStringExtra("search_key");
        mEtSearch.setText(searchKey);
        // 500毫秒后自动搜索一次
        new WeakActivityHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                search(mEtSearch);
            }
        }, 500);
    }

    /**
     * 搜索当前关键字
     */
    private void search(View v) {
        String key = mEtSearch.getText().toString();
        // Any non-empty text is accepted, including text made only of spaces, since the key is not
        // trimmed.
        if (key.length() > 0) {
            mLLMain.setVisibility(View.VISIBLE);
            SearchActivity.this.searchKey = key;
            tabId = "1";
            // The keyword is stored before the adapter is notified and before the event is posted,
            // so anything reacting to either already sees the new value through getSearchKeyword.
            mSearchTabsAdapter.notifyDataSetChanged();
            // 隐藏键盘
            KeyBoardUtil.closeKeybord(v.getContext(), v);
            // 发送搜索事件
            EventDispatcher.getDefault().post(new SearchEvent(key));
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    public String getSearchKeyword() {
        return searchKey;
    }

    /**
     * 静态弱引用Handler,防止内存泄漏
     */
    private static class WeakActivityHandler extends Handler {
        private final WeakReference<AppCompatActivity> activityRef;

        private WeakActivityHandler(AppCompatActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
