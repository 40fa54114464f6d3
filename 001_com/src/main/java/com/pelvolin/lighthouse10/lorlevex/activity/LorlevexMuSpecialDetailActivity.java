/*
 * Shows one column's detail. The header image and title come straight from the intent extras, and
 * the course list comes from getSpecialMuCourseList for the id extra. specialId must be read
 * before initRes, because the adapter is built with it and both network calls send it. Refresh and
 * load-more both issue the same unpaged request, and a non-empty reply replaces the adapter data
 * with the first entry flagged isExp. loadDetail also sends getSubject for the same id when the
 * screen opens.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMuSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import java.util.List;

import lorlevex.adapter.SubCourseAdapter;

import api3.LorlevexApiRequests;

import okhttp3.Response;

import app.http.RequestHelper;

public class LorlevexMuSpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView        headerImage;
    private TextView         titleView;
    private ZRecyclerView    recyclerView;
    private SubCourseAdapter adapter;
    private String           specialId;
    /**
     * Holds the handle of the latest course-list request so onDestroy can cancel it.
     */
    private String[]         requestHandle = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detail);
        setToolbarTitle("专栏详情");
        // Read before initRes and loadDetail, both of which use it.
        specialId = getIntent().getStringExtra("id");
        initRes();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    private void initRes() {
        TextView helpButton = (TextView) getView(R.id.btn_lorlevex_help);
        helpButton.setOnClickListener(this);
        hideHelpBtn(helpButton);

        headerImage = (ImageView) getView(R.id.iv_ztd_header);
        // The header image URL arrives in the url extra, and lorlevex_placeholder is passed to
        // ImageLoaderUtils as the fallback drawable.
        ImageLoaderUtils.displayImage(mActivity, getIntent().getStringExtra("url"), headerImage, R.drawable.lorlevex_placeholder);

        titleView = (TextView) getView(R.id.tv_ztd_title);
        titleView.setText(getIntent().getStringExtra("name"));

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(false);

        // Defaults to 1 when the caller sends no groupStatus; the adapter receives it together
        // with specialId.
        int status = getIntent().getIntExtra("groupStatus", 1);

        adapter = new SubCourseAdapter(specialId, status);
        recyclerView.setAdapter(adapter);
        recyclerView.J(false);
        // Both callbacks call loadSubCourses, which sends only specialId, so a load-more fetches
        // the same full list again rather than a next page.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                loadSubCourses();
            }

            @Override
            public void onLoadMore() {
                loadSubCourses();
            }
        });
        recyclerView.A();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        }
    }

    public void loadDetail() {
        // Sends getSubject for the same specialId, with the reply parsed as
        // LorlevexMuSubCourseListReply.
        LorlevexApiRequests.getSubject(specialId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply lorlevexMuSubCourseDetailReply) {

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    public void loadSubCourses() {
        requestHandle[0] = LorlevexApiRequests.getSpecialMuCourseList(specialId, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply lorlevexMuSubCourseListReply) {
                List<LorlevexSubCourseListReply.DataBean> datalist = lorlevexMuSubCourseListReply.datalist;
                // A null or empty list leaves the adapter as it was, so rows from an earlier load
                // stay on screen.
                if (datalist != null && datalist.size() > 0) {
                    // Only the first entry gets isExp set to true, and the flag is written on the
                    // reply's own list before the adapter receives it.
                    lorlevexMuSubCourseListReply.datalist.get(0).isExp = true;
                    adapter.setDatas(lorlevexMuSubCourseListReply.datalist);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }
}
