/*
 * Shows one special's detail screen: a header with cover image, title and description above a
 * paged list of its courses. Tapping a course opens the course video player with the special id
 * and course id. The special id comes from the intent; the header and course requests go to
 * StudyApi, and their ids are kept in requests so onDestroy can cancel them. page advances only
 * while the server reports more courses than the adapter holds.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.SpecialDetailCourseAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.http.response.ZResponse;
import course.DisplayUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseSpecialRelQueryReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialDetailCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import okhttp3.Response;

public class DYJYSpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView               recyclerView;
    /**
     * Slot 0 holds the header request id and slot 1 the latest course page request id. Each new
     * course request overwrites slot 1.
     */
    private String[]                    requests      = new String[2];
    private SpecialDetailCourseAdapter  adapter;
    private ImageView                   coverView;
    private TextView                    descView;
    private TextView                    titleView;
    private String                      specialId;

    /**
     * Requests ask for 10 courses per page, starting at page 1.
     */
    private int pageSize = 10;
    private int page     = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_special_detail);
        setToolbarTitle("");
        specialId = getIntent().getStringExtra("");
        // Without an id the screen keeps only its layout and title: initView never runs and no
        // request is sent.
        if (TextUtils.isEmpty(specialId)) {
            return;
        }
        initView();
        requestSpecialInfo();
        recyclerView.A();
    }

    private void initView() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);
        recyclerView = getView(R.id.zrecyclerview);
        View topView = LayoutInflater.from(this).inflate(R.layout.dyjy_special_detail_top, null);
        coverView = topView.findViewById(R.id.special_cover);
        // The cover keeps a width-to-height ratio of 1.7; for example, a 1080px screen width gives
        // (int)(1080 / 1.7) = 635px of height.
        int screenWidth = DisplayUtils.getScreenWidth(mActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.7));
        coverView.setLayoutParams(lp);
        titleView = topView.findViewById(R.id.special_title);
        descView = topView.findViewById(R.id.special_desc);
        // The header view is inflated with a null root and handed to the recycler through p before
        // the adapter is set.
        recyclerView.p(topView);
        recyclerView.G(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new SpecialDetailCourseAdapter(false);
        recyclerView.setAdapter(adapter);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 and clearing the no-more flag before requesting makes the
                // success handler replace the list instead of appending to it.
                page = 1;
                recyclerView.setNoMore(false);
                requestCourses();
            }

            @Override
            public void onLoadMore() {
                requestCourses();
            }
        });
        recyclerView.T(new a_2.d_2<SpecialDetailCourseListReply.SpecialDetailCourse>() {
            @Override
            public void onItemClick(View view, int viewType, SpecialDetailCourseListReply.SpecialDetailCourse data) {
                Intent intent = new Intent();
                intent.setClass(DYJYSpecialDetailActivity.this,DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", specialId);
                // courseId is converted with String.valueOf, so the extra is passed as a String.
                intent.putExtra("courseId", String.valueOf(data.courseId));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both tracked requests before the activity is torn down.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    private void requestCourses() {
        requests[1] = StudyApi.getSpecialDetailCourseList(specialId, page, pageSize, new ZResponse<SpecialDetailCourseListReply>(SpecialDetailCourseListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialDetailCourseListReply data) {
                try {
                    // A null or empty page leaves the list and page unchanged.
                    if (data != null && data.data != null && !data.data.isEmpty()) {
                        if (page == 1) {
                            adapter.setDatas(data.data);
                        } else {
                            adapter.addDatas(data.data);
                        }
                        // Compares the total number of items held with the server's count. For
                        // example, with count 25, pages 1 and 2 bring the total to 20 and page
                        // becomes 3; page 3 brings it to 25, so the S branch runs and page stays
                        // 3.
                        if (adapter.getItemCount() >= data.count) {
                            recyclerView.S(true, 10, adapter.getDatas());
                        } else {
                            page++;
                        }
                    }
                    recyclerView.W();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list is reset through setDatas(null), whether the request was a
                // refresh or a load-more.
                adapter.setDatas(null);
                recyclerView.W();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void requestSpecialInfo() {
        requests[0] = StudyApi.getCourseSpecialRelQuery(specialId, new ZResponse<CourseSpecialRelQueryReply>(CourseSpecialRelQueryReply.class) {
            @Override
            public void onSuccess(Response response, CourseSpecialRelQueryReply data) {
                if (data != null) {
                    try {
                        // The relative screenshot path is turned into a full URL before loading,
                        // and the placeholder shows until the image loads.
                        ImageLoaderUtils.displayImage(mActivity, UrlUtils.getFullUrl(data.screenshotPath), coverView, R.drawable.listnews_placeholder);
                        // A null or empty name or description falls back to the literal, so
                        // setText never receives null.
                        titleView.setText(TextUtils.isEmpty(data.specialName) ? "" : data.specialName);
                        descView.setText(TextUtils.isEmpty(data.specialDesc) ? "" : data.specialDesc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Header request failures are ignored, leaving the header's inflated defaults in
            // place.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed; the toolbar's left button
        // routes here too.
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
