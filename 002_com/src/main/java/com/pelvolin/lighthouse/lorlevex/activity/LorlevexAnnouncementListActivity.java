/*
 * Shows a paged list of announcements in a pull-to-refresh ZRecyclerView, 20 items per request. A
 * pull refresh resets mPage to 0 and replaces the list, and load-more appends the next page. Both
 * go through requestCourseResources, whose callbacks fill the adapter, advance mPage and end the
 * loading indicator. The tag of the current request is kept in requestTag so onDestroy can cancel
 * it.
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
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyAnnouncementAdapter;
import com.pelvolin.lighthouse.lorlevex.http.entity.AnnouncementListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class LorlevexAnnouncementListActivity extends BaseActivity {
    /**
     * Zero-based index of the next page to request. It only advances after a successful reply that
     * did not reach the total.
     */
    private int mPage = 0;
    private String classId;
    private ZRecyclerView zRecyclerView;
    
    private NetStduyAnnouncementAdapter mRecyclerViewAdapter;

    /**
     * One-slot array holding the latest request tag. Each new request overwrites it, so only the
     * most recent request is cancelled in onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netstduy_class_courserank);
        setToolbarTitle("干教资讯");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ends any refresh or load-more indicator when the screen is no longer visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        TextView helpBtn = getView(R.id.btn_lorlevex_help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(helpBtn);
            }
        });
        hideHelpBtn(helpBtn);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 0 and re-enables load-more, which an earlier
                // last page may have turned off.
                mPage = 0;
                zRecyclerView.setNoMore(false);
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
     * Requests page mPage with a page size of 20. A type of 0 replaces the adapter contents
     * (refresh), and any other value appends them (load more).
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getAnncounceList(mPage ,20, new ZResponse<AnnouncementListBean>(AnnouncementListBean.class) {
            @Override
            public void onSuccess(Response response, AnnouncementListBean resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Compares the number of items shown with the server total. With totalelements
                    // 45, the counts after three pages are 20, 40 and 45, so load-more stops at
                    // the third page. The count-not-zero check keeps an empty reply from switching
                    // load-more off. A null reply throws here and is only logged by the catch
                    // below.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed request passes a null list. A refresh hands null to setDatas, while
                // load-more hands null to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after the request ends, so the refresh or load-more indicator is always
                // stopped.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<AnnouncementListBean.DatalistBean> list, boolean isClear) {
        // The adapter is created and attached on the first reply, whether it succeeded or failed.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NetStduyAnnouncementAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
