/*
 * Shows a paged, searchable list of briefings. A pull-refresh resets the page to 0, captures the
 * search box text as the keyword and replaces the list. Load-more asks for the next page with the
 * same keyword and appends the results. Page size is fixed at 20, and mPage advances only after a
 * successful response. Tapping an item opens BriefingOhterDetailActivity for a result, and an
 * RESULT_OK return reloads the list. The latest request tag is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.pelrirex.activity.qktb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.adapter.BriefingOtherAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class BriefingOhterActivity extends BaseActivity {


    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page index sent with each request; only advanced in onSuccess, so a failed
     * load-more retries the same page.
     */
    private int mPage = 0;
    private BriefingOtherAdapter policyAdapter;
    private EditText edt_search;
    private ImageView iv_search;
    /**
     * Captured only in onRefresh, so load-more keeps the filter of the last refresh even if the
     * search box has been edited since.
     */
    private String keyword;
    /**
     * Single slot overwritten by every request, so only the most recent request's tag is held for
     * cancellation.
     */
    private String[] requestTag = new String[1];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_briefing_other);
        setToolbarTitle("情况通报");
        initRes();
    }

    private void initRes() {
        keyword = "";
        edt_search = (EditText) getView(R.id.edt_search);
        iv_search = (ImageView) getView(R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon runs a pull-refresh, which reads the box text and restarts from
                // page 0.
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPage = 0;
                keyword = edt_search.getText().toString().trim();
                // Clears any earlier end-of-list flag so load-more works again after a new search.
                zRecyclerView.setNoMore(false);
                // Type 0 means replace the adapter's data with this page.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Type 1 appends the page at mPage, using the keyword captured by the last
                // refresh.
                requestCourseResources(1);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BriefingBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position,
                                    BriefingBean.DatalistBean data) {
                Intent intent = new Intent(mActivity, BriefingOhterDetailActivity.class);
                intent.putExtra("id", data.id);
                // Any RESULT_OK return reloads the list; onActivityResult checks only the result
                // code, not this request code.
                startActivityForResult(intent, 10005);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen sets RESULT_OK after confirming a briefing was read, so this reload
        // picks up its new state.
        if (resultCode == RESULT_OK) {
            zRecyclerView.refreshWithPull();
        }
    }

    public void requestCourseResources(final int type) {

        requestTag[0] = PELRIREXApiMgr.briefingOhter(keyword, mPage, 20, new ZResponse<BriefingBean>(BriefingBean.class) {
            @Override
            public void onSuccess(Response response, BriefingBean resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Example with totalelements 45: the first page gives 20 < 45, so mPage
                    // becomes 1; then 40 < 45, so mPage becomes 2; then 45 is not below 45, so no
                    // more pages are loaded. An empty adapter also advances the page instead of
                    // marking the end.
                    if (policyAdapter.getItemCount() < resObj.totalelements || policyAdapter.getItemCount() == 0) {
                        mPage++;
                    } else {
                        zRecyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Still calls setDataToRecyclerView so the adapter is created and attached after a
                // failed request, with type choosing replace or append.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator when the request completes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<BriefingBean.DatalistBean> list, boolean isClear) {
        // The adapter is created lazily on the first response and then reused for all later pages.
        if (policyAdapter == null) {
            policyAdapter = new BriefingOtherAdapter();
            zRecyclerView.setAdapter(policyAdapter);
        }

        if (isClear) {
            policyAdapter.setDatas(list);
        } else {
            policyAdapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding list request before the activity is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
