/*
 * Shows the materials of one class, whose id comes from the intent extra "id", as a paged
 * pull-to-refresh list. A pull refresh resets mPage to 0 and replaces the list, and load-more
 * appends the next page of 20. Both go through requestCourseResources. Its success callback uses
 * the reply's totalpages to turn load-more and the no-more indicator off or back on, then advances
 * mPage. The tag of the latest request is kept in requestTag so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyClassDataAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexClassDataActivity extends BaseActivity {
    /**
     * Zero-based page to request next. It only advances while the reply says more pages exist.
     */
    private int mPage = 0;
    private String classId;
    private ZRecyclerView zRecyclerView;

    private NetStduyClassDataAdapter mRecyclerViewAdapter;

    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_data);
        setToolbarTitle("班级资料");
        // The class id is read once here and sent with every page request. There is no null check,
        // unlike the detail screen.
        classId = getIntent().getStringExtra("id");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ends any refresh or load-more indicator when the screen stops being visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels only the most recent request, because each request overwrites requestTag[0].
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help view is looked up by id again on each click rather than kept in a
                // field.
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Unlike the announcement list, a refresh does not call setNoMore here. The
                // success branch below sets it either way after every reply.
                mPage = 0;
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * A type of 0 replaces the adapter data, and any other value appends it. The class id, current
     * page and page size 20 go to classInfoList.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = LorlevexApiMgr.classInfoList(classId, mPage, 20, new ZResponse<NetudyClassDataReply>(NetudyClassDataReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassDataReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // The last page is found by comparing the zero-based mPage with totalpages -
                    // 1. With totalpages 3, paging stops after page 2. With totalpages 0 paging
                    // stops after page 0.
                    if (mPage >= resObj.totalpages - 1) {
                        zRecyclerView.setNoMore(true);
                        // On the last page, load-more is turned off and setIsShowNoMore is set to
                        // false.
                        zRecyclerView.setIsShowNoMore(false);
                    } else {
                        mPage++;
                        // More pages remain, so load-more and setIsShowNoMore are both switched
                        // back on. A refresh that lands before the last page therefore restores
                        // paging.
                        zRecyclerView.setNoMore(false);
                        zRecyclerView.setIsShowNoMore(true);
                    }
                } catch (Exception e) {
                    // A null reply throws when its fields are read and is only logged here, so
                    // mPage and load-more stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure a null list is passed. A refresh gives it to setDatas, and load-more
                // gives it to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after the request ends, so the pull or load-more indicator is always
                // stopped.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<NetudyClassDataReply.DatalistBean> list, boolean isClear) {
        // The adapter is built lazily on the first reply and attached once. Later calls reuse it.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NetStduyClassDataAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
