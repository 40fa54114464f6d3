/*
 * Shows one special column's details: the header image and title come straight from the intent
 * extras "url" and "name", and a course list is fetched for the "id" extra. The list loads through
 * pull-to-refresh on the ZRecyclerView, whose refresh handler calls requestCourseResources. The
 * returned tag is kept in requestTag so that onDestroy can cancel a pending request.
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
import com.pelvolin.lighthouse.lorlevex.adapter.MuSpecialClassAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMuSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * 专栏详情页面
 */
public class LorlevexMuSpecialDetailActivity extends BaseActivity implements View.OnClickListener {


    private ZRecyclerView        zRecyclerView;
    private MuSpecialClassAdapter adapter;
    private ImageView            iv_ztd_header;
    private TextView             tv_ztd_title;

    /**
     * Holds the tag of the latest course-list request; each new request overwrites slot 0.
     */
    private String[] requestTag = new String[1];
    private String speId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detail);
        setToolbarTitle("专栏详情");
        // Read before initRes because the adapter and both requests use it.
        speId = getIntent().getStringExtra("id");
        initRes();
        Subject_Get();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending list request before the activity is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        iv_ztd_header = getView(R.id.iv_ztd_header);

        ImageLoaderUtils.displayImage(mActivity, getIntent().getStringExtra("url"), iv_ztd_header, R.drawable.lorlevex_placeholder);
        tv_ztd_title = getView(R.id.tv_ztd_title);
        tv_ztd_title.setText(getIntent().getStringExtra("name"));
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // Shown by the recycler when the adapter has no items.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(false);
        // Defaults to 1 when the caller passed no groupStatus.
        int groupStatus = getIntent().getIntExtra("groupStatus", 1);

        adapter = new MuSpecialClassAdapter(speId, groupStatus);
        zRecyclerView.setAdapter(adapter);
        // Load-more is off, so requests are expected to come from pull-to-refresh.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears any earlier no-more flag before reloading.
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        // Starts the first load through the refresh path, after the adapter and the listener are
        // in place.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources() {
        requestTag[0] = LorlevexApiMgr.specialCourseList(speId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply resObj) {
                // A null or empty list leaves the adapter's current data in place. Otherwise the
                // first entry is flagged isExp before the list is handed to the adapter.
                if (resObj.datalist != null && resObj.datalist.size() > 0) {
                    resObj.datalist.get(0).isExp = true;
                    adapter.setDatas(resObj.datalist);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                // Runs once the request ends, whether it succeeded or failed, so the refresh
                // indicator is stopped in both cases.
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Sent once from onCreate with the same id as the course list; its callbacks only defer to
     * ZResponse.
     */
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
    public void onClick(View v) {
        if (v.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        }
    }
}
