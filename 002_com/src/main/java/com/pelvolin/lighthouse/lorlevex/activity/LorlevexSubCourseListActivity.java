/*
 * Lists video courses filtered by category tabs, 20 per page. The screen needs a "currentDate"
 * extra, which it forwards to the video player when a course is clicked, and closes without it.
 * Startup first fetches the VIDEO course types and builds one tab per type plus a leading "全部" tab
 * whose code is empty. Selecting a tab stores that type's pCode in courseType and refreshes, and
 * each list request then sends courseType with the page index. requestTag holds the type request
 * in slot 0 and the current list request in slot 1, and onDestroy cancels both.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexSubCourseListActivity extends BaseActivity {
    private TabLayout tabLayout;
    /**
     * Zero-based page index; reset on refresh and advanced only after a non-empty page that leaves
     * more items on the server.
     */
    private int mPage = 0;
    private LorlevexSubCourseListAdapter mRecyclerViewAdapter;
    private List<LorlevexSubCourseListReply.DataBean> courseData;
    private ZRecyclerView zRecyclerView;
    private int totalelements;//数据总量
    private String currentDate;
    /**
     * Category code sent with list requests; stays null until the types arrive, and becomes the
     * empty string when "全部" is chosen.
     */
    private String courseType;
    private String title;
    /**
     * The server's type list with the "全部" entry at index 0, so tab positions line up with indices
     * in this list.
     */
    private List<LorleVexCourseTypeReply.Type> types;
    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_one_course_liset);
        title = getIntent().getStringExtra("Title");
        if (TextUtils.isEmpty(title)) {
            // Falls back to a default title when the extra is missing or empty.
            title = "课件";
        }
        setToolbarTitle(title);
        currentDate = getIntent().getStringExtra("currentDate");
        // Only null stops the screen; an empty string is accepted.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume unless a load is running; before the types arrive this request
        // goes out with courseType still null.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        tabLayout = (TabLayout) getView(R.id.tabs);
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

        requestCourseTypes();

    }

    public void requestCourseTypes() {
        // This request carries a "数据加载中..." loading message; list requests don't.
        requestTag[0] = LorlevexApiMgr.getCourseTypes("VIDEO", new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class, this, "数据加载中...") {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply resObj) {
                setDataTypes(resObj.data);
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

    public void requestCourseResources(final int type) {
        // A list request still on its way (another tab's) must not land over this one's list.
        ZHttp.cancelRequest(requestTag[1]);
        // Clearing this makes a request that ends without onSuccess count as empty in onFinished,
        // instead of reusing the previous page's data.
        courseData = null;
        requestTag[1] = LorlevexApiMgr.getSubCourseList(mPage, 20, LorlevexConst.tbtpId, "VIDEO", courseType, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                totalelements = resObj.totalelements;
                courseData = resObj.datalist;
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 counts as an empty result without an error message.
                if (code != 204) {
                    super.onError(code, error);
                }
                courseData = null;
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // Example with 30 items in the chosen category: page 0 gives 20 (20 < 30, mPage
                // becomes 1), and page 1 brings the total to 30, which ends paging.
                if (courseData != null && courseData.size() > 0) {
                    setDataToRecyclerView(courseData, type == 0);
                    // setDataToRecyclerView above has already created the adapter, so reading its
                    // count is valid here.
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

    private void setDataTypes(List<LorleVexCourseTypeReply.Type> data) {
        types = data;
        // With no types, no tabs are built and no list request is made from here.
        if (data != null && data.size() > 0) {
            LorleVexCourseTypeReply.Type item = new LorleVexCourseTypeReply.Type();
            item.pCode = "";
            item.pName = "全部";
            // types and data are the same list, so the loop below also builds the "全部" tab: server
            // types [A, B] become tabs 全部, A, B at positions 0, 1, 2.
            types.add(0, item);
            for (LorleVexCourseTypeReply.Type s : data) {
                tabLayout.addTab(tabLayout.newTab().setText(s.pName));
            }
            // A tab change only sets courseType; the refresh resets mPage and replaces the list.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions are usable as indices because the tabs were built from this
                    // same list in the same order.
                    LorleVexCourseTypeReply.Type s = types.get(tab.getPosition());
                    courseType = s.pCode;
                    zRecyclerView.refreshWithPull();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The listener is attached after the tabs are added, so the first tab's automatic
            // selection doesn't reach it; the first category is applied and loaded here instead.
            courseType = types.get(0).pCode;
            zRecyclerView.refreshWithPull();
        }

    }

    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> dataBeans, boolean isClearData) {
        // The adapter and click handler are created on the first result only and reused
        // afterwards.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexSubCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexSubCourseListReply.DataBean o) {
                    Intent intent = new Intent(mActivity, LorlevexCourseDetailVideoPlayActivity.class);
                    // The player gets the course id and the date this screen was opened with.
                    intent.putExtra("courseId", o.id);
                    intent.putExtra("currentDate", currentDate);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (isClearData) {
            // Type 0 requests replace the list and type 1 requests append to it.
            mRecyclerViewAdapter.setDatas(dataBeans);
        } else {
            mRecyclerViewAdapter.addDatas(dataBeans);
        }
    }

}
