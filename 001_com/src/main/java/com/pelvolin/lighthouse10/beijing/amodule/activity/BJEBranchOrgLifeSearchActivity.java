/*
 * Runs a keyword search over branch activity entries and shows the results as a list. The search
 * button and the keyboard's search action both call search(). search() resets the page to 1 and
 * requests one page through BrisaNixApi.getOrgLifeNewsList with an empty first argument. The
 * callback passes rows to showResults, which replaces or appends them, and then either marks the
 * list complete or advances page. Tapping a row opens the detail screen for that meetingId.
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
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import adapter.OrgLifeNewsAdapter;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * The toolbar is off because the layout has its own header, which initHeader places below the
 * status bar.
 */
@ActivityParam(isShowToolBar = false)
public class BJEBranchOrgLifeSearchActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ZEditTextWithClear searchEdit;
    private ImageView returnButton;
    private TextView searchButton;
    private OrgLifeNewsAdapter adapter;
    /**
     * A 1-based page number sent with each request. It is reset by every new search and increased
     * only after a successful response that leaves items to fetch.
     */
    private int page = 1;
    private String keyword;
    private String[] calls = new String[2];


    /**
     * Runs after setContentView and initHeader in onCreate. The button and the keyboard action
     * share search().
     */
    private void initData() {
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        returnButton = (ImageView) getView(R.id.iv_return);
        searchButton = (TextView) getView(R.id.tv_search);
        returnButton.setOnClickListener(new View.OnClickListener() {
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
        recyclerView.F(this, R.layout.view_pullrecycler_empty);//没有数据时显示的空视图的layoutId

        // Only IME_ACTION_SEARCH is consumed; other editor actions return false and keep their
        // default handling.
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
     * The header gains the status bar height both as top padding and as extra height, so its
     * content area keeps its size. For example, 48 px plus a 24 px status bar gives 72 px. A
     * second call would add the height again.
     */
    private void initHeader() {
        RelativeLayout header = (RelativeLayout) getView(R.id.rl_header);
        int height = ScreenUtil.getStatusBarHeight(this);
        header.setPadding(0, height, 0, 0);
        header.getLayoutParams().height = header.getLayoutParams().height + height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);

        initHeader();
        initData();
    }

    /**
     * 搜索
     *
     * @param view 触发搜索的 View，用于隐藏软键盘
     */
    private void search(View view) {
        String kw = searchEdit.getText().toString();

        // An empty keyword shows a toast and leaves page, keyword and the list unchanged.
        if (kw.length() > 0) {
            keyword = kw;
            // Resetting page and the no-more flag makes each new keyword start from the first
            // page, and loadMore 0 replaces the old rows.
            page = 1;
            recyclerView.setNoMore(false);
            requestData(0, keyword);
            KeyBoardUtil.closeKeybord(view.getContext(), view);

        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * 展示结果
     *
     * @param data 支部活动列表
     */
    public void showResults(List<OrgLifeNewsListReply.OrgLifeNewsBean> data, boolean forceRefesh) {
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View v, int position, OrgLifeNewsListReply.OrgLifeNewsBean datasBean) {
                    //跳转详情
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                    intent.putExtra("id", datasBean.meetingId);
                    intent.putExtra("title", "支部活动详情");
                    startActivity(intent);
                }
            });

        }
        if (forceRefesh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }


    /**
     * 请求数据
     *
     * @param loadMore 为 0 时刷新列表，否则追加数据
     */
    public void requestData(final int loadMore, String searchKey) {
        // Sends the current page. When the adapter already holds response.count items or more, the
        // list is marked complete; otherwise page is advanced. For example, 10 shown of 25 makes
        // page 2. On error, showResults receives null.
        calls[1] = BrisaNixApi.getOrgLifeNewsList("", searchKey, page, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response call, OrgLifeNewsListReply response) {
                showResults(response.data, loadMore == 0);
                if (adapter.getItemCount() >= response.count) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                showResults(null, loadMore == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });

    }

}
