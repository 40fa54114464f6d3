/*
 * Shows a paged list of special-subject items fetched from HttpUrlMaster.SPECIALSUBJECTLIST.
 * Pull-to-refresh resets the page to "1" and replaces the list, while load more requests the page
 * held in mPage and appends to it. Each reply's next_page either becomes the next mPage or, when
 * "-1", marks the end. The first load starts from lazyLoad through the refresh path.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectListReply;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixCourseResourceChapterAdapter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 灯塔-e支部
 */
public class NewBrisaNixCourseResourceChapterFragment extends BaseFragment {

    public static NewBrisaNixCourseResourceChapterFragment newInstance() {
        Bundle                                   args     = new Bundle();
        NewBrisaNixCourseResourceChapterFragment fragment = new NewBrisaNixCourseResourceChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ZRecyclerView zRecyclerView;
    /**
     * Page number sent as the query parameter. It is held as a string because it is set from the
     * reply's next_page.
     */
    private String        mPage = "1";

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
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = "1";
                // Clearing the no-more flag lets load more work again after an earlier reply
                // reached the last page.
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
        zRecyclerView.refreshWithPull();
    }

    /**
     * type 0 replaces the list and 1 appends to it. The URL uses mPage as it is at call time, e.g.
     * "?page=3" after a reply whose next_page was "3".
     */
    public void getDataFromServer(final int type) {
        HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECTLIST + "?page=" + mPage, new ZResponse<SpecialSubjectListReply>(SpecialSubjectListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectListReply resObj) {
                setDataToRecyclerView(resObj.list_data, type == 0);
                // A next_page of "-1" ends paging and leaves mPage unchanged; any other value is
                // the page that the next load more asks for.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
                // On error a refresh clears the list. A failed load more passes null to addDatas
                // and keeps mPage, so the same page is asked for again.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private NewBrisaNixCourseResourceChapterAdapter mRecyclerViewAdapter;

    public void setDataToRecyclerView(List<SpecialSubjectBean> listData, boolean isClear) {
        // The adapter is made and attached when the first data arrives, with this fragment passed
        // to it.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixCourseResourceChapterAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SpecialSubjectBean>() {
                @Override
                public void onItemClick(View covertView, int clickPosition, SpecialSubjectBean data) {

                }

            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }

    }
}
