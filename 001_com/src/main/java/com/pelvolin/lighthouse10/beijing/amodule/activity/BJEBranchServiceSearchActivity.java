/*
 * A toolbar-less search screen for service activities, with its header padded down by the status
 * bar height. A non-empty keyword, entered from the search button or the keyboard's search action,
 * resets to page 1 and requests the list. Pull-to-refresh and load-more reuse the stored keyword
 * with the current pageNo. Each list request gets a sequence number, and responses from older
 * requests are dropped. Results go to an adapter created on the first showList, and tapping an
 * item opens the detail screen with that meeting's id.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import app.brisanix.api.UserInfoHolder;
import adapter.OrgLifeNewsAdapter;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

@ActivityParam(isShowToolBar = false)
public class BJEBranchServiceSearchActivity extends BaseActivity {

    /**
     * 1-based. It is raised before a load-more request and lowered again if that request fails, so
     * a retry asks for the same page.
     */
    private int pageNo = 1;

    private ZRecyclerView recyclerView;
    private OrgLifeNewsAdapter adapter;

    private ZEditTextWithClear searchEdit;
    private ImageView backButton;
    private TextView searchButton;

    /**
     * Set only when search accepts the input; refresh and load-more send this stored value.
     */
    private String keyword;

    /**
     * loadList stores the latest list-request handle in slot 1.
     */
    private String[] requestHandles = new String[2];

    /**
     * Increases with every list request, so only the latest request's result is shown.
     */
    private int requestSeq;

    private void initData() {
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        backButton = (ImageView) getView(R.id.iv_return);
        searchButton = (TextView) getView(R.id.tv_search);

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

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.K(false);
        recyclerView.L(false);
        recyclerView.F(this, R.layout.view_pullrecycler_empty);
        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onLoadMore() {
                // This page increment is undone in loadList's onError when the load-more request
                // fails.
                pageNo = pageNo + 1;
                loadList(1, keyword);
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                // A new first-page load clears the no-more flag, which onSuccess may have set on
                // an earlier page.
                recyclerView.setNoMore(false);
                loadList(0, keyword);
            }
        });


        //软键盘点击事件监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化状态栏
     */
    private void initHeader() {
        // The top padding and the layout-params height both grow by the status bar height, so the
        // header keeps its content height while its content sits below the status bar.
        RelativeLayout headerView = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        headerView.setPadding(0, statusBarHeight, 0, 0);
        headerView.getLayoutParams().height += statusBarHeight;
    }

    private void search(View v) {
        // This local shadows the field. An empty input only shows a toast and leaves the field,
        // page and list untouched. Whitespace-only input counts as non-empty.
        String keyword = searchEdit.getText().toString();
        if (keyword.length() > 0) {
            this.keyword = keyword;
            pageNo = 1;
            recyclerView.setNoMore(false);
            loadList(0, this.keyword);
            // The keyboard is closed only after a request has been sent.
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * @param type 0 首页或下拉刷新，1 加载更多
     */
    public void loadList(final int type, String keyword) {
        // Suppose a search sends seq 3 and a refresh sends seq 4 before seq 3 answers. When seq 3
        // arrives, 3 != 4, so its success and error handling are both skipped. onFinished still
        // runs for every request.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        // The page size is fixed at 10, and every value is sent as a string; "" + converts the
        // ids.
        params.put("pageSize", "10");
        params.put("orgCode", "" + UserInfoHolder.getUserCode());
        params.put("branchId", "" + UserInfoHolder.getOrgId());
        params.put("meetingName", "" + keyword);
        params.put("identity", "" + "0");
        params.put("classificationType", "");
        String s = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_SERVICE_LIST, params, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response call, OrgLifeNewsListReply reply) {
                if (seq != requestSeq) {
                    return;
                }
                showList(reply.data, type == 0);
                // Paging stops once the adapter holds the server's total. For example, a count of
                // 25 after pages of 10, 10 and 5 gives 25 >= 25.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (seq != requestSeq) {
                    return;
                }
                // A failed load-more rolls back the page counter. A failed first page or refresh
                // calls setDatas(null), while a failed load-more calls addDatas(null).
                if (type == 1) {
                    pageNo = pageNo - 1;
                }
                showList(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
        requestHandles[1] = s;
    }

    public void showList(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isRefresh) {
        // Created on the first result, so the adapter and its click listener are set up once and
        // reused.
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLifeNewsListReply.OrgLifeNewsBean orgLifeNewsBean) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BJEBranchServiceDetailActivity.class);
                    // The detail screen finishes immediately if this meetingId is null.
                    intent.putExtra("id", orgLifeNewsBean.meetingId);
                    intent.putExtra("title", "服务活动详情");
                    startActivity(intent);
                }
            });
        }
        // A refresh or new search replaces the list; load-more appends to it.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);
        // initHeader adjusts the header before initData binds the search views and listeners.
        initHeader();
        initData();
    }
}
