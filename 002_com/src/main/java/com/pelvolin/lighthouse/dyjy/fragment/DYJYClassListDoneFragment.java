/*
 * Lists finished classes for the current user, using the same paging, search and tap logic as the
 * in-progress list but with "1" as the first status argument. Pull-to-refresh restarts at page 1
 * and replaces the list, and load-more appends the next page. The reply's total count decides
 * whether load-more stays enabled. searchClass stores a name filter that later requests reuse, and
 * tapping an item opens DYJYClassActivity only when relStatus is "0" and classStatus is 1.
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
 * 已结课班级列表
 */
public class DYJYClassListDoneFragment extends BaseFragment implements DYJYClassListFragment.DyjySearchClass {
    private DyjyClassAdapter mRecyclerViewAdapter;
    private ZRecyclerView    familyList;
    /**
     * Next page to fetch; it goes back to 1 on refresh and moves forward only when the reply
     * reports more items than are shown.
     */
    private int              mPage = 1;
    /**
     * Class name filter sent with each request; null comes from the parent when the search box is
     * emptied.
     */
    private String className;
    private final String[] requestTag = new String[1];

    public static DYJYClassListDoneFragment newInstance() {
        Bundle args = new Bundle();

        DYJYClassListDoneFragment fragment = new DYJYClassListDoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        // Reuses the in-progress list's layout, so the view id pullLoadMoreRecyclerView must exist
        // there.
        return R.layout.fragment_dyjy_class_list_doing;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        familyList = getView(R.id.pullLoadMoreRecyclerView);
        familyList.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        familyList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Resets the end-of-list flag so that paging can continue after a new refresh.
                familyList.setNoMore(false);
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

    private void refreshData() {
        // Starting a pull refresh routes through onRefresh, so a new search always replaces the
        // list from page 1.
        familyList.refreshWithPull();
    }

    @Override
    public void searchClass(String name) {
        className = name;
        refreshData();
    }

    public void requestClassList(final int refreshType) {
        // The "1" first argument is the only request difference from the in-progress list.
        requestTag[0] = DYJYApiMgr.getClassList(mPage, UserMgr.getUserName(), "1", "0", className, new ZResponse<DyjyClassReply>(DyjyClassReply.class) {

            @Override
            public void onSuccess(Response response, DyjyClassReply simpleReply) {
                setDataToRecyclerView(simpleReply.data, refreshType == 0);

                // For example, a total of 30 with 20 shown clears no-more and moves to the next
                // page; once 30 are shown, no-more is set.
                if (mRecyclerViewAdapter.getItemCount() >= simpleReply.count) {
                    familyList.setNoMore(true);
                } else {
                    familyList.setNoMore(false);
                    mPage++;
                }
                // When nothing is shown, the flag set above is cleared again.
                if (mRecyclerViewAdapter.getItemCount() <= 0) {
                    familyList.setNoMore(false);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A 204 reply is handled quietly here rather than by the base handler; a refresh
                // still empties the list.
                if (errCode != 204) {
                    super.onError(errCode, errMsg);
                }
                setDataToRecyclerView(null, refreshType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                familyList.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter on the first call and replaces the item click listener on every call
     * before updating data.
     */
    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DyjyClassAdapter();
            familyList.setAdapter(mRecyclerViewAdapter);
        }
        familyList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, DyjyClassReply.DataBean data) {
                // Only rows with relStatus "0" and classStatus 1 open the class page; the empty
                // check guards equals against null.
                if (!TextUtils.isEmpty(data.relStatus) && data.relStatus.equals("0") && data.classStatus == 1) {
                    Intent intent = new Intent(mActivity, DYJYClassActivity.class);
                    intent.putExtra("openFlag",data.openFlag);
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

        // isClear is true only for refreshType 0, that is, for a refresh.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
}
