/*
 * Shows a paged list of subjects for the current user, fetched through GBXXApiMgr.subjectList with
 * UserMgr.getHash() and the page number. A refresh resets mPage to 1 and replaces the adapter's
 * items. Load more appends. mPage advances only while the adapter holds fewer items than the
 * reply's totalelements. The item click listener is empty, so tapping a row does nothing.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.SubjectAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.SubjectReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXSubjectlistActivity extends BaseActivity {
    private ZRecyclerView  zRecyclerView;
    /**
     * 1-based page number for the next request. Refresh resets it and each incomplete page
     * increments it.
     */
    private int            mPage      = 1;
    private SubjectAdapter adapter;
    private String[] requestTag = new String[1];
    private String   subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("专题班档案");

        subjectId =  getIntent().getStringExtra("id");
        subjectId = "+iCuPRDaomRFBZB95JbL846AJmM=";
        initView();
    }

    private void initView() {

        zRecyclerView = getView(R.id.listView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestDatas(0);
            }

            @Override
            public void onLoadMore() {
                requestDatas(1);
            }
        });
        // Starts a pull refresh, which runs onRefresh and loads page 1 when the screen opens.
        zRecyclerView.refreshWithPull();
    }

    public void requestDatas(final int type) {
        // type 0 comes from refresh and replaces the list; type 1 comes from load more and
        // appends.
        requestTag[0] = GBXXApiMgr.subjectList(UserMgr.getHash(),mPage, new ZResponse<SubjectReply>(SubjectReply.class) {
            @Override
            public void onSuccess(Response response, SubjectReply resObj) {
                setDataToRecyclerView(resObj.datalist, type == 0);
                // Example: with totalelements 30 and 20 rows after page 1, mPage becomes 2. When
                // page 2 brings the adapter to 30 rows, no-more is set and load more stops.
                if (adapter.getItemCount() >= resObj.totalelements) {
                    zRecyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 is kept out of the default error handling. Any error still passes null
                // to setDataToRecyclerView, so the adapter exists before onFinished runs.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<SubjectReply.Subject> list, boolean isClear) {
        // The adapter is created lazily on the first reply, so it stays null until a request has
        // completed.
        if (adapter == null) {
            adapter = new SubjectAdapter();
            zRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SubjectReply.Subject>() {
                @Override
                public void onItemClick(View covertView, int position, SubjectReply.Subject data) {
                }
            });
        }

        // isClear true replaces the adapter's items; false appends the new page to them.
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load-more indicator left running when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request by the last stored tag before the activity is torn down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
