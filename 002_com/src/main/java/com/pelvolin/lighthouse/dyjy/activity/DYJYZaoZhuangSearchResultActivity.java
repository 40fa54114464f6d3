/*
 * Runs the search from the criteria Bundle and shows the courses in a two-column list with pull to
 * refresh and load more. allId goes into manufactureId for "ct-001" and "ct-003" or into programId
 * for "ct-002", and the other id stays "". A refresh requests page 1 and replaces the list, while
 * load more appends. After each successful reply the page number grows until the adapter holds the
 * reported total. Tapping a course opens the video screen with its id, subjectId and subjectTitle.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYZaoZhuangCourseListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DYJYZaoZhuangSearchResultActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * A single slot holding the tag of the latest request; each request overwrites it.
     */
    private String[] requestTag = new String[1];
    /**
     * Every refresh sets this to 1 before requesting, and it moves forward only after a page that
     * leaves items still to load.
     */
    private int mPage = 0;
    private DYJYZaoZhuangCourseListAdapter mRecyclerViewAdapter;
    String startTime = "",endTime = "",courseName = "",manufactureId = "",programId = "";
    private String subjectId;
    private String subjectTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dyjy_zaozhuang_main);

        // Needs the Bundle the search screen sends under "data"; if subjectId is missing the
        // screen toasts and finishes.
        Bundle bundle = getIntent().getBundleExtra("data");
        subjectId = bundle.getString("subjectId");
        if(subjectId == null){
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return ;
        }
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        courseName = bundle.getString("keyword");
        if("ct-001".equals(subjectId)){   //党建时空
            subjectTitle = "党建时空";
            manufactureId = bundle.getString("allId");
        }else if("ct-002".equals(subjectId)){//乡村振兴课堂
            subjectTitle = "乡村振兴课堂";
            programId = bundle.getString("allId");
        }else if("ct-003".equals(subjectId)){//党员学习微课堂
            subjectTitle = "党员学习微课堂";
            manufactureId = bundle.getString("allId");
        }
        setToolbarTitle(subjectTitle);
        initRecyclerView();
    }
    private void initRecyclerView() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setGridLayout(true,2);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and the no-more state lets a list that was marked finished
                // load further pages again after refresh.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }
            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }
    /**
     * type 0 is a refresh that replaces the list; type 1 is a load that appends.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getZaoZhuangSearchResult(mPage, startTime, endTime, manufactureId,programId, courseName,subjectId, new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ZaoZhuangCourseListReply resObj) {
                try {
                    // With no data or dataList the adapter gets null, cleared on refresh and
                    // appended on load more, and the page number does not move.
                    if (resObj.data == null || resObj.data.dataList == null) {
                        setDataToRecyclerView(null, type == 0);
                    } else {
                        setDataToRecyclerView(resObj.data.dataList, type == 0);
                        // With a total of 23 and pages of 10, 10 and 3 items, the count reaches 10
                        // and then 20 while the page moves on, then reaches 23, which shows the
                        // end footer.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.data.total) {
                            zRecyclerView.setNoMore(true, 15, mRecyclerViewAdapter.getDatas()); // 无数据页尾显示
                        } else {
                            mPage++;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, a null resObj included, is printed and dropped, and
                    // onFinished still ends the indicator.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                // A failed refresh empties the list; a failed load more appends null.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }
    public void setDataToRecyclerView(List<ZaoZhuangCourseListReply.DataBean.DataListBean> data, boolean isClear) {
        // The adapter is created on the first delivery of data, and the click listener is set
        // again on every call with the same behaviour.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYZaoZhuangCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // 这里根据需要选择是否需要设置点击事件
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ZaoZhuangCourseListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View covertView, int position, ZaoZhuangCourseListReply.DataBean.DataListBean data) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectTitle", subjectTitle);
                mActivity.startActivity(intent);
            }
        });
        if (isClear) {
            mRecyclerViewAdapter.setDatas(data);
        } else {
            mRecyclerViewAdapter.addDatas(data);
        }
    }

}
