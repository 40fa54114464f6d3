/*
 * Pages through briefings using two pieces of shared state, mPage and keyword, both read by
 * requestBriefings. A pull refresh, also started by the search icon and by returning from a detail
 * with RESULT_OK, resets the page to 0, takes the keyword from the search box and replaces the
 * rows; load-more appends the page at mPage. The page counter moves on only after a non-empty page
 * while the adapter holds fewer rows than totalelements; otherwise the list is marked as having no
 * more. The adapter is created on the first data that arrives.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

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
import com.pelvolin.lighthouse.pelrirex.adapter.BriefingListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 情况通报 for a province-level role: the searchable, paged list of the province's published
 * briefings (PELRIREXApiMgr.briefing, 20 a page), each row showing how many units have read it.
 * A row opens BriefingDetailActivity; coming back with RESULT_OK (the briefing was marked read)
 * reloads the list. Other roles get BriefingOhterActivity.
 */
public class BriefingActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;
    /**
     * Request code for the detail screen, matched in onActivityResult to decide whether to reload.
     */
    private static final int REQUEST_DETAIL = 10004;

    private ZRecyclerView zRecyclerView;
    private EditText edtSearch;
    private BriefingListAdapter briefingAdapter;
    /**
     * Zero-based page sent with the next request; advanced only in the success callback.
     */
    private int mPage = 0;
    /**
     * Captured only on refresh, so editing the box without searching does not change what
     * load-more asks for.
     */
    private String keyword = "";
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_briefing_other);
        setToolbarTitle("情况通报");
        initRes();
    }

    private void initRes() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ImageView ivSearch = (ImageView) getView(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon runs a pull refresh, which reaches onRefresh and reads the
                // current search text.
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 0 with the keyword now in the search box.
                mPage = 0;
                keyword = edtSearch.getText().toString().trim();
                // A new search clears the no-more state left by the previous one, so load-more
                // works again.
                zRecyclerView.setNoMore(false);
                requestBriefings(true);
            }

            @Override
            public void onLoadMore() {
                requestBriefings(false);
            }
        });
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BriefingBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, BriefingBean.DatalistBean data) {
                Intent intent = new Intent(mActivity, BriefingDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        // The first page loads through the same refresh path as a pull.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            zRecyclerView.refreshWithPull();
        }
    }

    private void requestBriefings(final boolean isClear) {
        // mPage here is the page being asked for, not the count of pages already loaded.
        requestTag[0] = PELRIREXApiMgr.briefing(keyword, mPage, PAGE_SIZE, new ZResponse<BriefingBean>(BriefingBean.class) {
            @Override
            public void onSuccess(Response response, BriefingBean resObj) {
                List<BriefingBean.DatalistBean> list = resObj == null ? null : resObj.datalist;
                setDataToRecyclerView(list, isClear);
                // The next page is asked for while fewer rows are shown than the server has.
                if (list != null && !list.isEmpty() && briefingAdapter.getItemCount() < resObj.totalelements) {
                    mPage++;
                } else {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh clears the rows so the empty view shows; a failed load-more
                // keeps the rows and mPage, so the next load-more asks for the same page.
                if (isClear) {
                    setDataToRecyclerView(null, true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, ending the pull or load-more indicator either way.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void setDataToRecyclerView(List<BriefingBean.DatalistBean> list, boolean isClear) {
        // The adapter is created on the first result, whether from a success or a failed refresh.
        if (briefingAdapter == null) {
            briefingAdapter = new BriefingListAdapter();
            zRecyclerView.setAdapter(briefingAdapter);
        }
        if (isClear) {
            briefingAdapter.setDatas(list);
        } else if (list != null) {
            briefingAdapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list request before the screen is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
