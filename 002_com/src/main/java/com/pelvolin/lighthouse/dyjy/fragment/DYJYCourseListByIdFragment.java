/*
 * Shows a paged list of either courses or special topics under one parent classification, with an
 * optional filter that can replace that classification, the list scope, the type and a search
 * keyword. The pull listener calls requestCourseList, which asks DYJYApiMgr for one page and hands
 * the reply to the setter for the current scope. Each setter keeps its own adapter and swaps it
 * into the recycler view when the scope changes. requestFilterData and the filter title's click
 * listener update the shared filter fields and then restart the list from page one. The first load
 * waits for lazyLoad, and onDestroy cancels the request tracked in requestTag.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYSpecialDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseListFilterAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialListFilterAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 根据父类分类ID获取课程、专题列表
 */
public class DYJYCourseListByIdFragment extends BaseFragment {
    public final static String ARGS_PAGE = "args_page";
    public final static String ARGS_DATA = "args_data";

    /**
     * @param id 父级ID
     */
    public static DYJYCourseListByIdFragment newInstance(int position, String id) {
        // The position becomes the starting page in onCreate, and the id becomes the default
        // classification for every request.
        final Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, position);
        args.putString(ARGS_DATA, id);
        DYJYCourseListByIdFragment fragment = new DYJYCourseListByIdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView searchTitle;
    private ZRecyclerView zRecyclerView;
    private DYJYCourseListFilterAdapter mDYJYCourseListFilterAdapter; //课程
    private DYJYSpecialListFilterAdapter mDYJYSpecialListFilterAdapter; //专题
    /**
     * Slot 0 holds the tag of the running list request, so onDestroy can cancel it.
     */
    private String[] requestTag = new String[2];
    private String classificationId;

    /**
     * The filter fields below are written only by requestFilterData and read by requestCourseList
     * on each page request.
     */
    private String mytype= "";//课程状态
    private String scope = "0";//范围 1课程 其他为专题
    private String title = "";//搜索关键字
    private int mPage = 1;
    private int pageSize = 10;
    /**
     * When this is not empty it replaces classificationId in requests, so a filter can search
     * another classification.
     */
    private String searchClassificationId;
    private String isRecommend = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        mPage = getArguments().getInt(ARGS_PAGE);
        classificationId = getArguments().getString(ARGS_DATA);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_course_by_id;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The views and listeners must exist before the base class finishes view setup and before
        // lazyLoad pulls.
        initRecyclerView();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Starts the first load through the pull listener's onRefresh, so the first request is
        // always made for page 1.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRecyclerView() {
        searchTitle = getView(R.id.search_title);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state, so load more works
                // again after the end of a previous result was reached.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                // Type 0 replaces the adapter data and type 1 appends to it.
                requestCourseList(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseList(1);
            }
        });
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View covertView, int position, Object data) {
                // The item's class tells which adapter is showing: a course opens the video player
                // and a special topic opens its detail screen.
                if (data instanceof SpecialAndCoursewareSearchListReply.OutCourse) {
                    SpecialAndCoursewareSearchListReply.OutCourse newData = (SpecialAndCoursewareSearchListReply.OutCourse) data;
                    try
                    {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                        intent.putExtra("courseId", String.valueOf(newData.courseId));
                        mActivity.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(data instanceof SpecialAndCoursewareSearchListReply.OutPageCourseSpecial){
                    SpecialAndCoursewareSearchListReply.OutPageCourseSpecial newData = (SpecialAndCoursewareSearchListReply.OutPageCourseSpecial) data;
                    try
                    {
                        Intent intent = new Intent();
                        intent.putExtra("ID", newData.specialId);
                        intent.setClass(mActivity, DYJYSpecialDetailActivity.class);
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    // Reloads from page 1 only when the detail screen reports
                                    // RESULT_OK.
                                    zRecyclerView.refreshWithPull();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        searchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // This clear is overwritten right away, because requestFilterData sets
                // searchClassificationId to the SpecialId passed here, which is the fragment's own
                // classificationId.
                searchClassificationId = "";
                map.put("Clear", "0");
                map.put("SpecialId", classificationId);
                requestFilterData(map);
                v.setVisibility(View.GONE);
            }
        });
    }

    //请求课程列表
    private void requestCourseList(final int type) {
        // The filter classification, if set, takes priority over the parent id given at creation.
        String reSpecalId = classificationId;
        if(!TextUtils.isEmpty(searchClassificationId)){
            reSpecalId = searchClassificationId;
        }
        requestTag[0] = DYJYApiMgr.getSpecialAndCoursewareSearchList(reSpecalId, mytype, scope, isRecommend, title,
                mPage, pageSize,  new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialAndCoursewareSearchListReply resObj) {
                if (resObj != null) {
                    try {
                        // Scope "1" reads courseList and every other value, including null, reads
                        // specialList; both use the same count for the end check.
                        if("1".equals(scope)){
                            setCourseDataToRecyclerView(resObj.courseList, type == 0 ? true : false);
                            // Ends paging once the adapter holds at least count items; for example
                            // with count 23 and pageSize 10, pages 1 and 2 leave 10 and 20 items
                            // and advance mPage, and page 3 reaches 23 and sets no more.
                            if (mDYJYCourseListFilterAdapter.getItemCount() >= resObj.count) {
                                zRecyclerView.setNoMore(true, 10, mDYJYCourseListFilterAdapter.getDatas());
                            } else {
                                mPage++;
                            }
                        } else {
                            setSpecialDataToRecyclerView(resObj.specialList, type == 0 ? true : false);
                            if (mDYJYSpecialListFilterAdapter.getItemCount() >= resObj.count) {
                                zRecyclerView.setNoMore(true, 10, mDYJYSpecialListFilterAdapter.getDatas());
                            } else {
                                mPage++;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Passes a null list, so a failed refresh replaces the list's data and a failed
                // load more appends nothing useful.
                if ("1".equals(scope)) {
                    setCourseDataToRecyclerView(null, type == 0 ? true : false);
                } else {
                    setSpecialDataToRecyclerView(null, type == 0 ? true : false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and after error, so the pull or load more indicator always
                // stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    //设置课程列表数据
    private void setCourseDataToRecyclerView(List<SpecialAndCoursewareSearchListReply.OutCourse> list, boolean clear) {
        // The adapter is created once and its tag marks it as the adapter attached to the recycler
        // view.
        if (mDYJYCourseListFilterAdapter == null) {
            mDYJYCourseListFilterAdapter = new DYJYCourseListFilterAdapter(false);
            mDYJYCourseListFilterAdapter.setDatas(null);
            zRecyclerView.setTag(mDYJYCourseListFilterAdapter);
            zRecyclerView.setAdapter(mDYJYCourseListFilterAdapter);
        }
        // Reattaches this adapter when the special-topic adapter was showing; the old course data
        // stays in it until the next setDatas call replaces it.
        if (!(zRecyclerView.getTag() instanceof DYJYCourseListFilterAdapter)) {
            zRecyclerView.setTag(mDYJYCourseListFilterAdapter);
            zRecyclerView.setAdapter(mDYJYCourseListFilterAdapter);
        }
        if (clear) {
            mDYJYCourseListFilterAdapter.setDatas(list);
        } else {
            mDYJYCourseListFilterAdapter.addDatas(list);
        }
    }

    //设置专题课程列表数据
    private void setSpecialDataToRecyclerView(List<SpecialAndCoursewareSearchListReply.OutPageCourseSpecial> list, boolean clear) {
        if (mDYJYSpecialListFilterAdapter == null) {
            mDYJYSpecialListFilterAdapter = new DYJYSpecialListFilterAdapter(false);
            mDYJYSpecialListFilterAdapter.setDatas(null);
            zRecyclerView.setAdapter(mDYJYSpecialListFilterAdapter);
            zRecyclerView.setTag(mDYJYSpecialListFilterAdapter);
        }
        // Same swap as for courses: the recycler view's tag records which of the two adapters is
        // attached.
        if (!(zRecyclerView.getTag() instanceof DYJYSpecialListFilterAdapter)) {
            zRecyclerView.setTag(mDYJYSpecialListFilterAdapter);
            zRecyclerView.setAdapter(mDYJYSpecialListFilterAdapter);
        }
        if (clear) {
            mDYJYSpecialListFilterAdapter.setDatas(list);
        } else {
            mDYJYSpecialListFilterAdapter.addDatas(list);
        }
    }


    /**
     * 点击展开筛选回调获取   再重新调用课程列表接口
     */
    public void requestFilterData(Map filterData) {
        // Reads the keys Clear, SpecialId, Type, Scope, Search and HeadText; a value of any other
        // type throws ClassCastException, which is caught below, and then no refresh is made.
        if (filterData == null) {
            return;
        }
        try {
            String isClear = (String) filterData.get("Clear");
            // SpecialId is applied in both branches, so a reset can also set the search
            // classification.
            searchClassificationId = (String) filterData.get("SpecialId");
            // Clear "1" applies the filter; any other value, including a missing key, restores the
            // default course type, scope "0" and an empty keyword.
            if ("1".equals(isClear)) {
                mytype = (String) filterData.get("Type");
                scope = (String) filterData.get("Scope");
                title = (String) filterData.get("Search");
                String filterTitle = (String) filterData.get("HeadText");
                isRecommend = "";
                // The heading shows only for a real choice; an empty heading or the "不限" option
                // hides it.
                if (!TextUtils.isEmpty(filterTitle) && !"不限".equals(filterTitle)) {
                    searchTitle.setText(filterTitle);
                    searchTitle.setVisibility(View.VISIBLE);
                } else {
                    searchTitle.setVisibility(View.GONE);
                }
            } else {
                mytype = "";
                scope = "0";
                title = "";
                searchTitle.setVisibility(View.GONE);
                searchTitle.setText("");
            }
            // Restarts the list at page 1 with the new filter values.
            zRecyclerView.refreshWithPull();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
