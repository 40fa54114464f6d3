/*
 * Shows a paged list of image-text study items for the date passed in the "currentDate" extra. If
 * that extra is missing, it shows a toast and finishes. initRes wires pull-to-refresh so that a
 * refresh resets mPage to 1 and requests with type 0, while load-more requests with type 1.
 * requestCourseResources fetches 20 items per page and hands them to setDataToRecyclerView, which
 * creates the adapter on first use and then replaces or appends rows. mPage moves forward only
 * when more items remain, and onDestroy cancels the latest request.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktImageTextListAdapter;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListReply;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DtdktImageTextListActivity extends BaseActivity {
    private ZRecyclerView mZRecyclerView;
    private String currentDate;

    private int mPage = 1;
    private DtdktImageTextListAdapter mRecyclerViewAdapter;

    /**
     * Slot 0 is overwritten by each request, so onDestroy cancels only the most recent one.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);

        setToolbarTitle("学习参考资料-图文");
        currentDate = getIntent().getStringExtra("currentDate");
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
        } else {
            initRes();
        }
    }

    @Override
    public void onStop() {
        // Ends any refresh or load-more indicator that is still running when the activity stops.
        mZRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        mZRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        mZRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        mZRecyclerView.setIsProceeConflict(true);
        mZRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 and clears the no-more flag so load-more works
                // again.
                mPage = 1;
                mZRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPage as it stands, because onSuccess has already moved it past
                // the last page received.
                requestCourseResources(1);
            }
        });

        mZRecyclerView.refreshWithPull();
    }

    /**
     * A type of 0 means a refresh, so rows are replaced; any other value appends the page.
     */
    public void requestCourseResources(int type) {
        requestTag[0] = DtdktApiMgr.getImageTextList(mPage, 20, currentDate, new ZResponse<DtdktImageTextListReply>(DtdktImageTextListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktImageTextListReply resObj) {
                setDataToRecyclerView(resObj.data.data, type == 0);
                // With count 45, two pages leave 40 rows, which is under 45, so mPage goes from 2
                // to 3; a third page of 5 reaches 45 and sets no-more. The non-zero check stops an
                // empty list from being marked finished.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.data.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    mZRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply skips the base error handling; every error still passes null data on
                // to the list.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load indicator once the request has finished.
                mZRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<DtdktImageTextListReply.DataBeanX.DataBean> list, boolean isClear) {
        // The adapter is created on the first delivery of data rather than in initRes, and its
        // click listener is attached only then.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DtdktImageTextListAdapter();
            mZRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktImageTextListReply.DataBeanX.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktImageTextListReply.DataBeanX.DataBean data) {
                    // Opens the item by data.object.id through NewsSkipUtil.
                    NewsSkipUtil.skip(mActivity, data.object.id);

                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
