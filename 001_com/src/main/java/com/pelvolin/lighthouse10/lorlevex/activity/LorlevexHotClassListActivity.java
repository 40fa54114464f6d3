/*
 * Shows one list of popular courses fetched in a single request. initRes wires the back button,
 * the list's decoration and empty view, and a listener whose onRefresh resets page and calls
 * loadHotClasses. The reply is passed to showHotClasses, which creates the adapter on first use
 * and then replaces its data. The request handle is kept in requestHandles so that onDestroy can
 * cancel it. onLoadMore does nothing, so the list holds only what one reply returns.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassHotReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.HotCourseAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

@ActivityParam(isShowToolBar = false)
public class LorlevexHotClassListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;

    /**
     * Holds the handle of the latest request. Each load overwrites slot 0, and onDestroy passes
     * the whole array to RequestHelper.cancelRequests.
     */
    private String[] requestHandles = new String[1];
    private HotCourseAdapter adapter;
    private int page = 0;
    
    private void initRes() {
        getView(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.r(new com.zcolin.gui.zrecyclerview.d_2(mActivity, 0, 2,
                getResources().getColor(R.color.bg_color)));
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.J(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                loadHotClasses(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.A();
    }

    /**
     * Creates and attaches the adapter on the first call only. Later calls reuse it and hand it
     * the new list through setDatas, so a refresh shows only the latest reply.
     */
    public void showHotClasses(List<LorlevexSubCourseListReply.DataBean> courses) {
        if (adapter == null) {
            adapter = new HotCourseAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(courses);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lorlevex_class_hot_list);
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void loadHotClasses(final int pageNo){
        requestHandles[0] = LorlevexApiRequests.getHotClasses( new ZResponse<NetudyClassHotReply>(NetudyClassHotReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassHotReply studyRecordReply) {
                try {
                    NetudyClassHotReply.DataBean data = studyRecordReply.data;
                    // A reply without a data object is passed on as null, the same as the error
                    // path below.
                    if (data != null) {
                        List<LorlevexSubCourseListReply.DataBean> smartCourses = data.hotList;
                        showHotClasses(smartCourses);
                    }else {
                        showHotClasses(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                // After the base error handling, the list is given null, as for a reply without
                // data.
                showHotClasses(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
                
            }
        });
    }
}
