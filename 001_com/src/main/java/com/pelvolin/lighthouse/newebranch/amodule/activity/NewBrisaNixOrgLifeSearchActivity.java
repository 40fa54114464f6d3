/*
 * Runs a keyword search over meetings and lists the results; tapping a result opens
 * NewBrisaNixOrgDetailActivity. search checks the input, resets paging and calls
 * loadSearchResults. That callback passes the page to showResults, then advances page or marks
 * that there is no more. bindViews turns off refresh and load-more on the list, so the shown code
 * loads only through search. The adapter is created on the first result.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.ZHttpRequestCallback;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.MAdapter;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.ui.adapter.SearchResultAdapter;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 描述 : 支部生活列表-搜索
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixOrgLifeSearchActivity extends BaseActivity {
    /**
     * Last submitted keyword. It is kept when a later search is rejected for empty input.
     */
    private String keyword;
    ZRecyclerView recyclerView;

    SearchResultAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset by each search and is increased after each
     * non-empty page.
     */
    int page = 1;
    private ImageView backButton;
    private ZEditTextWithClear searchEdit;
    private TextView searchButton;

    private void bindViews() {
        searchEdit = findView(R.id.et_search);
        backButton = findView(R.id.iv_return);
        searchButton = findView(R.id.tv_search);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsRefreshEnabled(false);
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard search action and the Enter key run search; event can be null
                // for keyboard actions. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
    }
    private void initHeader() {
        RelativeLayout rlHeader = findView(R.id.rl_header);
        // The toolbar is hidden through ActivityParam, so the header gets top padding equal to the
        // status bar height and grows by the same amount. A 150 px header with a 72 px status bar
        // becomes 222 px tall.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rlHeader.setPadding(0, statusBarHeight, 0, 0);
        rlHeader.getLayoutParams().height += statusBarHeight;
    }


    final void search(View v) {
        String inputKeyword = searchEdit.getText().toString();
        // Empty input shows a toast and keeps the previous keyword and results. Whitespace alone
        // counts as input.
        if (inputKeyword.length() > 0) {
            keyword = inputKeyword;
            page = 1;
            recyclerView.setNoMore(false); //重置没有更多
            // Offset 0 marks a fresh search, so its results replace the list.
            loadSearchResults(0, keyword);
            ViewUtil.hideKeyboard(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        initHeader();
        bindViews();
    }

    /**
     * Two slots; only index 1 is filled, by loadSearchResults.
     */
    private String[] requestHandles = new String[2];

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    /**
     * 加载搜索结果
     */
    public void loadSearchResults(int initOffset, String keyword) {
        // initOffset is only compared with 0. A zero value replaces the list instead of appending,
        // and suppresses the end-of-results toast. An empty page is still passed to showResults,
        // so a fresh search with no hits clears the list.
        requestHandles[1] = BrisaNixApi.searchOrgLife("", keyword, page,
                new ZHttpRequestCallback<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                    @Override
                    public void onSuccess(ZResponse<OrgLifeNewsListReply> response) {
                        if (response.isOk()) {
                            List<OrgLifeNewsListReply.OrgLifeNewsBean> data = response.getContent().data;
                            showResults(data, initOffset != 0);
                            if (data.size() > 0) {
                                page++;
                            } else {
                                recyclerView.setNoMore(true);
                                if (initOffset != 0) {
                                    ToastUtil.toastShort("已经加载全部啦！");
                                }
                            }
                        } else {
                            ToastUtil.toastShort(response.reason);
                        }
                    }
                });
    }


    /**
     * The adapter is built on the first call. Its click handler reads the tapped bean and passes
     * meetingName as "title" and meetingId as "id", which the detail screen needs to load.
     */
    public void showResults(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new SearchResultAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mActivity, NewBrisaNixOrgDetailActivity.class);
                    OrgLifeNewsListReply.OrgLifeNewsBean orgLifeNewsBean = adapter.getData(pos);
                    String title = orgLifeNewsBean.meetingName;
                    bundle.putString("title", title);
                    bundle.putString("id", orgLifeNewsBean.meetingId);
                    bundle.putBoolean("actionAllowed", true);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }

    }
}
