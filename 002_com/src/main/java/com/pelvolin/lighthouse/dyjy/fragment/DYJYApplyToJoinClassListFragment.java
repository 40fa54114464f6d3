/*
 * Shows the classes the current user can apply to join as a paged pull-to-refresh list, optionally
 * filtered by a class name that searchClass sets. A pull refresh resets mPage to 1 and requests
 * type 0, which replaces the list, while a load-more requests type 1, which appends. Each reply
 * passes through setDataToRecyclerView, and then the reply's total count decides whether more
 * pages remain and whether mPage advances. mPage and className are shared by the search entry
 * point, the pull listener and the reply callbacks, and each request reads their current values.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYClassActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DyjyClassAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.DyjyClassReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 申请加入的班级
 */
public class DYJYApplyToJoinClassListFragment extends BaseFragment implements DYJYClassListFragment.DyjySearchClass {

    private DyjyClassAdapter mRecyclerViewAdapter;

    private ZRecyclerView zRecyclerView;

    private int    mPage = 1;
    /**
     * Slot 0 holds the tag returned for the latest request, and each call to requestClassList
     * overwrites it.
     */
    private String[] requestTag = new String[1];//请求标识

    /**
     * The name filter sent with every request. It stays null until searchClass is first called.
     */
    private String className;

    /**
     * 获取实例
     */
    public static DYJYApplyToJoinClassListFragment newInstance() {

        Bundle args = new Bundle();
        DYJYApplyToJoinClassListFragment fragment = new DYJYApplyToJoinClassListFragment();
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
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and clears the no-more flag, so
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
        refreshData();
    }

    /**
     * Loading goes through the list view's refreshWithPull rather than a direct request. The
     * listener's onRefresh is where mPage is reset to 1.
     */
    private void refreshData() {
        zRecyclerView.refreshWithPull();
    }

    /**
     * Only type 0 replaces the items; any other value appends. mPage is advanced only in
     * onSuccess, so a failed load-more asks for the same page again.
     */
    public void requestClassList(final int type) {
        requestTag[0] = DYJYApiMgr.getApplyToJoinClassList(mPage, UserMgr.getUserName(), className, new ZResponse<DyjyClassReply>
                (DyjyClassReply.class) {

            @Override
            public void onSuccess(Response response, DyjyClassReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0 ? true : false);
                // Example: if the adapter holds 20 items and count is 25, no-more stays off and
                // mPage goes from 1 to 2. If the next page brings the total to 25, then 25 >= 25
                // sets no-more and mPage stays at 2.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                }
                else {
                    zRecyclerView.setNoMore(false);
                    mPage++;
                }
                // With zero items, no-more is switched off again, even when the check above set it
                // (count 0 with 0 items).
                if (mRecyclerViewAdapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Only codes other than 204 reach the base error handling. In both cases null goes
                // to the list with the same replace-or-append choice as a success.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The list's refresh or load-more state is ended here, after the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is created and attached on the first call only. The click listener is set again
     * on every call.
     */
    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DyjyClassAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, final DyjyClassReply.DataBean data) {
                // Only a class whose relStatus is "0" and whose classStatus is 1 opens the class
                // screen. Other items ignore the click.
                if (!TextUtils.isEmpty(data.relStatus) && data.relStatus.equals("0") && data.classStatus == 1) {
                    Intent intent = new Intent(mActivity, DYJYClassActivity.class);

                    intent.putExtra("openFlag", data.openFlag);
                    intent.putExtra("classId", data.classId);
                    intent.putExtra("className", data.className);
                    intent.putExtra("publishTime", data.publishTime);
                    intent.putExtra("userNum", data.userNum);
                    intent.putExtra("classDescription", data.classDescription);
                    intent.putExtra("classHours", data.classHours);
                    startActivity(intent);
                }


            }
        });

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        }
        else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    @Override
    public void searchClass(String searchText) {
        // The new filter is stored before the refresh starts, so the refreshed first page is
        // requested with it.
        this.className = searchText;
        refreshData();
    }
}
