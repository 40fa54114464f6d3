/*
 * Lists special subjects page by page, with pull-to-refresh and load-more. mPage holds the page to
 * request as a string: a refresh resets it to "1" and replaces the rows, while a load-more
 * requests the stored page and appends. Each success stores next_page, or marks the list as having
 * no more when next_page is "-1". The adapter is built on the first result, whether success or
 * error.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchCourseResourceChapterAdapter;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 灯塔-专题，专题列表
 */
public class NewBrisaNixCourseResourceChapterFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    /**
     * Next page number to request, kept as the server's string and starting at "1".
     */
    private String mPage;
    private BJEBranchCourseResourceChapterAdapter mRecyclerViewAdapter;

    public static NewBrisaNixCourseResourceChapterFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixCourseResourceChapterFragment fragment = new NewBrisaNixCourseResourceChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewBrisaNixCourseResourceChapterFragment() {
        mPage = "1";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_courseresource_chapter;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clears any earlier no-more state so load-more works again after a refresh from
                // page 1.
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Loading starts with a pull refresh, handled by the onRefresh listener set in createView.
        zRecyclerView.refreshWithPull();
    }

    /**
     * actionType 0 replaces the rows; any other value appends them.
     */
    public void getDataFromServer(final int actionType) {
        HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECTLIST + "?page=" + mPage, new ZResponse<SpecialSubjectListReply>(SpecialSubjectListReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, SpecialSubjectListReply resObj) {
                setDataToRecyclerView(resObj.list_data, actionType == 0);
                // On "-1", mPage keeps its value, since no further load-more is expected. Example:
                // a next_page of "3" makes the next load-more fetch page=3.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int statusCode, String error) {
                super.onError(statusCode, error);
                // An error still passes through setDataToRecyclerView with null data, replacing on
                // refresh and appending on load-more.
                setDataToRecyclerView(null, actionType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more state once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<SpecialSubjectBean> resultBeanList, boolean isClear) {
        // The adapter is created lazily, on the first result.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchCourseResourceChapterAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialSubjectBean>() {
                @Override
                public void onItemClick(View covertView, int position, SpecialSubjectBean bean) {
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(resultBeanList);
        } else {
            mRecyclerViewAdapter.addDatas(resultBeanList);
        }
    }
}
