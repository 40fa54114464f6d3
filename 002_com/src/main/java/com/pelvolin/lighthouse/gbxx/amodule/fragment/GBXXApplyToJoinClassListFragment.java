/*
 * Shows the current user's join-class applications as a paged list with pull-to-refresh and
 * load-more. A refresh resets mPage to 1 and replaces the adapter's rows with the reply, while
 * load-more requests mPage and appends. Each successful reply either ends paging or moves mPage
 * on, and the adapter is created on the first reply of either kind. The tag returned by the latest
 * request is kept in requestTag.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXApplyToJoinClassAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ApplyToJoinClassListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：申请加入班级listfragment
 */
public class GBXXApplyToJoinClassListFragment extends BaseFragment {

    /**
     * Next page to request; starts at 1 and only grows after a reply that still leaves rows to
     * load.
     */
    private int               mPage                   = 1;
    private String[]          requestTag              = new String[1];
    private GBXXApplyToJoinClassAdapter mRecyclerViewAdapter;
    private ZRecyclerView           zRecyclerView;

    public static GBXXApplyToJoinClassListFragment newInstance() {
        Bundle                        args     = new Bundle();
        GBXXApplyToJoinClassListFragment fragment = new GBXXApplyToJoinClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting so the refresh fetches page 1, and noMore is cleared so
                // load-more works again after an earlier end of list.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestClassList(0);
            }

            @Override
            public void onLoadMore() {
                requestClassList(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Loading starts by asking the list view for a pull refresh rather than by calling
        // requestClassList directly.
        refreshData();
    }

    private void refreshData() {
        zRecyclerView.refreshWithPull();
    }

    /**
     * type 0 marks a refresh, whose rows replace the list; any other value appends. The request
     * uses mPage as it stands, and only onSuccess advances it.
     */
    public void requestClassList(final int type) {
        requestTag[0] = GBXXApiMgr.getApplyToJoinClassList(mPage, UserMgr.getUserName(), new ZResponse<ApplyToJoinClassListReply>(ApplyToJoinClassListReply.class) {
            @Override
            public void onSuccess(Response response, ApplyToJoinClassListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Compares the rows now held with the server's total count: with count 45 and 20
                // rows held, mPage becomes 2; at 45 rows paging ends. An empty reply with count 0
                // also ends paging, since 0 >= 0.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                if (code != 204) {//204表示没有数据
                    super.onError(code, error);
                }

                // Even after an error the adapter is created if needed and handed null, replacing
                // on refresh or appending on load-more.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();//使第一次进来无数据也不停在加载状态
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use, so mRecyclerViewAdapter is not null by the
     * time onSuccess reads its item count.
     */
    public void setDataToRecyclerView(List<ApplyToJoinClassListReply.DataBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXApplyToJoinClassAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
}
