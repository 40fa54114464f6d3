/*
 * Lists all classes for the current user in pages, filtered by an optional class name, and reloads
 * from page 1 whenever searchClass supplies a new name. The pull listener turns a refresh into a
 * type 0 request (replace) and a load-more into a type 1 request (append). The success callback
 * merges the page into the adapter and compares the adapter's item count with the reply's count to
 * set the no-more flag. mPage advances only when that comparison leaves items unread. Clicking an
 * eligible class opens DYJYClassActivity with the class fields as extras.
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
 * 所有班级
 */
public class DYJYClassAllFragment extends BaseFragment implements DYJYClassListFragment.DyjySearchClass {


    private DyjyClassAdapter mRecyclerViewAdapter;
    private ZRecyclerView    zRecyclerView;

    /**
     * The next page to request. It is set back to 1 by a refresh and raised by 1 after each
     * success that leaves items unread.
     */
    private int    mPage = 1;
    private String className;

    /**
     * Slot 0 is overwritten with the tag of each new request.
     */
    private String[] requestTag = new String[1];//请求标识

    /**
     * 获取实例
     */
    public static DYJYClassAllFragment newInstance() {

        Bundle args = new Bundle();
        DYJYClassAllFragment fragment = new DYJYClassAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_all_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page reset and the cleared no-more flag must come before the request,
                // because the request reads mPage when it is built.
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


    private void refreshData() {
        // The reload goes through refreshWithPull, and the listener's onRefresh is where the page
        // is reset.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void searchClass(String searchText) {
        this.className = searchText;
        // The filter is stored first so the reload that refreshData starts sends the new name.
        refreshData();
    }

    public void requestClassList(final int type) {


        // The literal "0" argument is passed unchanged on every page. className may be null when
        // no search has been made.
        requestTag[0] = DYJYApiMgr.getClassAllList(mPage, UserMgr.getUserName(), "0", className, new ZResponse<DyjyClassReply>
                (DyjyClassReply.class) {

            @Override
            public void onSuccess(Response response, DyjyClassReply resObj) {

                // type == 0 maps to a replace; every other type appends to what is already shown.
                setDataToRecyclerView(resObj.data, type == 0 ? true : false);
                // Example: count 12 with 12 items shown means 12 >= 12, so no-more is set and
                // mPage stays. With 10 items shown, no-more is cleared and mPage becomes 2.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                }
                else {
                    zRecyclerView.setNoMore(false);
                    mPage++;
                }
                // An empty adapter ends with no-more switched off whatever the comparison above
                // decided.
                if (mRecyclerViewAdapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply is kept out of the base error handling, but null is still passed to
                // the list with the usual replace-or-append choice.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The list's pull or load-more state is marked complete once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<DyjyClassReply.DataBean> listData, boolean isClear) {
        // The adapter is built lazily on the first reply and reused afterwards. The click listener
        // is replaced on every call.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DyjyClassAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DyjyClassReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, final DyjyClassReply.DataBean data) {
                // Navigation happens only when relStatus is non-empty and equal to "0" and
                // classStatus is 1.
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
        // isClear picks setDatas, which replaces the items, or addDatas, which appends them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        }
        else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

}
