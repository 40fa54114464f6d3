/*
 * Shows one special column: its header image and title come straight from the launching Intent
 * extras ("url", "name"), and its courses are fetched 20 at a time by column id into a
 * pull-to-refresh list. The refresh and load-more callbacks both go through loadPage. Its
 * onSuccess only stores the reply in the total and courseList fields, and onFinished then hands
 * that list to showCourses and advances the page counter. showCourses builds the adapter lazily,
 * so the adapter field stays null until the first page or error arrives.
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

import lorlevex.adapter.SubCourseHomeAdapter2;

import java.util.List;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;

import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class LorlevexSpecialDetailActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView recyclerView;
    private SubCourseHomeAdapter2 adapter;
    private ImageView headerImage;
    private TextView titleView;
    /**
     * Column id from the "id" extra; it is sent with every page request and passed to the adapter
     * and to the course screen opened on item click.
     */
    private String id;

    /**
     * Zero-based index of the next page to request; reset to 0 on refresh and only advanced in
     * loadPage's onFinished.
     */
    private int page = 0;
    private int total;
    private List<LorlevexSubCourseListReply.DataBean> courseList;
    /**
     * Holds the handle of the latest page request so onDestroy can cancel it; each loadPage call
     * overwrites slot 0.
     */
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detail);
        setToolbarTitle("专栏详情");
        id = getIntent().getStringExtra("id");
        initRes();
        loadSpecial();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    private void initRes() {
        TextView helpView = getView(R.id.btn_lorlevex_help);
        helpView.setOnClickListener(this);
        hideHelpBtn(helpView);
        headerImage = getView(R.id.iv_ztd_header);
        ImageLoaderUtils.displayImage(mActivity, getIntent().getStringExtra("url"), headerImage, R.drawable.lorlevex_placeholder);
        titleView = getView(R.id.tv_ztd_title);
        titleView.setText(getIntent().getStringExtra("name"));

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 and clears the no-more flag, so load-more can run
                // again afterwards.
                page = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // Argument 1 marks an append; loadPage compares type with 0 to choose between
                // replacing and appending the adapter data.
                loadPage(1);//加载新的数据
            }
        });
    }

    public void showCourses(List<LorlevexSubCourseListReply.DataBean> courseList, boolean refresh) {
        // The adapter and its item click listener are created on the first call only; later calls
        // reuse them.
        if (adapter == null) {
            adapter = new SubCourseHomeAdapter2(id);
            recyclerView.setAdapter(adapter);
            recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int postion, LorlevexSubCourseListReply.DataBean data) {
                    // Opens the clicked course by its resource type and id, passing this column's
                    // id along.
                    LorlevexNavigator.startVideoCourseWithSpe(
                            mActivity, data.resourceType, data.id, data.name, id);
                }
            });
        }

        // A refresh replaces the shown items, while a load-more appends the new page after them.
        if (refresh) {
            adapter.setDatas(courseList);
        } else {
            adapter.addDatas(courseList);
        }
    }

    public void loadSpecial() {
        LorlevexApiRequests.getSubject(id, new ZResponse<LorlevexMuSubCourseListReply>(LorlevexMuSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexMuSubCourseListReply lorleVexSubCourseListReply) {
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * type 0 means refresh and any other value means load-more; the request always uses the
     * current page index with a page size of 20.
     */
    public void loadPage(final int type) {
        requests[0] = LorlevexApiRequests.getSpecialCourseList(id, page, 20, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply lorlevexSpecialListReply) {
                // Only stored here; display waits for onFinished, so the success and failure
                // results go through one path.
                total = lorlevexSpecialListReply.totalelements;//更新服务端总数以及是否到底
                courseList = lorlevexSpecialListReply.datalist;
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A 204 reply is treated as an empty page: the base error handling is skipped, but
                // the list is still updated with null below.
                if (code != 204) {
                    super.onError(code, errorMsg);
                }
                courseList = null;
                showCourses(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // For a non-empty page, show it, then compare the adapter's item count with the
                // server total. Example with total 45: pages of 20 give counts of 20 and then 40,
                // each below 45, so page goes to 1 and then 2. The third page brings the count to
                // 45, so S is called and page stays at 2.
                if (courseList != null && courseList.size() > 0) {
                    //更新本地显示数据
                    showCourses(courseList, type == 0);

                    //如果adapter数据量不少于服务端数据量且不为空，则显示无更多数据
                    if (adapter.getItemCount() >= total && adapter.getItemCount() != 0) {
                        //没有更多数据了，不需要更新页数
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        page++;//页数加1，等待客户端在次请求
                    }
                } else {//服务端没有数据
                    // courseList is null or empty here; it is still passed to showCourses with the
                    // same refresh flag.
                    showCourses(courseList, type == 0);
                }
                recyclerView.W();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_lorlevex_help) {
            // The help button toggles through switchHelpBtn; initRes hid it first with
            // hideHelpBtn.
            switchHelpBtn((TextView) (getView(R.id.btn_lorlevex_help)));
        }
    }
}
