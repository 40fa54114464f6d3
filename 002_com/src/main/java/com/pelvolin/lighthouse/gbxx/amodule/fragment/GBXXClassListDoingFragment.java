/*
 * Shows one paged list of classes for the current user in a pull-to-refresh list view. A pull
 * refresh resets the page counter to 1 and replaces the adapter's rows, while a load-more appends
 * the next page. After each successful reply, mPage moves forward until the adapter holds at least
 * the reply's count; then the view is marked as having no more. Tapping a row opens the class
 * screen only when its relStatus is "0", and any other status shows a toast.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassListDoingAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXClassListDoingFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private GBXXClassListDoingAdapter mRecyclerViewAdapter;
    /**
     * This is the 1-based page to request next. A refresh resets it to 1, and it only advances
     * after a reply that still leaves rows unloaded.
     */
    private int mPage = 1;
    /**
     * The single slot holds the tag returned by the most recent getClassList call and is
     * overwritten by each new request.
     */
    private String[] requestTag = new String[1];

    public static GBXXClassListDoingFragment newInstance() {
        Bundle args = new Bundle();
        GBXXClassListDoingFragment fragment = new GBXXClassListDoingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        // onRefresh clears the no-more state before asking for page 1, so load-more works again
        // after the end of the list was reached earlier.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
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
        // The first data load waits until the fragment is lazily loaded and then goes through a
        // pull refresh of the list view.
        refreshData();
    }

    private void refreshData() {
        zRecyclerView.refreshWithPull();
    }

    // type: 0 - refresh, 1 - load more
    public void requestClassList(final int type) {
        // The literal "0", "0" arguments choose which class list the server returns. The sibling
        // done-list fragment sends "1" as the first of them.
        requestTag[0] = GBXXApiMgr.getClassList(mPage, UserMgr.getUserName(), "0", "0", new ZResponse<ClassListReply>(ClassListReply.class) {

            @Override
            public void onSuccess(Response response, ClassListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Paging example: if count is 45 and each reply carries 20 rows, the adapter holds
                // 20 and then 40 rows while mPage rises to 2 and 3. After the third reply, 45 >=
                // 45 marks the list as complete.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 code skips the base error handling. In every error case, null is still
                // passed on, with isClear true for a refresh, so it goes to setDatas.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This ends the list view's pull or load-more indicator once the request has
                // finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ClassListReply.DataBean> listData, boolean isClear) {
        // The adapter is created on the first reply, so mRecyclerViewAdapter stays null until
        // then. onSuccess reads its item count only after this method has run.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXClassListDoingAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        // Rows are routed by relStatus. "0" opens GBXXClassActivity with the row's openFlag and
        // classId, "1" shows a toast that the application is under review, and any other value
        // shows a toast that the administrator rejected the request.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ClassListReply.DataBean data) {
                if ("0".equals(data.relStatus)) {
                    Intent intent = new Intent(mActivity, GBXXClassActivity.class);
                    intent.putExtra("openFlag", data.openFlag);
                    intent.putExtra("classId", data.classId);
                    startActivity(intent);
                } else if ("1".equals(data.relStatus)) {
                    ToastUtil.toastShort("您的申请正在审核中，请稍后再试");
                } else {
                    ToastUtil.toastShort("管理员拒绝了您的加入申请");
                }
            }

        });
        // isClear is true only for refresh replies (type 0), so a refresh replaces the rows and a
        // load-more appends to them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

}
