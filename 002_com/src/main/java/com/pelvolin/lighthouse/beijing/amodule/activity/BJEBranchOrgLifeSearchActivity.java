/*
 * Searches branch activity news by keyword and lists the results in a paged recycler view that has
 * pull-to-refresh turned off. search checks the keyword, resets paging and loads page 1 in replace
 * mode; scrolling to the end loads mPage in append mode. Each success grows mPage until the
 * adapter holds as many items as the reply's count, then marks the list as finished. The adapter
 * is created on the first result and opens the detail screen for the tapped item.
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
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 支部风采搜索
 */

@ActivityParam(isShowToolBar = false)
public class BJEBranchOrgLifeSearchActivity extends BaseActivity {

    private BJEBranchOrgListNewsAdapter mRecyclerViewAdapter;
    private ZRecyclerView zRecyclerView;
    private ZEditTextWithClear etSearch;
    private ImageView ivReturn;
    private TextView tvSearch;

    /**
     * Next page to request; reset to 1 by each new search and raised only after a success that
     * leaves items unloaded.
     */
    private int mPage = 1;
    /**
     * Keyword of the last accepted search; load-more reuses it even if the text box has since
     * changed.
     */
    private String searchText;
    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        resizeHeaderLayout();
        initData();
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        //资源布局需考虑状态栏
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    private void initData() {
        etSearch = (ZEditTextWithClear) getView(R.id.et_search);
        ivReturn = (ImageView) getView(R.id.iv_return);
        tvSearch = (TextView) getView(R.id.tv_search);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        // No pull-down refresh, so the empty onRefresh below is never needed; only load-more is
        // wired.
        zRecyclerView.setIsRefreshEnabled(false);//不能刷新
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(this, R.layout.view_pullrecycler_empty);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends, fetching with the current mPage and the stored keyword.
                getDataFromServer(1, searchText);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Lets the keyboard's search key act like the search button; other actions go to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(View v) {
        String searchKey = etSearch.getText().toString();
        // An empty keyword only shows a toast and leaves the current results and paging unchanged.
        if (searchKey.length() > 0) {
            searchText = searchKey;
            mPage = 1;
            // Clears the finished flag from an earlier search so load-more works again for the new
            // keyword.
            zRecyclerView.setNoMore(false);
            getDataFromServer(0, searchText);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * @param type 0刷新，1加载更多
     */
    public void getDataFromServer(int type, String searchText) {
        // Type 0 replaces the adapter contents, type 1 appends; mPage is read here, before any
        // success raises it.
        requestTag[1] = BJEBranchApiMgr.getOrgLifeList("", searchText, mPage, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                setDataToRecyclerView(resObj.data, (type == 0));

                // Compares loaded items with the server total, e.g. with count 25, holding 10
                // moves mPage to the next page, and once 25 are held no more loads happen.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failure passes null to the adapter in the same replace-or-append mode as the
                // request.
                setDataToRecyclerView(null, (type == 0));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the load-more indicator after success or failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {

        // Created lazily on the first reply, so the click listener is set only once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {//支部活动详情
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                    // The detail screen gets the meeting id under "id" and a fixed title under
                    // "title".
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部活动详情");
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
