/*
 * Search screen for branch-life news. A keyword from the edit box, sent by the search button or
 * the keyboard's search action, goes to doSearch, which resets paging and calls loadNews. loadNews
 * requests one page and hands the items to showResults, which creates the adapter on first use and
 * either replaces or appends its data. Afterwards it either marks the list as having no more items
 * or advances page. The keyword and page fields carry the paging state between requests, and
 * tapping a result opens the detail screen with the item's meeting id.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.adapter3.OrgLifeNewsAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.branch.http.BranchRequests;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * 社区l支部生活搜索页(public org life search activity)
 */
@ActivityParam(isShowToolBar = false)
public class NewBrisaNixOrgLifeSearchActivity  extends BaseActivity {
    private ImageView returnButton;
    private TextView searchButton;
    private ZEditTextWithClear searchEdit;
    private String keyword;
    /**
     * Next page to request, starting at 1; doSearch resets it, and loadNews advances it only while
     * more items remain.
     */
    private int page = 1;
    private String[] requestHandles = new String[2];
    private ZRecyclerView recyclerView;
    private OrgLifeNewsAdapter adapter;

    /**
     * Wires the back, search and keyboard actions and sets up the result list; needs
     * setContentView to have run first, as onCreate ensures.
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
                doSearch(v);
            }
        });
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.K(false);
        recyclerView.L(false);
        recyclerView.F(this, R.layout.view_pullrecycler_empty);

        //软键盘搜索事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v);
                    return true;
                }
                return false;
            }
        });


    }

    private void doSearch(View v) {
        String content = searchEdit.getText().toString();
        // An empty box only shows a toast and leaves the previous keyword, page and results as
        // they were.
        if (content.length() > 0) {
            keyword = content;
            page = 1;
            // A new search clears the no-more state left by an earlier search, then asks for the
            // first page with resetFlag 0.
            recyclerView.setNoMore(false);
            loadNews(0, keyword);
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }


    /**
     * 设置算法，防止状态栏占用界面
     */
    private void adjustHeaderPadding() {
        // The header is pushed down by the status-bar height and grows by the same amount, so its
        // content keeps its own height; e.g. a 144 px header under a 72 px status bar becomes 216
        // px tall with 72 px of top padding.
        RelativeLayout searchLyaout=(RelativeLayout) getView(R.id.rl_header);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        searchLyaout.setPadding(0, statusBarHeight, 0, 0);
        searchLyaout.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_life_search);
        adjustHeaderPadding();
        initData();
    }

    /**
     * resetFlag 0 replaces the list with the reply and any other value appends to it; the keyword
     * parameter, not the field, is sent with the request.
     */
    public void loadNews(int resetFlag, String keyword) {

            requestHandles[1] = BranchRequests.getOrgLifeNewsList("", keyword,  page,  new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                @Override
                public void onSuccess(Response response, OrgLifeNewsListReply reply) {
                    showResults(reply.data, resetFlag == 0);

                    // Paging ends once the adapter holds at least the server's total count. E.g.
                    // with a count of 25 and pages of 10, 10 and 5 items, the third reply brings
                    // the adapter to 25 and sets no-more, while after two replies page has moved
                    // to 3.
                    int totalCount = adapter.getItemCount();
                    if (totalCount >= reply.count) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed request still goes through showResults, with null data and the same
                    // clear flag.
                    showResults(null, resetFlag == 0);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    recyclerView.W();
                }
            });


    }


    /**
     * The adapter is created on the first result, so it stays null until a request returns;
     * needClear picks setDatas over addDatas.
     */
    public void showResults(List<OrgLifeNewsListReply.OrgLifeNewsBean> data, boolean needClear) {
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLifeNewsListReply.OrgLifeNewsBean bean) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                        intent.putExtra("id",bean.meetingId);
                        intent.putExtra("title", "支部活动详情");
                        startActivity(intent);
                }
            });
        }

        if (needClear) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }


}
