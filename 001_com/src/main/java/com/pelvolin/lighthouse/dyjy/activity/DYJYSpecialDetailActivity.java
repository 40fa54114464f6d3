/*
 * Shows one special: a header with cover image, name and remark, followed by a paged list of its
 * courses. onCreate reads the special's id from the "ID" extra and, if it is present, builds the
 * list, requests the header info and calls h() on the list. The list's refresh and load-more
 * callbacks set pageNo and call requestCourses. Tapping a course opens DYJYCourseDetailActivity
 * with the course id and this screen's REQUESTORID extra passed through. Both requests' handles
 * are kept in requests and cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityLauncher;
import com.pelvolin.frame.http.BaseReplyCallback;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ImageFetcher;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.CourseRecommendAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.module.util.ScreenUtils2;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseSpecialRelQueryReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialDetailCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class DYJYSpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    String specialId;
    ImageView coverView;
    TextView descView;
    TextView titleView;

    CourseRecommendAdapter adapter;

    private String[] requests = new String[2];

    /**
     * Page size sent with every course request.
     */
    private int pageSize = 10;
    ZRecyclerView recyclerView;
    /**
     * Page asked for by the latest refresh or load-more; the course reply reads it to choose
     * between setDatas and addDatas.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_special_detail);
        setTitleText("专题详情");
        specialId = getIntent().getStringExtra("ID");
        // Without an id, the title is set but no views are wired and nothing is requested.
        if (TextUtils.isEmpty(specialId)) {
            return;
        }
        initViews();
        requestSpecialInfo();

        recyclerView.h();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);

        recyclerView = (ZRecyclerView) findView(R.id.zrecyclerview);
        View header = LayoutInflater.from(this).inflate(R.layout.dyjy_special_detail_top, null);
        coverView = (ImageView) header.findViewById(R.id.special_cover);
        int width = ScreenUtils2.getScreenWidth(activity);
        // Cover height is the screen width divided by 1.7, truncated; for example, 1080 px wide
        // gives 635 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 1.7));
        coverView.setLayoutParams(params);
        titleView = (TextView) header.findViewById(R.id.special_title);
        descView = (TextView) header.findViewById(R.id.special_desc);

        recyclerView.b(header);

        recyclerView.c(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new CourseRecommendAdapter(false);
        recyclerView.setAdapter(adapter);
        recyclerView.a(new ZRecyclerView.ZRecyclerListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                requestCourses();

            }

            @Override
            public void onLoadMore(int jumpPage, int totalPage) {
                pageNo = jumpPage;
                requestCourses();
            }
        });
        recyclerView.a(new CourseRecommendAdapter.OnCourseClickListener() {
            @Override
            public void onClickItem(SpecialDetailCourseListReply.InPageCourse bean) {
                Bundle b = new Bundle();
                b.putString("ID", bean.id);
                b.putString("REQUESTORID", getIntent().getStringExtra("REQUESTORID"));
                ActivityLauncher.goActivity(activity, DYJYCourseDetailActivity.class, b);
            }
        });
    }

    /**
     * Fills the header from the reply's picPath, name and remark; on failure only a toast is
     * shown.
     */
    public void requestSpecialInfo() {
        requests[0] = ApiRequests.querySpecialInfo(specialId, new BaseReplyCallback<CourseSpecialRelQueryReply>(CourseSpecialRelQueryReply.class) {
            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(CourseSpecialRelQueryReply zReply) {
                ImageFetcher.getInstance().displayImage(zReply.picPath, coverView);
                titleView.setText(zReply.name);
                descView.setText(zReply.remark);
            }
        });
    }

    /**
     * Sends pageNo at call time, and the callbacks read pageNo again when the reply arrives, so a
     * reply is applied using whatever pageNo holds then.
     */
    final void requestCourses() {
        requests[1] = ApiRequests.querySpecialCourses(specialId, pageNo, pageSize, new BaseReplyCallback<SpecialDetailCourseListReply>(SpecialDetailCourseListReply.class) {
            @Override
            public void onFailure(String msg) {
                recyclerView.b(pageNo);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(SpecialDetailCourseListReply zReply) {
                // A null reply or list leaves the rows and the list's state unchanged.
                if (zReply != null && zReply.list != null) {
                    // The first page replaces the adapter's rows; later pages are appended.
                    recyclerView.b(pageNo, zReply.pageNo, zReply.pageCount);
                    if (pageNo == 1) {
                        adapter.setDatas(zReply.list);
                    } else {
                        adapter.addDatas(zReply.list);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {
            onBackPressed();
        }
    }

    /**
     * Finishes directly; the toolbar's left button reaches here too through onClick.
     */
    @Override
    public void onBackPressed() {
        activity.finish();
    }
}
