/*
 * Shows a paged list of question items in a pull-to-refresh recycler view, loaded through
 * LorlevexApiMgr.queryMySuggest. initView wires refresh and load-more to requestCourseResources
 * and starts a first refresh. The response callbacks store the reply in courseData and
 * totalelements, then onFinished hands it to setDataToRecyclerView, which creates the adapter on
 * first use. mPage is shared paging state: it is reset to 0 on refresh and advanced only after a
 * non-empty page that leaves the list short of the total.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexQuestionListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexQuestionListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class QuestionListFragment extends BaseFragment implements View.OnClickListener {

    ZRecyclerView           zRecyclerView;
    private LorlevexQuestionListAdapter         mRecyclerViewAdapter;

    /**
     * Holds only the tag of the latest request; each call overwrites it, so onDestroy cancels just
     * that one.
     */
    private String[] requestTag        = new String[1];
    private int     mPage           = 0;//分页加载当前显示的页数
    /**
     * Set from each successful reply and compared with the adapter's item count to decide when
     * paging is done.
     */
    private int     totalelements;//总条数
    private List<LorlevexQuestionListReply.DataBean> courseData;

    public static QuestionListFragment newInstance() {
        Bundle args = new Bundle();
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_question_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    private void initView() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging and clears the no-more state so load-more works again
                // after the list was exhausted.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                // Type 0 replaces the adapter's data; type 1, used by load-more, appends to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // Starts the first load as soon as the view is built, because lazyLoad does nothing.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }

    }

    public void requestCourseResources(final int type) {
        // Cleared before each request so onFinished can tell whether this request delivered any
        // data.
        courseData = null;
        requestTag[0] = LorlevexApiMgr.queryMySuggest(mPage, new ZResponse<LorlevexQuestionListReply>(LorlevexQuestionListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexQuestionListReply resObj) {
                totalelements = resObj.totalelements;
                courseData = resObj.datalist;
            }

            @Override
            public void onError(int what, String error) {
                // A 204 status skips the default error handling, but a null list is still passed
                // to the adapter with the same clear flag.
                if (what != 204) {
                    super.onError(what, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (courseData != null && courseData.size() > 0) {
                    setDataToRecyclerView(courseData, type == 0 ? true : false);
                    // Example with totalelements 45 and pages of 20: after page 0 the count is 20,
                    // so mPage becomes 1; after page 1 it is 40, so mPage becomes 2; after page 2
                    // it is 45, which is at least 45, so no-more is set and mPage stays at 2.
                    if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                    } else {
                        mPage++;
                    }
                } else {
                    // An empty or missing page still reaches the adapter with the same clear flag,
                    // and mPage is not advanced.
                    setDataToRecyclerView(courseData, type == 0 ? true : false);
                }
                // Ends the refresh or load-more indicator whether or not data arrived.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /********************************* 设置数据 ****************************************/

    /**
     * 设置数据到 RecyclerView
     *
     * @param list
     * @param clearFlag 是否清除以前的数据，重新设置数据
     */
    public void setDataToRecyclerView(List<LorlevexQuestionListReply.DataBean> list, boolean clearFlag) {
        // The adapter is created on the first data delivery rather than in initView; its item
        // click handler does nothing.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexQuestionListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexQuestionListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexQuestionListReply.DataBean data) {

                }
            });
        }


        if (clearFlag) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        if (zRecyclerView != null) {
            // Stops any refresh or load-more indicator still running when the fragment leaves the
            // screen.
            zRecyclerView.setPullLoadMoreCompleted();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);//在页面销毁的时候取消所有请求
        super.onDestroy();
    }
}
