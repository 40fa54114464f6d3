/*
 * Runs a keyword news search and shows the results as a paged list, opening a video or article
 * screen when an item is tapped. A new search, from the button or the keyboard's search key, goes
 * through onSearchClick, which resets paging and calls requestSearch with loadType 0. Load-more
 * calls requestSearch with loadType 1 and the stored keyword. Each reply feeds showResults and
 * moves the shared page field forward, or marks the list finished when the server sends "-1".
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.adapter.NewsAdapter;
import com.pelvolin.lighthouse.util.ParamEncoder;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.SearchNewsApply;
import com.pelvolin.lighthouse.http.master.entity.SearchNewsReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

@ActivityConfig(fitStatusBar = false)
public class SearchActivity extends BaseActivity {

    private ImageView        backButton;
    private ZEditTextWithClear    searchEdit;
    private TextView         searchButton;
    private ZRecyclerView    recyclerView;
    /**
     * Kept as the server's string: "1" for each new search, then the reply's next_page after each
     * successful response.
     */
    private String           page    = "1";
    private NewsAdapter      adapter;
    /**
     * Last submitted non-empty keyword; load-more reuses it, so paging continues the same query
     * even if the edit box has changed since.
     */
    private String           keyword;
    private String           modeId;

    /**
     * loadType 0 means a new search and 1 means the next page; it picks the first-load branch in
     * showResults and limits the empty-result toast to new searches.
     */
    private void requestSearch(final int loadType, String keyword) {
        SearchNewsApply searchNewsApply = new SearchNewsApply();
        // Sent only when set; otherwise the request keeps its own default for modeId.
        if (modeId != null) {
            searchNewsApply.modeId = modeId;
        }
        searchNewsApply.page = page;
        // The raw edit-box text goes through ParamEncoder before being sent.
        searchNewsApply.search_text = ParamEncoder.encode(keyword);
        MasterHttpClient.post("https://api.portal.example/app/search.jspx", searchNewsApply, new HttpResponseCallback<SearchNewsReply>(SearchNewsReply.class, activity, "正在查询……") {
            @Override
            public void onFinish() {
                super.onFinish();
                recyclerView.h();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // Errors still reach showResults with null, so the adapter and click handling
                // exist even when the first search fails.
                showResults(null, loadType == 0);
            }

            @Override
            public void onSuccess(Response response, SearchNewsReply result) {
                if (loadType == 0 && (result.list_data == null || result.list_data.size() == 0)) {
                    ToastUtil.toastShort("搜索结果为空");
                }
                showResults(result.list_data, loadType == 0);
                // "-1" ends paging: setNoMore stops further load-more and page keeps its old
                // value; otherwise, e.g. next_page "3" after page "2", the next onLoadMore sends
                // "3".
                if ("-1".equals(result.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    page = result.next_page;
                }
            }
        });
    }

    /**
     * Builds the adapter and its click listener once, on the first reply; isFirstLoad then picks b
     * for a new search and a for a later page.
     */
    private void showResults(List<NewsBean> newsBeans, boolean isFirstLoad) {
        if (adapter == null) {
            adapter = new NewsAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean newsBean) {
                    // Video items pass only their id, which VideoPlayActivity reads as a string
                    // extra; every other item passes the whole NewsBean to NewsDetailActivity.
                    if ("1".equals(newsBean.media_type)) {
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    } else {
                        Intent it = new Intent(activity, NewsDetailActivity.class);
                        it.putExtra("data", newsBean);
                        startActivity(it);
                    }
                }
            });
        }
        if (isFirstLoad) {
            adapter.b(newsBeans);
        } else {
            adapter.a(newsBeans);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initHeader();
        initViews();
    }

    /**
     * The activity does not fit the status bar, so the header is padded down by the bar height and
     * made taller by the same amount, e.g. a 48px header with a 24px bar becomes 72px tall with
     * 24px top padding.
     */
    private void initHeader() {
        RelativeLayout rl_header = (RelativeLayout) findView(R.id.rl_header);
        int statusbarHeight = ScreenUtil.getStatusBarHeight(this);
        rl_header.setPadding(0, statusbarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = rl_header.getLayoutParams();
        layoutParams.height = layoutParams.height + statusbarHeight;
    }

    private void initViews() {
        searchEdit = (ZEditTextWithClear) findView(R.id.et_search);
        backButton = (ImageView) findView(R.id.tv_return);
        searchButton = (TextView) findView(R.id.tv_search);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(v);
            }
        });
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(false);
        recyclerView.d(false);
        // Only load-more does anything here; it asks for the page held in the page field.
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestSearch(1, keyword);
            }
        });
        // The keyboard's search action runs the same path as the button and consumes the event;
        // other actions return false so default handling continues.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty text only shows a toast; otherwise the keyword is stored, paging and the no-more flag
     * are reset before the request, and the keyboard is hidden.
     */
    private void onSearchClick(View v) {
        String keyword = searchEdit.getText().toString();
        if (keyword.length() > 0) {
            this.keyword = keyword;
            page = "1";
            recyclerView.setNoMore(false);
            requestSearch(0, keyword);
            ViewUtil.hideSoftInput(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空.");
        }

    }
}
