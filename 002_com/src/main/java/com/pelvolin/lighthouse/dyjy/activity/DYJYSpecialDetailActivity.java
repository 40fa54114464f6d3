/*
 * Shows one special topic: a header with cover image, name and description, and below it a paged
 * list of the topic's courses. Tapping a course opens a video player. onCreate reads the topic id
 * from the "ID" extra, and when it is empty sets only the title and stops. Otherwise it builds the
 * recycler and header, requests the header details, then starts the course list through
 * pull-refresh. Pages are fetched by pageNo and pageSize until the loaded count reaches the
 * reply's total.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialDetailCourseAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseSpecialRelQueryReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialDetailCourseListReply;
import com.pelvolin.lighthouse.dyjy.util.ScreenUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class DYJYSpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    private DYJYSpecialDetailCourseAdapter dyjySpecialDetailCourseAdapter;

    private ZRecyclerView zrecyclerview;
    /**
     * Slot 0 holds the header request tag and slot 1 the latest list request tag; each new page
     * request overwrites slot 1, and onDestroy cancels by this array.
     */
    private String[] requestTag = new String[2];
    private ImageView special_cover;
    private TextView special_title;
    private TextView special_desc;
    private int pageSize = 10;
    /**
     * Next page to request, counted from 1; reset to 1 on refresh, and advanced only after a
     * non-empty page arrives while more items remain.
     */
    private int pageNo = 1;

    private String specialCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_special_detail);

        setToolbarTitle("专题详情");
        specialCourseId = getIntent().getStringExtra("ID");
        if (TextUtils.isEmpty(specialCourseId)) {
            return;
        }
        // initView must come first: it creates zrecyclerview and registers the refresh listener
        // that refreshWithPull relies on.
        initView();
        getSpecialDetailDesc();
        zrecyclerview.refreshWithPull();
    }

    private void initView() {
        findViewById(R.id.toolbar_btn_left).setOnClickListener(this);

        zrecyclerview = (ZRecyclerView) getView(R.id.zrecyclerview);
        View headView = LayoutInflater.from(this).inflate(R.layout.dyjy_special_detail_top, null);
        special_cover = (ImageView) headView.findViewById(R.id.special_cover);
        int width = ScreenUtils.getScreenWidth(mActivity);
        // Cover height is the screen width divided by 1.7, truncated to an int: a 1080 px wide
        // screen gives 1080 / 1.7 = 635.29, so 635 px.
        int screenHeight = (int) (width/1.7);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, screenHeight);
        special_cover.setLayoutParams(linearParams);

        special_title = (TextView) headView.findViewById(R.id.special_title);
        special_desc = (TextView) headView.findViewById(R.id.special_desc);
        zrecyclerview.addHeaderView(headView);
        zrecyclerview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        dyjySpecialDetailCourseAdapter = new DYJYSpecialDetailCourseAdapter(false);
        zrecyclerview.setAdapter(dyjySpecialDetailCourseAdapter);
        zrecyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and clears the no-more flag, so that loading
                // more is possible again.
                pageNo = 1;
                zrecyclerview.setNoMore(false);
                getSpecialWithCourseList();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current pageNo, which the previous successful page has
                // already advanced.
                getSpecialWithCourseList();
            }
        });
        zrecyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialDetailCourseListReply.SpecialDetailCourse>() {
            @Override
            public void onItemClick(View covertView, int position, SpecialDetailCourseListReply.SpecialDetailCourse data) {
                Intent intent = new Intent();
                intent.setClass(DYJYSpecialDetailActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", specialCourseId);
                // courseId is sent as a string through String.valueOf, together with the topic id.
                intent.putExtra("courseId", String.valueOf(data.courseId));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag); //取消网络请求
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.toolbar_btn_left) {
            // The left toolbar button goes through onBackPressed, which only finishes this
            // activity and does not call super.
            onBackPressed();
        }

    }


    @Override
    public void onBackPressed() {
        mActivity.finish();
    }


    public void getSpecialDetailDesc() {
        requestTag[0] = DYJYApiMgr.getSpecialDetailDesc(specialCourseId, new ZResponse<CourseSpecialRelQueryReply>(CourseSpecialRelQueryReply.class) {
            @Override
            public void onSuccess(Response response, CourseSpecialRelQueryReply resObj) {
                // A null reply leaves the header as it is; an exception while binding is caught
                // and printed, and onError does nothing.
                if (resObj != null) {
                    try {
                        ImageLoaderUtils.displayImage(mActivity, DYJYUrlMgr.getFullImageUrl(resObj.screenshotPath), special_cover, R.drawable.listnews_placeholder);
                        // A missing or empty name or description is shown as empty text.
                        special_title.setText(TextUtils.isEmpty(resObj.specialName) ? "" : resObj.specialName);
                        special_desc.setText(!TextUtils.isEmpty(resObj.specialDesc) ? resObj.specialDesc : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    private void getSpecialWithCourseList() {
        requestTag[1] = DYJYApiMgr.getSpecialWithCourseList(specialCourseId, pageNo, pageSize, new ZResponse<SpecialDetailCourseListReply>(SpecialDetailCourseListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialDetailCourseListReply resObj) {
                try {
                    // An empty or missing later page leaves the list and pageNo as they are; an
                    // empty or missing first page clears the list.
                    if (resObj != null && resObj.data != null && !resObj.data.isEmpty()) {
                        if (pageNo == 1) {
                            dyjySpecialDetailCourseAdapter.setDatas(resObj.data);
                        } else {
                            dyjySpecialDetailCourseAdapter.addDatas(resObj.data);
                        }

                        // Worked case with count 25 and pages of 10: page 1 gives 10 items, 10 <
                        // 25, so pageNo becomes 2. Page 2 brings the total to 20, so pageNo
                        // becomes 3. Page 3 adds 5, 25 >= 25, so no-more is set and pageNo stays
                        // 3.
                        if (dyjySpecialDetailCourseAdapter.getItemCount() >= resObj.count) {
                            zrecyclerview.setNoMore(true, 10, dyjySpecialDetailCourseAdapter.getDatas());
                        } else {
                            pageNo++;
                        }
                    } else if (pageNo == 1) {
                        dyjySpecialDetailCourseAdapter.setDatas(null);
                    }
                    zrecyclerview.setPullLoadMoreCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // On error of the first page the list is cleared; a later page keeps what is loaded.
                if (pageNo == 1) {
                    dyjySpecialDetailCourseAdapter.setDatas(null);
                }
                zrecyclerview.setPullLoadMoreCompleted();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zrecyclerview.setPullLoadMoreCompleted();
            }
        });
    }
}
