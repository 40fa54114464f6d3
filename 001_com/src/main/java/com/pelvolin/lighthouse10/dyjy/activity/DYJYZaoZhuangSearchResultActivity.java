/*
 * Shows paged search results for the filters that the search screen puts in the "data" Bundle.
 * onCreate maps the picked type id to allId or columnId depending on the subject, then sets up the
 * list. The list's refresh and load-more callbacks both call loadCourses. Each successful reply
 * either replaces the list (refresh) or appends to it (load more), and page moves forward until
 * the adapter holds as many items as the reply's total.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import app.zallevio.adapter.CourseListAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import api.StudyApi;

import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import okhttp3.Response;

public class DYJYZaoZhuangSearchResultActivity extends BaseActivity {

    private ZRecyclerView         recyclerView;    //上层列表布局
    private CourseListAdapter2    adapter;
    /**
     * Single slot holding the value returned by the latest search call; each call overwrites it.
     */
    private String[]              requestHandles = new String[1];
    private String                subjectId;            //传递过来的专题id(分类)
    private String                subjectTitle;         //专题id对应的名称
    /**
     * Set to 1 on refresh, and raised after each reply that still leaves fewer items than total.
     * With a total of 25, a 15-item refresh moves page to 2, then a 10-item load-more reaches 25
     * and page stays at 2.
     */
    private int                   page           = 0;   //页码

    /**
     * Only one of columnId and allId gets the picked type: columnId for ct-002, allId for ct-001
     * and ct-003. The other stays "".
     */
    String columnId  = "";
    String allId     = "";
    String startTime = "";
    String endTime   = "";
    String keyword   = "";

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.I(true, 2);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the no-more state so loading more works again after an earlier end.
                recyclerView.setNoMore(false);
                // loadType 0 marks a refresh; onLoadMore passes 1 to append.
                loadCourses(0);
            }


            @Override
            public void onLoadMore() {
                loadCourses(1);
            }
        });
        recyclerView.A();
    }


    /**
     * items may be null on an empty or failed reply. The adapter is created on the first call, and
     * the click listener is set again on each call.
     */
    public void showCourses(List<ZaoZhuangCourseListReply.DataBean.DataListBean> items, boolean isRefresh) {
        if (adapter == null) {
            adapter = new CourseListAdapter2();
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new a_2.d_2<ZaoZhuangCourseListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View itemView, int position, ZaoZhuangCourseListReply.DataBean.DataListBean data) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                // The play screen gets the course id along with the subject code and title
                // resolved in onCreate.
                intent.putExtra("id", data.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectTitle", subjectTitle);
                mActivity.startActivity(intent);
            }
        });

        if (isRefresh) {
            adapter.setDatas(items);
        }
        else {
            adapter.addDatas(items);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dyjy_zaozhuang_main);

        Bundle bundle = getIntent().getBundleExtra("data");
        subjectId = bundle.getString("subjectId");
        if (subjectId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        // These keys are always filled by the search screen, with empty strings for blank fields.
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        keyword = bundle.getString("keyword");

        if ("ct-001".equals(subjectId)) {
            subjectTitle = "党建时空";
            allId = bundle.getString("allId");
        }
        else if ("ct-002".equals(subjectId)) {
            subjectTitle = "乡村振兴课堂";
            columnId = bundle.getString("allId");
        }
        else if ("ct-003".equals(subjectId)) {
            subjectTitle = "党员学习微课堂";
            allId = bundle.getString("allId");
        }
        setToolbarTitle(subjectTitle);

        initRecyclerView();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Calls the same list method that onFinished calls after every request.
        recyclerView.W();
    }


    public void loadCourses(final int loadType) {
        requestHandles[0] = StudyApi.searchZaoZhuangCourseList(page, startTime, endTime, allId, columnId, keyword, subjectId, new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response call, ZaoZhuangCourseListReply reply) {
                try {
                    // A reply without a list is passed on as null, replacing the data on a
                    // refresh.
                    if (reply.data == null || reply.data.dataList == null) {
                        showCourses(null, loadType == 0 ? true : false);
                        return;
                    }

                    showCourses(reply.data.dataList, loadType == 0 ? true : false);
                    // Once the adapter's count reaches the server total, page is no longer
                    // advanced.
                    if (adapter.getItemCount() >= reply.data.total) {
                        recyclerView.S(true, 15, adapter.getDatas());
                    }
                    else {
                        page++;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int responseCode, String msg) {
                // After the base error handling, a null list is shown so the empty view can
                // appear.
                super.onError(responseCode, msg);
                //没有内容显示空布局
                showCourses(null, loadType == 0 ? true : false);
            }


            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the list's end-of-request call
                // happens either way.
                recyclerView.W();
            }
        });
    }
}
