/*
 * Runs a search screen with an edit box and three tabbed result pages held in a view pager. A
 * search can start from the search button, from the keyboard's search action, or by itself 500 ms
 * after opening when a non-empty "search_key" extra is given. Each search trims the text, stores
 * it as searchText, refreshes the pager adapter and posts a SearchKeyEvent on the default
 * EventBus. The result area stays invisible until the first search is accepted.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.event.SearchKeyEvent;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SearchPagerAdapter;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse10.master.entity.SearchTabApply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用搜索activity intent传递的参数 key为:search_key value为:可查询的关键字
 */
@ActivityParam(isShowToolBar = false)
public class SearchActivity extends BaseActivity {

    /**
     * Built once in initData from the three-entry tab list; search only asks it to refresh.
     */
    private SearchPagerAdapter pagerAdapter;

    private ZEditTextWithClear etSearch;
    private ImageView          ivReturn;
    private TextView           tvSearch;
    private LinearLayout       llMain;

    private TabLayout tabLayout;
    private ZViewPager     viewPager;

    public String getSearchText() {
        return searchText;
    }

    /**
     * Last accepted, trimmed keyword, read through getSearchText; null until the first search is
     * accepted.
     */
    private String searchText;
    private String modeId;
    /**
     * Page number kept as text; set back to "1" on every accepted search.
     */
    private String mPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons, to suit the header that resizeHeaderLayout stretches
        // under the status bar.
        BarUtils.setStatusBarLightMode(getWindow(), true);

        setContentView(R.layout.activity_search);
        resizeHeaderLayout();
        initData();
    }

    /**
     * 修改header的layout  防止 将内容铺到statusbar上
     */
    private void resizeHeaderLayout() {
        LinearLayout rlTab = getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        // The top padding moves the header content below the status bar, and adding the same
        // amount to the height keeps the content area its old size. For example, a 150 px header
        // with a 63 px status bar gets 63 padding and a height of 213, which leaves 150 for
        // content. This needs a fixed pixel height in the layout.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        /*--------------搜索相关控件start-------------*/
        etSearch = getView(R.id.et_search);
        ivReturn = getView(R.id.iv_return);
        tvSearch = getView(R.id.tv_search);
        llMain = getView(R.id.ll_main);
        /*--------------搜索相关控件end-------------*/
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        // INVISIBLE rather than GONE, so the area keeps its layout space while nothing has been
        // searched yet.
        llMain.setVisibility(View.INVISIBLE);
        /*初始化tablayout*/
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Links the tabs to the pager, so the TabLayout takes its tabs from the adapter the pager
        // is given below.
        tabLayout.setupWithViewPager(viewPager);
        /*初始化viewPager*/
        ArrayList<SearchTabApply> list = getSearchTabApplies();
        pagerAdapter = new SearchPagerAdapter(list, this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (3) keeps every tab's page alive while
        // another one is shown.
        viewPager.setOffscreenPageLimit(list.size());
        /*--------------相关监听start-----------------*/
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*搜索按钮监听*/
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(view);
            }
        });
        /*软键盘搜索按钮*/
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
        /*--------------相关监听end-----------------*/

        /*--------------处理页面传递的数据start-----------------*/
        String search_key = getIntent().getStringExtra("search_key");
        // The key is put into the box because search reads its keyword from the box, not from the
        // extra; a null extra leaves the box empty.
        etSearch.setText(search_key);
        /*--------------处理页面传递的数据end-----------------*/

        if (search_key != null && search_key.length() > 0) {
            // Runs the search 500 ms after setup instead of at once. A null or empty key skips
            // this, while a key made only of spaces still reaches search and is rejected there
            // with a toast.
            new MyHandler(this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    search(etSearch);
                }
            }, 500);
        }
    }

    /**
     * 获取请求列表
     */
    private ArrayList<SearchTabApply> getSearchTabApplies() {
        // Fixed tab list in display order. Each entry pairs a title with an id: the video tab uses
        // "6" and the notices tab uses the TZGG_PAGE constant.
        ArrayList<SearchTabApply> list = new ArrayList<>();
        SearchTabApply p1 = new SearchTabApply();
        SearchTabApply p2 = new SearchTabApply();
        SearchTabApply p3 = new SearchTabApply();
        p1.title = "图文";
        p2.title = "视频";
        p3.title = "通知公告";

        p1.id = "1";
        p2.id = "6";
        p3.id = SiteIdConfig.TZGG_PAGE;

        list.add(p1);
        list.add(p2);
        list.add(p3);
        return list;
    }

    /**
     * 开始搜索
     */
    private void search(View view) {
        String key = etSearch.getText().toString().trim();
        // The key is trimmed, so text made only of spaces is rejected like an empty one.
        if (key.length() > 0) {
            llMain.setVisibility(View.VISIBLE);
            searchText = key;
            this.mPage = "1";
            // searchText is already set before the adapter refresh and the event post, so anything
            // that calls getSearchText during either of them sees the new key.
            pagerAdapter.notifyDataSetChanged();
            // Closes the keyboard through the view that fired the search: the edit box for the
            // keyboard action and the delayed call, and the button otherwise.
            KeyBoardUtil.closeKeybord(view.getContext(), view);
            EventBus.getDefault().post(new SearchKeyEvent(key));
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * Handler that keeps only a weak reference to the activity; here it is used just to post the
     * delayed search.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AppCompatActivity> mActivityWeakReference;

        private MyHandler(AppCompatActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }
    }
}
