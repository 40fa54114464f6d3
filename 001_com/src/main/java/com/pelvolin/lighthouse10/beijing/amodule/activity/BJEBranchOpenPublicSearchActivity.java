/*
 * Runs a keyword search over announcement entries and shows the results as a list. Tapping the
 * search button or pressing the keyboard's search action calls search(). search() resets the page
 * to 1 and calls requestData, which fetches one page through BrisaNixApi.getOpenPublicity. The
 * callback hands the rows to showResults and then either marks the list as complete or advances
 * page. The fields page and keyword are shared by these steps, and the adapter is created on the
 * first result.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import adapter.OpenPublicAdapter;
import app.brisanix.api.BrisaNixApi;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * The toolbar is turned off because the layout has its own header, which initHeader pushes below
 * the status bar.
 */
@ActivityParam(isShowToolBar = false)
public class BJEBranchOpenPublicSearchActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private ZEditTextWithClear searchEdit;
    private ImageView returnButton;
    private TextView searchButton;
    private OpenPublicAdapter adapter;
    /**
     * A 1-based page number sent with each request. It is reset to 1 by every new search and
     * increased only after a successful response that still leaves items to fetch.
     */
    private int page = 1;
    private String keyword;
    private String[] calls = new String[2];


    /**
     * onCreate calls this after setContentView and initHeader. The search button and the
     * keyboard's search action both lead to the same search() call.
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
        recyclerView.F(this, R.layout.view_pullrecycler_empty);

        // Returning true only for IME_ACTION_SEARCH consumes that action; any other action returns
        // false so default editor handling still happens.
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
     * Adds the status bar height to the top padding and to the fixed header height, so the visible
     * header area keeps its size. For example, a 48 px header with a 24 px status bar becomes 72
     * px with 24 px top padding. Calling it twice would add the height twice.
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
        // Empty text only shows a toast, and page, keyword and the list are left as they were.
        String kw = searchEdit.getText().toString();

        if (kw.length() > 0) {
            keyword = kw;
            // Resetting page and the no-more flag before the request makes a new keyword start
            // from the first page, and loadMore 0 replaces the old rows.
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
     * @param data 党务公开列表
     */
    public void showResults(List<OpenPublicReply.DataBean> data, boolean forceRefesh) {
        if (adapter == null) {
            adapter = new OpenPublicAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OpenPublicReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, OpenPublicReply.DataBean datasBean) {
                    // Items without an announcementId ignore clicks. A valid click sets status to
                    // 1 on the item itself, opens the detail screen with id, type "0" and a title
                    // bundled under "data", then redraws the list so the row shows its new status.
                    if (!TextUtils.isEmpty(datasBean.announcementId)) {
                        datasBean.status = 1;
                        //跳转详情
                        Bundle toDetail = new Bundle();
                        toDetail.putString("id", datasBean.announcementId);
                        toDetail.putString("type", "0");
                        toDetail.putString("title", "党务公开详情");
                        ActivityUtil.startActivity(BJEBranchOpenPublicSearchActivity.this.mActivity, BJEBranchAnnouncementDetailActivity.class, "data", toDetail);
                        adapter.notifyDataSetChanged();
                    }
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
        // Sends the current page. On success, the list is marked complete when the adapter holds
        // at least response.count items; otherwise page is advanced. For example, with count 25
        // and 10 rows shown, 10 < 25, so page becomes 2. On error, showResults receives null in
        // the same replace-or-append mode.
        calls[1] = BrisaNixApi.getOpenPublicity(page, searchKey, new ZResponse<OpenPublicReply>(OpenPublicReply.class) {
            @Override
            public void onSuccess(Response call, OpenPublicReply response) {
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
