/*
 * Searches service activities by keyword and lists the results in pages. The search button or the
 * keyboard's search action resets to page 1 and loads the first page; reaching the end of the list
 * loads the next one. Each request posts the page number, a fixed page size of 10, the user's org
 * code and id, and the keyword. getDataFromServer's type decides the outcome: 0 replaces the list
 * and 1 appends to it. requestSeq lets only the newest reply change the list, and a failed page
 * load steps page back. Tapping a row opens BJEBranchServiceDetailActivity for that meeting.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgListNewsAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * No toolbar is shown, so the custom header in resizeHeaderLayout makes room for the status bar
 * itself.
 */
@ActivityParam(isShowToolBar = false)
public class BJEBranchServiceSearchActivity extends BaseActivity {
    private BJEBranchOrgListNewsAdapter mRecyclerViewAdapter;
    private ZEditTextWithClear  etSearch;
    private ImageView           ivReturn;
    private TextView            tvSearch;

    private String searchText;
    /**
     * 1-based page number, shared by search, the load-more listener and the error rollback.
     */
    private int page = 1;
    private String modeId;
    private ZRecyclerView zRecyclerView;

    /**
     * Two slots, but only index 1 is written here, by each list request.
     */
    private String[] requestTag = new String[2];

    /**
     * Increases with every list request, so only the latest request's result is shown.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);
        resizeHeaderLayout();
        initData();
    }

    /**
     * Extends the header under the status bar. Its height grows by the status bar height, and the
     * same amount becomes top padding. For example, a 150px header with a 60px status bar becomes
     * 210px tall, and its content starts 60px down.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    private void initData() {
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        ivReturn = (ImageView) getView(R.id.iv_return);
        tvSearch = (TextView) getView(R.id.tv_search);

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(view);
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // Pull-to-refresh is turned off, so new searches only start from search(). The listener's
        // load-more path supplies the later pages.
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                zRecyclerView.setNoMore(false);
                getDataFromServer(0, searchText);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request goes out, and onError undoes it if
                // this load fails.
                page++;
                getDataFromServer(1, searchText);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. Returning false for any other action
                // leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search(textView);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(View v) {
        String str = etSearch.getText().toString();
        // An empty box shows a toast and leaves the current results and page untouched. Only
        // length is checked, so a box of spaces is still sent.
        if (str.length() > 0) {
            searchText = str;
            page = 1;
            zRecyclerView.setNoMore(false);
            getDataFromServer(0, searchText);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    public void getDataFromServer(final int type, String searchText) {
        // Each request takes a new sequence number, and its callbacks compare it with requestSeq
        // before changing anything.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("orgCode", "" + BJUserMgr.getOrgCode());
        params.put("branchId", "" + BJUserMgr.getOrgId());
        params.put("meetingName", "" + searchText);
        params.put("identity", "0");
        params.put("classificationType", "");

        // Posts the parameters as JSON. Only the latest tag is kept, since slot 1 is overwritten
        // by every request.
        requestTag[1] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_SERVICE_LIST, params,
                new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                        // Drops replies that were overtaken. If request 3 answers after request 4
                        // has started, seq 3 != 4 and the list is left as request 4 will set it.
                        if (seq != requestSeq) {
                            return;
                        }
                        setDataToRecyclerView(resObj.data, type == 0);
                        // Paging stops once the adapter holds the server's total. For example,
                        // with count 23, pages of 10, 10 and 3 reach 23 and noMore is set.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed load-more steps page back so the next scroll asks for the same
                        // page again: a failure on page 3 sets page to 2, and the next onLoadMore
                        // requests page 3.
                        if (type == 1) {
                            page--;
                        }
                        // Passes null as the data, replacing the list after a failed new search or
                        // appending after a failed load-more.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        // Runs without the sequence check, so every reply, stale or not, ends the
                        // loading indicator.
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * The adapter and its row click listener are created on the first reply. After that, isClear
     * decides between replacing the rows (setDatas) and appending to them (addDatas).
     */
    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BJEBranchServiceDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title","服务活动详情");
                    startActivity(intent);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
