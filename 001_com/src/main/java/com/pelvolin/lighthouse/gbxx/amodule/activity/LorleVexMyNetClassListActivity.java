/*
 * Lists the user's online training classes page by page and decides from each reply's size whether
 * more can be loaded. initView sets the title and prepares the ZRecyclerView with an empty-state
 * view and a MyNetClassPullListener. Requests go through the static requestDataFor, which reaches
 * the private requestData; that call sends pageNo and the user code with a MyNetClassListCallback
 * carrying isTotal. showClasses then fills the adapter and updates the no-more state.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.http.entity.MyLorleVexClassListReply;
import com.pelvolin.lighthouse.statistics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.study.http.HttpRequests;
import com.pelvolin.lighthouse.study.ui.adapter.MyNetClassListAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 我的网络培训班
 */
public class LorleVexMyNetClassListActivity extends BaseActivity {

    private String[]    requestHandle = new String[1];
    /**
     * Page index sent with each request; it starts at 0.
     */
    int    pageNo = 0;
    /**
     * Size of a full page; a reply shorter than this is treated as the last page.
     */
    private int    pageSize            = 10;
    ZRecyclerView recyclerView;
    private MyNetClassListAdapter adapter;

    private void initView() {

        setToolbarTitle("我的网络培训班");

        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyLayout);

        recyclerView.a(new MyNetClassPullListener(this));

        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_my_net_class_list);

        initView();

        // Paired with onModuleEnd in onDestroy under the same "lorlevex" key.
        StatisticsAgent.onModuleStart("lorlevex");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onModuleEnd(LorleVexMyNetClassListActivity.this, "干部网上学习-我的网络班级", "lorlevex");
        RequestCanceller.cancel(requestHandle);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * 供其他类调用的请求入口
     */
    static void requestDataFor(LorleVexMyNetClassListActivity activity, boolean isTotal) {
        // Package-private and static, so classes in this package that hold an activity reference
        // can trigger the private requestData.
        activity.requestData(isTotal);
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isTotal) {
        requestHandle[0] = HttpRequests.requestMyNetClasses(pageNo, UserSession.getUserCode(), new MyNetClassListCallback(this, MyLorleVexClassListReply.class, isTotal));
    }

    /**
     * 展示我的班级,并根据返回条数设置是否还有更多
     *
     * @param newDatas 要展示的班级
     */
    public void showClasses(List<MyLorleVexClassListReply.DataBean> newDatas, boolean isClear) {
        // The adapter is created and bound on the first delivery only.
        if (adapter == null) {
            adapter = new MyNetClassListAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (newDatas != null) {
            if (isClear) {
                adapter.b(newDatas);
            } else {
                adapter.a(newDatas);
            }
            // Example: a reply of 7 items, fewer than 10, sets no-more and passes false to c; a
            // reply of exactly 10 leaves loading open and passes true.
            if (newDatas.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.d();
        } else {
            // A null list leaves the existing rows untouched and keeps loading open, the same
            // state as after a full page.
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.d();
        }
    }
}
