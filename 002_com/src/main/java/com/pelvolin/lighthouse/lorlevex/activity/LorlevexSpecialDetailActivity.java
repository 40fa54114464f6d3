/*
 * Shows one column: a header image and title taken from the launching intent's "url" and "name"
 * extras, above a paged list of its courses. Refresh and load-more from the ZRecyclerView listener
 * both go through requestCourseResources, which asks for 20 items per page starting at page 0.
 * onSuccess only stores the reply in fields, and onFinished then hands it to setDataToRecyclerView
 * and decides whether paging has ended. Type 0 replaces the list and type 1 appends to it, while
 * mPage, totalelements and the adapter are shared by every request.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMuSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexSpecialDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_ztd_header;
    private TextView tv_ztd_title;
    /**
     * Zero-based page index sent with each list request; reset to 0 on refresh and advanced only
     * after a non-empty page that leaves more items on the server.
     */
    private int mPage = 0;
    private LorlevexSubCourseListHomeAdapter mRecyclerViewAdapter;
    private List<LorlevexSubCourseListReply.DataBean> courseData;
    private ZRecyclerView zRecyclerView;
    /**
     * Compared with the adapter's item count in onFinished to decide when paging ends.
     */
    private int totalelements;//数据总量
    private String speId;
    /**
     * Single slot: each list request overwrites slot 0, so onDestroy cancels only the most recent
     * list request.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detail);
        setToolbarTitle("专栏详情");
        // Column id, sent with both the column query and every list request and also given to the
        // adapter and to item clicks.
        speId = getIntent().getStringExtra("id");
        initRes();
        Subject_Get();
    }

    public void Subject_Get() {
        LorlevexApiMgr.Subject_Get(speId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply resObj) {
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume unless a load is already running, so coming back from a course
        // shows fresh data.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        // Closes any pull or load-more indicator still showing when the screen leaves view.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));

        iv_ztd_header = (ImageView) getView(R.id.iv_ztd_header);
        ImageLoaderUtils.displayImage(mActivity, getIntent().getStringExtra("url"), iv_ztd_header, R.drawable.lorlevex_placeholder);
        tv_ztd_title = (TextView) getView(R.id.tv_ztd_title);
        tv_ztd_title.setText(getIntent().getStringExtra("name"));
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(mEmptyView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 and clears the no-more state so load-more works
                // again.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = LorlevexApiMgr.specialCourseList(speId, mPage, 20, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                // Only records the reply; onFinished applies it.
                totalelements = resObj.totalelements;
                courseData = resObj.datalist;
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 counts as an empty result without an error message; the list is still
                // cleared on refresh, or left unchanged on load-more.
                if (code != 204) {
                    super.onError(code, error);
                }
                courseData = null;
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // Example with 45 items on the server: page 0 gives 20 items (20 < 45, mPage
                // becomes 1), page 1 gives 40 in total (mPage becomes 2), and page 2 gives 45,
                // which ends paging.
                if (courseData != null && courseData.size() > 0) {
                    setDataToRecyclerView(courseData, type == 0);
                    // The adapter already exists here because setDataToRecyclerView created it on
                    // the line above; if totalelements is 0, any non-empty page ends paging.
                    if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                    } else {
                        mPage++;
                    }
                } else {
                    // An empty or missing page clears the list on refresh, and on load-more
                    // appends nothing without advancing mPage.
                    setDataToRecyclerView(courseData, type == 0);
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> dataBeans, boolean isClearData) {
        // The adapter and click handler are created on the first result only and reused
        // afterwards.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexSubCourseListHomeAdapter(speId);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexSubCourseListReply.DataBean data) {
                    // Opens the course screen that matches the item's resourceType, passing along
                    // the column id.
                    LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.id, data.name, speId);
                }
            });
        }

        if (isClearData) {
            mRecyclerViewAdapter.setDatas(dataBeans);
        } else {
            mRecyclerViewAdapter.addDatas(dataBeans);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The help button's state is set by hideHelpBtn in initRes and toggled here.
        if (i == R.id.btn_lorlevex_help) {
            switchHelpBtn(((TextView) getView(R.id.btn_lorlevex_help)));

        }
    }
}
