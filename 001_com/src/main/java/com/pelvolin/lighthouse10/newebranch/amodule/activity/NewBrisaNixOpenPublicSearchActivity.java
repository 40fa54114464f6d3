/*
 * Searches public notices by keyword and lists the results page by page. The search button and the
 * keyboard's search action both call search, which stores the keyword, resets page and calls
 * requestSearch. requestSearch passes each result to showResults, then either marks the list
 * complete or advances page for the next request. The adapter and its click handler are created on
 * the first result. Tapping an item that has an announcement id marks it with status 1 and opens
 * the detail screen.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter3.PublicNoticeAdapter;

import app.branch.http.BranchRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * 党务公示搜索结果
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixOpenPublicSearchActivity extends BaseActivity {
    private PublicNoticeAdapter adapter;
    private ZRecyclerView recyclerView;
    private ZEditTextWithClear searchEdit;
    private ImageView backButton;
    private TextView searchButton;
    /**
     * The next page to request. It is set to 1 by each new search and advanced only while results
     * remain.
     */
    private int page = 1;
    /**
     * The last non-empty search text.
     */
    private String keyword;



    private void initData() {
        searchEdit = getView(R.id.et_search);
        backButton = getView(R.id.iv_return);
        searchButton = getView(R.id.tv_search);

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

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.K(false);
        recyclerView.L(false);
        recyclerView.F(this, R.layout.view_pullrecycler_empty);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and returning true consumes it. Other
                // actions return false and are not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The status-bar height is added both as top padding and to the header's height, so the
     * header's content keeps its size below the status bar. For example, a 24 px status bar on a
     * 48 px header gives 72 px with 24 px of padding.
     */
    private void initStatusBarPadding() {
        RelativeLayout headerLayout = getView(R.id.rl_header);
        int sbh = ScreenUtil.getStatusBarHeight(this);
        headerLayout.setPadding(0, sbh, 0, 0);
        headerLayout.getLayoutParams().height += sbh;
    }

    private void search(View v) {
        String searchKey = searchEdit.getText().toString();
        // Empty text shows a toast and sends no request. The text is not trimmed, so input of only
        // spaces is still searched.
        if (searchKey.length() > 0) {
            keyword = searchKey;
            page = 1;
            recyclerView.setNoMore(false);
            requestSearch(0, keyword);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * The first call creates the adapter and its click listener. isRefresh replaces the adapter's
     * items; otherwise the list is appended.
     */
    public void showResults(List<OpenPublicReply.DataBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new PublicNoticeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View v, int pos, OpenPublicReply.DataBean data) {
                    if (!TextUtils.isEmpty(data.announcementId)) {
                        // Items without an announcement id are ignored. Setting status to 1 before
                        // notifyDataSetChanged redraws the tapped row with its new status.
                        data.status = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.announcementId);
                        bundle.putString("type", "0");
                        bundle.putString("title", "党务公开详情");
                        // The detail screen receives the bundle under the key "data", with the id,
                        // type "0" and a title.
                        ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        initStatusBarPadding();
        initData();
    }

    public void requestSearch(final int mode, final String keyword) {
        requests[1] = BranchRequests.searchBranchNews(page, keyword, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response call, OpenPublicReply response) {
                // Mode 0 replaces the list; any other mode appends to it.
                showResults(response.data, mode == 0);

                // This decides the paging. For example, with response.count 25 and 10 items held
                // after the first page, page becomes 2. Once 25 items are held, no-more is set and
                // page stays where it is.
                if (adapter.getItemCount() >= response.count) {
                    recyclerView.setNoMore(true);
                } else {
                    page += 1;
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // On error, showResults still runs with a null list, in the same replace or append
                // mode as the request.
                showResults(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * Slot 1 holds the id of the latest search request, and each search overwrites it.
     */
    private String requests[] = new String[2];
}
