/*
 * Runs the search entry screen: a query box whose hint comes from the launching intent's
 * "search_key", a tag list of past searches kept under the "search_history" key of
 * SearchCommManager and cut to the ten newest, and a launcher that opens the results screen
 * through an implicit intent. The search button, the Enter key and a tap on a history or
 * recommended tag all end in goSearch, which stores the term at the front of the history, redraws
 * the tags and starts the results activity. setup must call findview before onclick and donetwork,
 * since both use the views it looks up. A category request through titlePresenter fills the
 * parallel mTitles and mid lists that MyPagerAdapter turns into tabs, and a SearchKeyEvent posted
 * on EventBus adds a term to the history without searching.
 */
package com.pelvivel.appsearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse.common.event.SearchKeyEvent;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appsearch.part1.searchhuancun.SearchCommManager;
import com.pelvivel.appsearch.part2.SearchKeyListAdapter;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.pelvivel.biz2.bean.home.GroupWordListBean1;
import com.pelvivel.biz2.bean.search.HotWordBean;
import com.pelvivel.biz2.bean.search.SearchBean;
import com.pelvivel.biz2.bean.search.SearchtitleBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.search.SearchHotWordPresenter;
import com.pelvivel.biz2.presenter.search.SearchRecommendWordPresenter;
import com.pelvivel.biz2.presenter.search.SearchTitlePresenter;
import com.pelvivel.biz2.view.search.SearchHotWordView;
import com.pelvivel.biz2.view.search.SearchRecommendWordView;
import com.pelvivel.biz2.view.search.SearchtitleView;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListActivity extends SlbBase implements View.OnClickListener,
        SearchtitleView, SearchHotWordView, SearchRecommendWordView {
    private TextView tvSearch2;
    private TextView tv_del2;
    private EditText edit_query1;
    private ImageView tv_canel2;
    /**
     * mFlowLayout shows the stored history; tuijian_flowlayout holds recommended words, whose
     * items are read as GroupWordListBean1.ResultBean when tapped.
     */
    private TagFlowLayout mFlowLayout, tuijian_flowlayout;
    /**
     * The caller's term is only shown as the hint, so pressing Enter on an empty box searches for
     * it.
     */
    private String search_key;
    private int focus = 0;
    private SimpleMarqueeView marqueeView3;
    private ArrayList<SearchBean.ListBean> flowBean;
    private LinearLayout ll1, ll2, ll3;
    private RecyclerView recyclerView2;
    private XRecyclerView recyclerView3;
    private SearchKeyListAdapter mAdapter2;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> mTitles = new ArrayList<String>();
    /**
     * Category ids kept index-aligned with mTitles: OnSearchSuccess fills both from the same list
     * entry, and MyPagerAdapter reads mid at the position whose title it shows.
     */
    private ArrayList<String> mid = new ArrayList<String>();
    private List<SearchBean> mList;
    /**
     * Both start as empty strings, so setData3 sends "" for the user when no user info is stored.
     */
    private String username = "";
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    SearchTitlePresenter titlePresenter;
    SearchHotWordPresenter hotPresenter;
    SearchRecommendWordPresenter recommendPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so searchHisAdd receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Reads the stored user JSON as a FgrxxBean; the bean and its result are both checked for
        // null, and if either is missing the name and id stay empty.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (null != fgrxxBean && null != fgrxxBean.getResult()) {
            username = fgrxxBean.getResult().getUsername();
            userId = fgrxxBean.getResult().getUserId();
        }
        search_key = getIntent().getStringExtra("search_key");
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        marqueeView3.setVisibility(View.GONE);
        edit_query1.setVisibility(View.VISIBLE);
        // Shows ll1, the history section, and hides ll2 and ll3.
        set_ll_vis(1);
        if (!TextUtils.isEmpty(search_key)) {
            // Without a passed term the layout's own hint remains.
            edit_query1.setHint(search_key);
        }
        // History comes from local storage, so the tags are drawn before any request is sent and
        // do not depend on a response.
        get_flowlayout();
        mList = new ArrayList<>();
        titlePresenter = new SearchTitlePresenter();
        titlePresenter.onCreate(this);
        hotPresenter = new SearchHotWordPresenter();
        hotPresenter.onCreate(this);
        // Each presenter is bound to this activity through onCreate(this) before it sends
        // anything, so results come back through the On... callbacks below; two hot-word requests
        // are made here, the second passing "3".
        hotPresenter.gethotSearch("/api/index/v1/app/org/channel/list", FsHttpUrls.INSTANCE.getSearch_Hot_Words());
        hotPresenter.gethotSearch1("/api/index/v1/app/org/channel/list/hx", "3");
        recommendPresenter = new SearchRecommendWordPresenter();
        // recommendPresenter is only bound here; this method sends it no request.
        recommendPresenter.onCreate(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_canel2) {
            onBackPressed();
        } else if (id == R.id.tv_search2) {
            // Unlike the Enter key, this passes the raw, untrimmed text and does not fall back to
            // the hint, so an empty box shows the toast from goSearch even when a hint is set.
            goSearch(edit_query1.getText().toString());
        } else if (id == R.id.tv_del2) {
            // Storage is cleared first and the tags redrawn after, so the list is rebuilt from the
            // empty history.
            del_history();
            get_flowlayout();
        }
    }

    private void onclick() {
        tvSearch2.setOnClickListener(this);
        tv_del2.setOnClickListener(this);
        tv_canel2.setOnClickListener(this);
        edit_query1.addTextChangedListener(mTextWatcher);
        edit_query1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (null != event) {
                    // Only the key-up of Enter starts a search; returning true consumes it, while
                    // its key-down and all other keys return false and reach the EditText
                    // normally.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        String content = edit_query1.getText().toString().trim();
                        // Trimmed typed text wins; the hint is used only when nothing but spaces
                        // was typed, and if both are empty nothing happens.
                        String hint = edit_query1.getHint().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            if (!TextUtils.isEmpty(hint)) {
                                goSearch(hint);
                            }
                        } else {
                            goSearch(content);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The adapter holds the list from get_history20, so the position maps straight to
                // a stored entry; searching it adds another copy at the front because add_history
                // does no duplicate check.
                SearchBean.ListBean bean = (SearchBean.ListBean) mFlowLayout.getAdapter().getItem(position);
                goSearch(bean.title);
                return true;
            }
        });
        tuijian_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                GroupWordListBean1.ResultBean bean = (GroupWordListBean1.ResultBean) tuijian_flowlayout.getAdapter().getItem(position);
                // The tap is logged with this class name and the "cms" source before the search
                // starts.
                BuriedPointUtils.BuriedLighthouseHotWords(bean.getTitle(), SearchListActivity.class.getName(), "cms",
                        "", "", "", "");
                goSearch(bean.getTitle());
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupWordListBean.ResultBeanX.ResultBean bean = mAdapter2.getItem(position);
                // Only item child clicks act: the row's bean goes to StartOldAppUtil.startNewsAct,
                // then a popular-search event is logged with its channel id, title and parent
                // channel name.
                StartOldAppUtil.INSTANCE.startNewsAct(SearchListActivity.this, bean);
                BuriedPointUtils.BuriedPopularSearches(SearchListActivity.class.getName(), "cms", bean.channel_id, bean.title,
                        "cms图文", bean.channel_name_parent);
            }
        });

    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Only the text before each change is kept; the other two callbacks do nothing, so
            // typing starts no search by itself.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private void findview() {
        tv_del2 = (TextView) findViewById(R.id.tv_del2);
        tv_canel2 = (ImageView) findViewById(R.id.tv_canel2);
        marqueeView3 = (SimpleMarqueeView) findViewById(R.id.marqueeView3);
        edit_query1 = (EditText) findViewById(R.id.edit_query1);
        tvSearch2 = (TextView) findViewById(R.id.tv_search2);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        tuijian_flowlayout = (TagFlowLayout) findViewById(R.id.tuijian_flowlayout);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        recyclerView3 = (XRecyclerView) findViewById(R.id.recycler_view3);
        // Both lists use a one-column vertical grid, which lays rows out like a plain vertical
        // list.
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        mAdapter2 = new SearchKeyListAdapter(R.layout.activity_search_list_item2);
        recyclerView2.setAdapter(mAdapter2);
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Hides all three sections, then shows one: 1 and 2 both show ll1 with ll2 left hidden, 3
     * shows ll3, and any other value leaves all three hidden; set_ll_vis(2), for example, ends
     * with only ll1 visible.
     */
    private void set_ll_vis(int which_ll) {
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        if (which_ll == 1 || which_ll == 2) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }
        if (which_ll == 3) {
            ll3.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchHisAdd(SearchKeyEvent event) {
        SearchBean.ListBean listBean = new SearchBean.ListBean();
        listBean.title = event.getSearchText();
        add_history(listBean);
        get_flowlayout();
    }

    private List<SearchBean.ListBean> add_history(SearchBean.ListBean listBean) {
        // The fresh list is replaced at once by the stored one; the entry goes to index 0 so the
        // list stays newest first, the whole list is written back, and the stored copy is read
        // again as the result.
        flowBean = new ArrayList<>();
        flowBean = SearchCommManager.getInstance().get("search_history");
        flowBean.add(0, listBean);
        SearchCommManager.getInstance().Add("search_history", flowBean);
        return SearchCommManager.getInstance().get("search_history");
    }

    private List<SearchBean.ListBean> get_history() {
        flowBean = new ArrayList<>();
        // Falls back to an empty list when nothing is stored or the stored list is empty, so
        // callers can use size() and get() without a null check.
        if (SearchCommManager.getInstance().get("search_history") != null &&
                SearchCommManager.getInstance().get("search_history").size() > 0) {
            flowBean = SearchCommManager.getInstance().get("search_history");
        }
        return flowBean;
    }

    private void del_history() {
        // The key is removed only when it holds at least one entry.
        if (SearchCommManager.getInstance().get("search_history") != null &&
                SearchCommManager.getInstance().get("search_history").size() > 0) {
            SearchCommManager.getInstance().del("search_history");
        }
    }

    // Trims the history to its ten newest entries, keeping their order
    private List<SearchBean.ListBean> get_history20() {
        List<SearchBean.ListBean> mlist20 = new ArrayList<SearchBean.ListBean>();
        // Below ten entries nothing changes; otherwise indexes 9 down to 0 are collected and
        // re-added at the front after clearing, so with entries A..L (A newest) the loop collects
        // J, I, ... A and the re-adds leave A..J.
        if (get_history().size() >= 10) {
            for (int i = 9; i >= 0; i--) {
                mlist20.add(get_history().get(i));
            }
            del_history();
            for (SearchBean.ListBean lb : mlist20) {
                add_history(lb);
            }
        }
        // Reads storage again, so after a trim the tags show at most ten entries.
        return get_history();
    }

    private void get_flowlayout() {
        // This list is refilled by get_history inside get_history20 before the adapter uses it.
        flowBean = new ArrayList<>();
        final LayoutInflater mInflater = LayoutInflater.from(this);

        mFlowLayout.setAdapter(new TagAdapter<SearchBean.ListBean>(get_history20()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean.ListBean bean) {
                // Each tag is a new activity_search_tv view inflated against mFlowLayout without
                // attaching it, so it takes the flow layout's params while attachment is left to
                // the flow layout.
                TextView tv = (TextView) mInflater.inflate(R.layout.activity_search_tv, mFlowLayout, false);
                tv.setText(bean.title);
                return tv;
            }

        });
    }

    private void showInput(View view) {
        edit_query1.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideInput() {
        //关闭键盘
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void goSearch(String str) {
        // Null and "" both stop here with a toast; text made only of spaces is not empty and is
        // searched.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showLong("请输入搜索内容");
            return;
        }
        SearchBean.ListBean listBean = new SearchBean.ListBean();
        listBean.title = str;
        // The term is stored and the tags redrawn before the results screen opens, so it is
        // already listed when the user comes back.
        add_history(listBean);
        get_flowlayout();
        // The results screen is reached through an action string built from this app's package
        // name and gets the term under the same "search_key" extra this screen reads in setup.
        Intent intentStudy = new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.SearchActivity");
        intentStudy.putExtra("search_key", str);
        startActivity(intentStudy);
        BuriedPointUtils.setBuriedSearchResult("evetn_search_result", str, SearchListActivity.class.getName(), "cms", "", "", "", "");
    }

    @Override
    public void onDestroy() {
        hotPresenter.onDestory();
        // This pairs with the register in onCreate; without it the default bus would keep
        // referencing this activity after it closes.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setData2(String search_key) {
    }

    private void setData3(String search_key) {
        // Hides the keyboard, then asks for the category list with the stored user id and name,
        // which may be empty strings; the answer arrives in OnSearchSuccess.
        hideInput();
        titlePresenter.getSearch("/api/unisearch/api/search/category", "3519379523491604669", userId, username);
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void OnSearchSuccess(SearchtitleBean bean) {
        // Both lists are cleared before filling so they stay the same length; a null bean or empty
        // list gives zero tabs, and a list of {name "A", id "5"} and {name "B", id "8"} gives tabs
        // A and B, with page 1 loading id "8".
        mTitles.clear();
        mid.clear();
        viewPager.removeAllViews();
        if (null != bean) {
            if (bean.list.size() > 0) {
                for (int i = 0; i < bean.list.size(); i++) {
                    mTitles.add(bean.list.get(i).name);
                    mid.add(bean.list.get(i).id);
                }
            }
        }
        // Every page gets its query by the same rule as the Enter key: trimmed text, else trimmed
        // hint, else "".
        String content = "";
        String mykey = edit_query1.getText().toString().trim();
        String hint = edit_query1.getHint().toString().trim();
        if (TextUtils.isEmpty(mykey)) {
            if (!TextUtils.isEmpty(hint)) {
                content = hint;
            }
        } else {
            content = mykey;
        }
        // A new adapter is built on each response so the pages get the current query; tabLayout is
        // linked only after the adapter is set, so it reads the new titles.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), content);
        mAdapter.notifyDataSetChanged();
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void OnSearchtitleNodata(String msg) {

    }

    @Override
    public void OnSearchtitleFail(String msg) {

    }

    @Override
    public void OnSearchhotSuccess(GroupWordListBean bean) {
        for (GroupWordListBean.ResultBeanX p : bean.result) {
            if (p.channelName.contains("灯塔热词")) {

            } else if (p.channelName.contains("热门搜索")) {

            }
        }


    }

    @Override
    public void OnSearchhot1Success(GroupWordListBean1 bean) {
    }

    @Override
    public void OnSearchhotNodata(String msg) {

    }

    @Override
    public void OnSearchhotFail(String msg) {

    }

    @Override
    public void OnSearchRecommendSuccess(HotWordBean bean) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
    }

    @Override
    public void OnSearchRecommendNodata(String msg) {

    }

    @Override
    public void OnSearchRecommendFail(String msg) {

    }

    /**
     * Turns mTitles and mid into SearchDetailFragment pages; it reads the activity's lists
     * directly, so count, titles and ids follow whatever those lists hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String mcotent;

        public MyPagerAdapter(FragmentManager fm, String cotent) {
            super(fm);
            mcotent = cotent;
        }

        @Override
        public int getCount() {
            // mid must be at least as long as mTitles, or instantiateItem and getItem throw for
            // the last pages.
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class either reattaches a fragment the manager already holds for this
            // position or creates one through getItem; either way it then gets this position's id
            // and the adapter's query, so a reused fragment receives current values too.
            SearchDetailFragment f = (SearchDetailFragment) super.instantiateItem(container, position);
            Bundle args = new Bundle();
            args.putString("id", mid.get(position));
            args.putString("content", mcotent);
            f.setArguments(args);
            return f;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the manager has no fragment for this position yet; the new page is
            // built with the category id and query.
            return SearchDetailFragment.newInstance(mid.get(position), mcotent);
        }
    }
}
