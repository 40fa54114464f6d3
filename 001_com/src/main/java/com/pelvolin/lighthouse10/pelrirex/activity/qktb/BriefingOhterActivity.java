/*
 * Shows a searchable, paged list of other briefings and opens the detail screen for a tapped
 * entry. initRes wires the search box, the pull list and the item click, then calls A on the list.
 * The list's onRefresh and onLoadMore callbacks both go through loadPage, which queries the server
 * with the current keyword and pageIndex and hands the rows to renderList. The keyword and
 * pageIndex fields are shared between those callbacks and the response handler: onRefresh resets
 * them, and a successful response advances pageIndex. Coming back from the detail screen with
 * RESULT_OK calls A again.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.qktb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import pelrirex.api.PelrirexApiRequests;
import briefing.BriefingAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

public class BriefingOhterActivity extends BaseActivity{

    private EditText searchInput; //搜索框
    private ImageView searchButton; //搜索按钮
    /**
     * Search term sent with every page request; it is only re-read from the input in onRefresh, so
     * text typed since the last refresh does not affect load-more pages.
     */
    private String keyword;

    private ZRecyclerView recyclerView;
    /**
     * Zero-based number of the next page to request; reset to 0 on refresh and incremented after
     * each successful response that leaves more items.
     */
    private int pageIndex = 0; //页码

    private BriefingAdapter adapter;

    /**
     * Holds the handle of the latest request only; each loadPage call overwrites slot 0, and
     * onDestroy passes this array to RequestHelper.cancelRequests.
     */
    private String[] requestTasks = new String[1];

    private void initRes(){
        keyword = "";
        searchInput = (EditText) this.getView(R.id.edt_search);
        searchButton = (ImageView) this.getView(R.id.iv_search);
        // The listener reads recyclerView only when clicked, which is after the field is assigned
        // below, so registering it first does not matter.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.A();
            }
        });

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        //下拉刷新上拉加载更多监听
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, takes the trimmed search text and clears the
                // no-more flag so load-more works again after an earlier end of list.
                pageIndex = 0;
                keyword = searchInput.getText().toString().trim();
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // Mode 1 appends the next page at the current pageIndex without re-reading the
                // keyword.
                loadPage(1);
            }
        });
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<BriefingBean.DatalistBean>() {
            @Override
            public void onItemClick(View view, int position, BriefingBean.DatalistBean data) {
                Intent intent = new Intent(mActivity, BriefingOhterDetailActivity.class);
                intent.putExtra("id", data.id);
                // Request code 10005 is not checked in onActivityResult; any RESULT_OK return
                // counts.
                startActivityForResult(intent, 10005);
            }
        });
        recyclerView.A();
    }

    /**
     * Creates and attaches the adapter lazily on the first response, then replaces the rows on a
     * refresh or appends them on load-more.
     */
    public void renderList(List<BriefingBean.DatalistBean> items, boolean isRefresh) {
        if (adapter == null) {
            adapter = new BriefingAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(items);
        } else {
            adapter.addDatas(items);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // BriefingOhterDetailActivity sets result -1, which is RESULT_OK, after marking a briefing
        // read; only then is A called on the list again.
        if(resultCode == RESULT_OK)
            recyclerView.A();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appoint_briefing_other);
        setToolbarTitle("情况通报");

        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTasks);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // W is also called here when the screen stops, as it is when a request finishes.
        recyclerView.W();
    }

    /**
     * 网络请求.
     */
    public void loadPage(int refreshOrLoadMore) {

        final int mode = refreshOrLoadMore;
        // Page size is fixed at 20.
        requestTasks[0] = PelrirexApiRequests.queryOtherBriefings(keyword,
                pageIndex, 20, new ZResponse<BriefingBean>(BriefingBean.class) {
                    @Override
                    public void onSuccess(Response call, BriefingBean briefingBean) {
                        try {
                            renderList(briefingBean.datalist, mode == 0);
                            // Example with totalelements 45: counts of 20 and 40 stay below 45, so
                            // pageIndex goes to 1 and then 2; after the third page the count
                            // reaches 45 and setNoMore(true) ends paging. An empty adapter also
                            // advances pageIndex.
                            if (adapter.getItemCount() < briefingBean.totalelements || adapter.getItemCount() == 0) {
                                pageIndex++;
                            } else {
                                recyclerView.setNoMore(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // On failure a refresh passes null to setDatas and a load-more passes null
                        // to addDatas; mode is captured when the request is made so the right
                        // branch is chosen.
                        renderList(null, mode == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.W();
                    }
                });
    }
}
