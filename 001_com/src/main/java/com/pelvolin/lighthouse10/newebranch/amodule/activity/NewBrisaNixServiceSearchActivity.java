/*
 * Lets the user search service activities by meeting name and page through the results. doSearch
 * stores the keyword and resets paging, loadList posts the query for the current pageNo, and
 * showList either replaces or appends the adapter data depending on the load type. Pull-to-refresh
 * and load-more reuse the stored keyword. Tapping a result opens NewBrisaNixServiceDetailActivity
 * with that item's meetingId.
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
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import app.launch.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter3.OrgLifeNewsAdapter;

import okhttp3.Response;

import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;

@ActivityParam(isShowToolBar = false)
public class NewBrisaNixServiceSearchActivity extends BaseActivity {

    private ImageView returnButton;
    private TextView  searchButton;
    private ZEditTextWithClear                           searchEdit;
    private ZRecyclerView recyclerView;
    /**
     * A 1-based page number sent with every request. Load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    private int                                          pageNo    = 1;
    /**
     * Set only by a non-empty doSearch; refresh and load-more reuse whatever was stored last.
     */
    private String                                       keyword;
    private OrgLifeNewsAdapter                           adapter;
    /**
     * loadList stores its newest request handle at index 1.
     */
    private String[] requestHandles = new String[2];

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

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. onError undoes this, so a failed
                // request for page 3 leaves pageNo at 2 and the next load-more asks for page 3
                // again.
                pageNo++;
                loadList(1, keyword);
            }

            @Override
            public void onRefresh() {
                // Refresh starts again at page 1, clears the no-more flag and asks loadList to
                // replace the list (loadType 0).
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadList(0, keyword);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Other actions return false
                // so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Pads the header by the status bar height and grows its height by the same amount, so the
     * header content keeps its size below the status bar.
     */
    private void initStatusBarPadding() {
        RelativeLayout rl = ((RelativeLayout) getView(R.id.rl_header));
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        rl.setPadding(0, statusBarHeight, 0, 0);
        rl.getLayoutParams().height += statusBarHeight;
    }

    private void doSearch(View v) {
        String keyword = searchEdit.getText().toString();
        // An empty field leaves the previous keyword and list in place. A field holding only
        // spaces still counts as a keyword.
        if (keyword.length() > 0) {
            this.keyword = keyword;
            pageNo = 1;
            recyclerView.setNoMore(false);
            loadList(0, this.keyword);
            // The keyboard is closed only after a search has actually started.
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空");
        }
    }

    /**
     * loadType 0 replaces the list and 1 appends to it. The page number comes from the pageNo
     * field, not from a parameter.
     */
    public void loadList(final int loadType, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        params.put("orgCode", "" + UserSession.getOrgCode());
        params.put("branchId", "" + UserSession.getBranchId());
        // Before any search, keyword is null and "" + keyword sends the text "null".
        params.put("meetingName", "" + keyword);
        params.put("identity", "0");
        params.put("classificationType", "");

        requestHandles[1] = HttpHeaderUtil.postJson(ApiUrls.SERVICE_LIST_URL, params, new ZResponse<OrgLifeNewsListReply>(
                OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(
                    Response response,
                    OrgLifeNewsListReply reply) {
                showList(reply.data, (loadType == 0));

                // Stops load-more once the adapter holds at least the server's total. For example,
                // with count 23 and pages of 10, the totals after each page are 10, 20 and 23, so
                // the third page sets no-more.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Only a failed append rolls pageNo back, because a fresh load is already on page
                // 1.
                if (loadType == 1) {
                    pageNo--;
                }
                // showList still runs on failure, so the adapter gets created; a failed fresh load
                // passes null to setDatas.
                showList(null, (loadType == 0));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void showList(List<OrgLifeNewsListReply.OrgLifeNewsBean> newsList, boolean isInit) {
        // The adapter and its click listener are created once, on the first response, whether that
        // response succeeded or failed.
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new a_2.d_2<OrgLifeNewsListReply
                    .OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLifeNewsListReply.OrgLifeNewsBean item) {

                    Intent meetingIntent = new Intent();
                    meetingIntent.setClass(mActivity, NewBrisaNixServiceDetailActivity.class);

                    // Only id and a fixed title are passed, so the detail screen falls back to its
                    // default actionAllowed of true.
                    meetingIntent.putExtra("id", item.meetingId);
                    meetingIntent.putExtra("title", "服务活动详情");

                    startActivity(meetingIntent);
                }
            });

        }

        if (isInit) {
            //初始
            adapter.setDatas(newsList);

        } else {
            //加载更多
            adapter.addDatas(newsList);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_search);

        initStatusBarPadding();
        initData();
    }

}
