/*
 * Shows a second paged class list for the current user, fetched with "1" as the first
 * list-selecting argument, in a pull-to-refresh view. A refresh starts again from page 1 and
 * replaces the rows, while load-more appends the next page. mPage advances after each reply until
 * the adapter's row count reaches the reply's count, and then the view is marked as having no
 * more. Row taps open the class screen only for relStatus "0" and otherwise show a status toast.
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

public class GBXXClassListDoneFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private GBXXClassListDoingAdapter mRecyclerViewAdapter;
    /**
     * This is the next page number to fetch, starting at 1. It is reset by onRefresh and
     * incremented only when rows remain unloaded.
     */
    private int mPage = 1;
    /**
     * This holds the tag of the latest list request in its only slot.
     */
    private String[] requestTag = new String[1];

    public static GBXXClassListDoneFragment newInstance() {
        Bundle args = new Bundle();
        GBXXClassListDoneFragment fragment = new GBXXClassListDoneFragment();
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
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page and the no-more flag are reset together, so a refresh after reaching
                // the end can page forward again.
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
        // Loading starts only when the fragment is lazily loaded, by triggering a pull refresh on
        // the list.
        refreshData();
    }

    private void refreshData() {
        zRecyclerView.refreshWithPull();
    }

    // type: 0 - refresh, 1 - load more
    public void requestClassList(final int type) {
        // The "1", "0" arguments select this list from the same getClassList endpoint. mPage is
        // read when the request is built, so the page asked for is the one current at that moment.
        requestTag[0] = GBXXApiMgr.getClassList(mPage, UserMgr.getUserName(), "1", "0", new ZResponse<ClassListReply>(ClassListReply.class) {

            @Override
            public void onSuccess(Response response, ClassListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: if count is 30 and each reply has 20 rows, the first reply leaves 20 <
                // 30 and sets mPage to 2. The second brings 30 rows, and 30 >= 30 stops loading.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // 204 bypasses the base error handler. null is still handed to
                // setDataToRecyclerView, with isClear following the request type.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This clears the list view's loading state when the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ClassListReply.DataBean> listData, boolean isClear) {
        // The adapter is built when the first reply arrives. Until then mRecyclerViewAdapter is
        // null, and onSuccess touches it only after this call.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXClassListDoingAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // relStatus "0" launches GBXXClassActivity with openFlag and classId. "1" shows a toast
        // that the application is still under review, and anything else shows a toast that the
        // administrator refused the request.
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

        // Refresh replies replace the adapter's data, and load-more replies add to it.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

}
