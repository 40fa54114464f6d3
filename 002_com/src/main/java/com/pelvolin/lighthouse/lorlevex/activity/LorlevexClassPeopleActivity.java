/*
 * Shows the members of one class, whose id arrives as the intent extra "id", laid out by
 * setGridLayout(false, 2) and paged 20 at a time. A pull refresh resets mPage and the no-more
 * flag, then calls requestCourse(0), while load-more calls requestCourse(1). Type 0 replaces the
 * adapter data and type 1 appends to it. After each successful reply, the adapter count is
 * compared with the server's totalelements to decide whether mPage advances or loading stops.
 * onDestroy cancels the tagged request.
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
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassPeopleListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassPeopleReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * description：班级成员
 */
public class LorlevexClassPeopleActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;

    private LorlevexClassPeopleListAdapter adapter;
    /**
     * Holds the tag of the member request so onDestroy can cancel it.
     */
    private String[] requestTag = new String[1];
    /**
     * mPage is the zero-based page index sent to classPeople and advances only after a reply that
     * leaves items still to load.
     */
    private int    mPage      = 0;
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_class_people);
        setToolbarTitle("班级成员");
        classId = getIntent().getStringExtra("id");
        init();
    }

    private void init() {
        zRecyclerView = (ZRecyclerView) getView(R.id.listView);

        // The help view is hidden once during setup and then passed to switchHelpBtn on each
        // click.
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setGridLayout(false,2);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Clearing no-more is needed because a previous full load would otherwise keep
                // load-more disabled after a refresh.
                zRecyclerView.setNoMore(false);
                requestCourse(0);
            }

            @Override
            public void onLoadMore() {
                requestCourse(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    public void requestCourse(final int type) {
        // Sends the current mPage with a page size of 20 and stores the returned tag.
        requestTag[0] = LorlevexApiMgr.classPeople(classId, mPage, 20, new ZResponse<LorlevexClassPeopleReply>(LorlevexClassPeopleReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassPeopleReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // With totalelements 45: the count goes 20, then 40, so mPage becomes 1, then
                    // 2; the third reply brings it to 45 and sets no-more. An empty adapter never
                    // sets no-more and advances mPage instead.
                    if (adapter.getItemCount() >= resObj.totalelements && adapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    // A failure while applying the reply is only printed, so onFinished still ends
                    // the indicator.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // All error codes go through the base handling before null is handed to the
                // adapter.
                super.onError(code, msg);
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter lazily and attaches an item click listener with an empty body; isClear
     * selects setDatas over addDatas.
     */
    public void setDataToRecyclerView(final List<LorlevexClassPeopleReply.ClassPeople> list, boolean isClear) {
        if (adapter == null) {
            adapter = new LorlevexClassPeopleListAdapter();
            zRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexClassPeopleReply.ClassPeople>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexClassPeopleReply.ClassPeople data) {

                }
            });
        }
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator still running when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
