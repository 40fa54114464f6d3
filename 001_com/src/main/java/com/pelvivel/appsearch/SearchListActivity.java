/*
 * Search entry screen: it shows the saved search history, a popular-search list, a recommended tag
 * cloud and a tabbed pager of category results, and each search path ends in goSearch. Setup reads
 * the saved user and the incoming search_key extra, binds views, wires listeners, then asks
 * presenters for hot words. Those results come back through the view callbacks below and fill
 * mAdapter2 and tuijian_flowlayout. History is kept by SearchCommManager under "search_history".
 * add_history, del_history and get_history20 change it, and get_flowlayout runs after each change
 * to redraw both history widgets.
 */
package com.pelvivel.appsearch;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appsearch.part1.searchhuancun.SearchCommManager;
import com.pelvivel.appsearch.part2.SearchHistoryAdapter;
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

import event.SearchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener and as the view for three presenters, so network results arrive
 * in the On...Success, Fail and Nodata methods below rather than as return values.
 */
public class SearchListActivity extends SlbBase implements View.OnClickListener, SearchtitleView, SearchHotWordView, SearchRecommendWordView {

    private LinearLayout searchPanel;
    private LinearLayout keywordPanel;
    private TagFlowLayout mFlowLayout, tuijian_flowlayout;

    private RecyclerView recyclerView2;

    private SearchKeyListAdapter mAdapter2;
    private SearchHistoryAdapter historyAdapter;
    private String search_key;

    private LinearLayout resultPanel;
    private XRecyclerView recyclerView3;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    SearchHotWordPresenter hotPresenter;
    SearchTitlePresenter titlePresenter;
    SearchRecommendWordPresenter recommendPresenter;

    /**
     * These stay empty strings when no saved user info exists; setData3 sends them with the
     * category request either way.
     */
    private String username = "";
    private String userId = "";

    private List<SearchBean> mList;

    private int focus = 0;

    private TextView tv_del2;
    private ImageView tv_canel2, iv_clear;
    private TextView tvSearch2;
    private EditText edit_query1;
    private SimpleMarqueeView marqueeView3;

    /**
     * Scratch reference to the history list; add_history and get_history each reassign it to
     * whatever the manager returns.
     */
    private ArrayList<SearchBean.ListBean> flowBean;
    private RecyclerView rcyHistory;

    /**
     * mTitles and mid are filled in step by OnSearchSuccess, so index i of each describes the same
     * tab; MyPagerAdapter reads both by position and sizes itself from mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<String> mid = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; between the two, searchHisAdd
        // receives SearchEvent posts.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // User info is read from MMKV under "userInfo"; if it is absent or has no result, username
        // and userId keep their empty defaults.
        FgrxxBean info = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (info != null && info.getResult() != null) {
            username = info.getResult().getUsername();
            userId = info.getResult().getUserId();
        }
        search_key = getIntent().getStringExtra("search_key");
        // The order matters: onclick and donetwork use views and adapters (mAdapter2,
        // historyAdapter, marqueeView3) that only exist after findview has bound them.
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        marqueeView3.setVisibility(View.GONE);
        edit_query1.setVisibility(View.VISIBLE);
        // Type 1 shows the history and keyword panels and hides the result panel.
        set_ll_vis(1);
        // The search_key extra only becomes the hint, not typed text, so Enter on an empty field
        // still searches it.
        if (!TextUtils.isEmpty(search_key)) {
            edit_query1.setHint(search_key);
        }
        get_flowlayout();
        mList = new ArrayList<>();

        titlePresenter = new SearchTitlePresenter();
        // Each presenter is given this activity as its view before any request is made, so its
        // results reach the callbacks below.
        titlePresenter.onCreate(this);

        hotPresenter = new SearchHotWordPresenter();
        hotPresenter.onCreate(this);
        // The first request's result reaches OnSearchhotSuccess and fills the popular-search list;
        // the second reaches OnSearchhot1Success and fills the recommended tag cloud.
        hotPresenter.gethotSearch("/api/index/v1/app/org/channel/list", FsHttpUrls.INSTANCE.getSearch_Hot_Words());
        hotPresenter.gethotSearch1("/api/index/v1/app/org/channel/list/hx", "3");

        recommendPresenter = new SearchRecommendWordPresenter();
        recommendPresenter.onCreate(this);
    }

    private void findview() {
        tv_del2 = findViewById(R.id.tv_del2);
        tv_canel2 = findViewById(R.id.tv_canel2);
        marqueeView3 = findViewById(R.id.marqueeView3);
        edit_query1 = findViewById(R.id.edit_query1);
        tvSearch2 = findViewById(R.id.tv_search2);
        searchPanel = findViewById(R.id.ll1);
        mFlowLayout = findViewById(R.id.id_flowlayout);
        tuijian_flowlayout = findViewById(R.id.tuijian_flowlayout);
        keywordPanel = findViewById(R.id.ll2);
        recyclerView2 = findViewById(R.id.recycler_view2);
        resultPanel = findViewById(R.id.ll3);
        recyclerView3 = findViewById(R.id.recycler_view3);
        rcyHistory = findViewById(R.id.rcy_history);
        iv_clear = findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        // A one-column vertical grid, which lays out like a plain list, holding the popular-search
        // items appended in OnSearchhotSuccess.
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        mAdapter2 = new SearchKeyListAdapter(R.layout.activity_search_list_item2);
        recyclerView2.setAdapter(mAdapter2);

        recyclerView3.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));

        historyAdapter = new SearchHistoryAdapter();
        // History entries are shown two per row here, while mFlowLayout shows the same entries as
        // wrapping tags.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rcyHistory.setLayoutManager(manager);
        rcyHistory.setAdapter(historyAdapter);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
    }

    private void get_flowlayout() {
        flowBean = new ArrayList<>();

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Both history widgets are rebuilt from get_history20, which also trims storage to ten
        // entries; the second call below therefore sees at most ten items.
        mFlowLayout.setAdapter(new TagAdapter<SearchBean.ListBean>(get_history20()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean.ListBean bean) {
                TextView view = (TextView) mInflater.inflate(R.layout.activity_search_tv,
                        mFlowLayout,
                        false);
                view.setText(bean.title);
                return view;
            }
        });


        historyAdapter.setNewData(get_history20());
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry searches its title again, which also moves a new copy of
                // it to the front of the history.
                SearchBean.ListBean test = historyAdapter.getItem(position);
                goSearch(test.title);
            }
        });

    }

    /**
     * Builds the result tabs: one SearchDetailFragment per entry in mid, each given that entry's
     * id and the shared search text.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String mcotent;

        public MyPagerAdapter(FragmentManager fm, String mcotent) {
            super(fm);
            this.mcotent = mcotent;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Arguments are set again each time the pager instantiates a page, so a fragment the
            // manager hands back by tag also gets the current mid entry and content.
            SearchDetailFragment fragment = (SearchDetailFragment) super.instantiateItem(container, position);
            Bundle bundle = new Bundle();
            bundle.putString("id", mid.get(position));
            bundle.putString("content", mcotent);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // mTitles and mid always have the same size after OnSearchSuccess, so any position
            // below this count is valid for both.
            return mTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return SearchDetailFragment.newInstance(mid.get(position), mcotent);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private void onclick() {
        tvSearch2.setOnClickListener(this);
        tv_del2.setOnClickListener(this);
        tv_canel2.setOnClickListener(this);
        edit_query1.addTextChangedListener(mTextWatcher);
        edit_query1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event != null) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            // Only the key-up of Enter is consumed (returns true); the key-down
                            // and all other keys return false and keep their default handling.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                // Search the typed text, or the hint when nothing was typed
                                String s = edit_query1.getText().toString().trim();
                                String hint = edit_query1.getHint().toString().trim();
                                if (TextUtils.isEmpty(s)) {
                                    if (!TextUtils.isEmpty(hint)) {
                                        goSearch(hint);
                                    }
                                } else {
                                    goSearch(s);
                                }


                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Tags are built from the same trimmed history list, so the adapter item at the
                // tapped position is the matching history entry.
                SearchBean.ListBean item =
                    (SearchBean.ListBean) mFlowLayout.getAdapter().getItem(position);
                goSearch(item.title);
                return true;
            }
        });

        tuijian_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                GroupWordListBean1.ResultBean item =
                        (GroupWordListBean1.ResultBean)tuijian_flowlayout.getAdapter().getItem(position);
                // The hot-word event is logged before goSearch starts the next activity.
                BuriedPointUtils.BuriedLighthouseHotWords(item.getTitle(), SearchListActivity.class.getName(),
                        "cms", "",
                        "", "",
                        "");
                goSearch(item.getTitle());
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
                GroupWordListBean.ResultBeanX.ResultBean item =
                    mAdapter2.getItem(position);
                // A popular-search item opens its content directly instead of running a text
                // search, then logs the popular-search event with the item's channel and title.
                StartOldAppUtil.INSTANCE.startNewsAct(SearchListActivity.this, item);
                BuriedPointUtils.BuriedPopularSearches(
                        SearchListActivity.class.getName(),
                        "cms",
                        item.channel_id, item.title,
                        "cms\u56fe\u6587", item.channel_name_parent);
            }

        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_canel2) {
            onBackPressed();
        } else if (id == R.id.tv_search2) {
            // The typed text is passed as is, untrimmed and without falling back to the hint as
            // the Enter key does; goSearch rejects only an empty string.
            goSearch(edit_query1.getText().toString());
        } else if (id == R.id.tv_del2) {
            del_history();
            // The history is redrawn right after deletion so both widgets show the emptied state.
            get_flowlayout();
        } else if (id == R.id.iv_clear) {
            // Emptying the text fires the watcher, which hides this clear button again.
            edit_query1.setText("");
        }
    }

    private void showInput(View v) {
        // Moves focus to the search field, then asks the input manager to hide the soft keyboard
        // for the focused window.
        edit_query1.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideInput() {
        // The focus check keeps getWindowToken from being called on a null view when nothing holds
        // focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void setData2(String search_key) {

    }

    /**
     * Hides the keyboard, then requests the result categories with the fixed category id and the
     * saved user; the reply arrives in OnSearchSuccess, which rebuilds the tabs. The search_key
     * argument is not sent.
     */
    private void setData3(String search_key) {
        hideInput();
        titlePresenter.getSearch("/api/unisearch/api/search/category",
                "3519379523491604669", userId, username);
    }

    private void goSearch(String search_key) {
        // An empty key shows a toast and stops, so it reaches neither the history nor the next
        // screen.
        if (TextUtils.isEmpty(search_key)) {
            ToastUtils.showLong("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
            return;
        }
        SearchBean.ListBean bean = new SearchBean.ListBean();
        bean.title = search_key;
        // The key is stored first and the history views redrawn, so on return the entry is already
        // at the front.
        add_history(bean);
        get_flowlayout();

        // The target activity is found by an action string made from this app's package name plus
        // a fixed suffix, and receives the key as the "search_key" extra.
        Intent pagerIntent = new Intent(AppUtils.getAppPackageName() +
                ".hs.act.dt.SearchActivity");
        pagerIntent.putExtra("search_key", search_key);
        this.startActivity(pagerIntent);
        BuriedPointUtils.setBuriedSearchResult("evetn_search_result",
                search_key,
                SearchListActivity.class.getName(),
                "cms", "", "","","");
    }


    // type 1 or 2 shows the history and hot-word panels, type 3 shows the result panel
    private void set_ll_vis(int type) {
        // All three panels are hidden first, so a type other than 1, 2 or 3 leaves none of them
        // visible.
        searchPanel.setVisibility(View.GONE);
        keywordPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.GONE);
        if (type == 1 || type == 2) {
            searchPanel.setVisibility(View.VISIBLE);
            keywordPanel.setVisibility(View.VISIBLE);
        }
        if (type == 3) {
            resultPanel.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is only shown while there is text
            String trim = s.toString().trim();
            if (!trim.isEmpty()) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchHisAdd(SearchEvent event) {
        // Runs on the main thread because get_flowlayout changes views; each event adds the
        // event's title as a new front entry.
        SearchBean.ListBean his = new SearchBean.ListBean();
        his.title = event.getTitle();
        add_history(his);
        get_flowlayout();
    }

    /**
     * Puts an entry at the front of the search history.
     *
     * @param search_key the entry to add
     * @return the stored history
     */
    private List<SearchBean.ListBean> add_history(SearchBean.ListBean search_key) {
        // The same title searched twice is stored twice: nothing checks for duplicates before
        // inserting at index 0.
        flowBean = new ArrayList<>();

        flowBean = SearchCommManager.getInstance().get("search_history");
        flowBean.add(0, search_key);
        // The list is stored back and then read again, so the return value is what the manager
        // holds after the write.
        SearchCommManager.getInstance().Add("search_history", flowBean);

        return SearchCommManager.getInstance().get("search_history");
    }

    /**
     * Clears the search history.
     */
    private void del_history() {
        // The manager is asked to delete only when the stored list exists and is non-empty.
        if (SearchCommManager.getInstance().get("search_history") != null && SearchCommManager.getInstance().get("search_history").size() > 0) {
            SearchCommManager.getInstance().del("search_history");
        }

    }

    /**
     * Returns the stored search history.
     *
     * @return the history, empty when none is stored
     */
    private List<SearchBean.ListBean> get_history() {
        // With nothing stored this returns a fresh empty list, so callers can call size() without
        // a null check.
        flowBean = new ArrayList<>();
        if (SearchCommManager.getInstance().get("search_history") != null && SearchCommManager.getInstance().get("search_history").size() > 0) {
            flowBean = SearchCommManager.getInstance().get("search_history");
        }
        return flowBean;
    }


    // Trims the stored history to its ten most recent entries
    private List<SearchBean.ListBean> get_history20() {
        ArrayList<SearchBean.ListBean> his = new ArrayList<>();
        // Example with twelve entries h0..h11 (h0 newest): his becomes h9, h8 … h0, storage is
        // cleared, and re-adding each at the front ends with h0 first, leaving h0..h9 in their
        // earlier order. Exactly ten entries take the same path and come out unchanged.
        if (get_history().size() >= 10) {
            for (int i = 9; i >= 0; i--) {
                his.add(get_history().get(i));
            }
            del_history();
            for (SearchBean.ListBean item : his) {
                add_history(item);
            }
        }

        return get_history();
    }

    @Override
    public void OnSearchhotSuccess(GroupWordListBean hotList) {
        // Each group is checked by channel name: groups containing the first escaped text are
        // dropped, those containing the second append their items, and all others are ignored.
        for (GroupWordListBean.ResultBeanX item : hotList.result) {
            if (item.channelName.contains("\u706f\u5854\u70ed\u8bcd")) {
                // lighthouse hot words are skipped
            } else if (item.channelName.contains("\u70ed\u95e8\u641c\u7d22")) {
                // addData appends, so a second successful response adds its items after the first
                // rather than replacing them.
                mAdapter2.addData(item.result);
            }
        }
    }

    @Override
    public void OnSearchhotFail(String error) {
    }

    @Override
    public void OnSearchhotNodata(String error) {

    }

    @Override
    public void OnSearchhot1Success(GroupWordListBean1 hotList1) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The tag cloud is replaced as a whole on each success, and tag clicks read items back
        // from this adapter by position.
        tuijian_flowlayout.setAdapter(new TagAdapter<GroupWordListBean1.ResultBean>(hotList1.getResult()) {
            @Override
            public View getView(FlowLayout parent, int position, GroupWordListBean1.ResultBean bean) {
                TextView view = (TextView) mInflater.inflate(R.layout.activity_search_tv,
                        tuijian_flowlayout,
                        false);
                view.setText(bean.getTitle());

                return view;
            }
        });
    }


    @Override
    public void OnSearchSuccess(SearchtitleBean ss) {
        mTitles.clear();
        mid.clear();
        // Both lists are cleared before refilling, so the tabs show only this response; a null or
        // empty list leaves zero tabs.
        viewPager.removeAllViews();

        if (ss != null && ss.list.size() > 0) {
            for (int i = 0; i < ss.list.size(); i++) {
                mTitles.add(ss.list.get(i).name);
                mid.add(ss.list.get(i).id);
            }
        }

        String trim = edit_query1.getText().toString().trim();
        String search_key = edit_query1.getHint().toString().trim();
        String content = "";
        // The pager's search text is the typed text when present, else the hint, else "": typed ""
        // with hint "news" gives "news".
        if (TextUtils.isEmpty(trim)) {
            if (!TextUtils.isEmpty(search_key)) {
                content = search_key;
            }
        } else {
            content = trim;
        }
        // A new adapter is set on each response and the tab layout rebound, so the tab titles
        // follow the rebuilt mTitles.
        PagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), content);
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void OnSearchtitleFail(String message) {
    }

    @Override
    public void OnSearchtitleNodata(String message) {
    }

    @Override
    public void OnSearchRecommendSuccess(HotWordBean hotList) {
        LayoutInflater mInflater = LayoutInflater.from(this);
    }

    @Override
    public void OnSearchRecommendFail(String error) {
    }

    @Override
    public void OnSearchRecommendNodata(String error) {
    }

    @Override
    public void onDestroy() {
        // The presenter is released before unregistering from EventBus and before the base class
        // tears down.
        hotPresenter.onDestory();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getIdentifier() {
        return null;
    }


}
