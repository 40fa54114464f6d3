/*
 * Shows a class's full credit ranking in pages of 20 in a pull-to-refresh list. A refresh resets
 * pageIndex to 1 and replaces the rows, and a load-more asks for the current pageIndex and
 * appends. A page shorter than 20 rows ends paging. The request identifier is kept in requests and
 * cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter4.ClassScoreRankItem;
import app.http.RequestHelper;
import app.launch.UserSession;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class GBXXClassScoreRankActivity extends BaseActivity {

    private ZRecyclerView  recyclerView;  //排行榜列表
    private ClassScoreRankItem adapter;    //排行榜适配器
    private ArrayList<CourseResourceListReply.DataBean>
                        items          = new ArrayList<>();   //课程数据
    /**
     * Next page to request. It starts at 1, is set back to 1 by refresh, and advances after each
     * full page.
     */
    private int         pageIndex=1;  //请求第几页
    private String      classId;      //唯一标识一个班级
    private String[] requests = new String[1];  //保存请求的标识，用于销毁时取消

    private void initRes() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Starts over from page 1 and clears the no-more state so that later load-more
                // calls request again.
                pageIndex=1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.A();
    }

    /**
     * 更新适配器
     */
    public void updateAdapter(List<ClassScoreRankReply.ListBean> list, boolean isRefresh) {
        // The adapter is created on the first update and reused afterwards.
        if (adapter == null) {
            adapter = new ClassScoreRankItem(false);
            recyclerView.setAdapter(adapter);
        }
        // Replaces the rows on a refresh and appends them on a load-more.
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    /**
     * 活动启动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_score_rank);
        setToolbarTitle("学分排行榜");
        classId = getIntent().getStringExtra("classId");
        initRes();
    }


    @Override
    public void onDestroy() {
        //停止请求
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    //分页加载
    public void loadPage(final int type) {
        // type 0 means refresh and any other value means load-more; the current pageIndex is sent
        // with a page size of 20.
        requests[0] = GbxxApi.requestClassScoreRank(
                    pageIndex, 20, UserSession.getUserId(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
                        @Override
                        public void onSuccess(Response call, ClassScoreRankReply response) {
                            if (response != null) {
                                List<ClassScoreRankReply.ListBean> list = response.list;
                                // A null or empty list returns here, so the adapter, pageIndex and
                                // the no-more state all stay as they were.
                                if(list == null || list.size() ==0) {
                                    return;
                                }
                                updateAdapter(response.list, type == 0);
                                // The size of the page just received is compared with the page
                                // size. A page shorter than 20 rows is the last one.
                                if (response.list.size() < 20) {  //没有数据的时候要显示暂无数据
                                    recyclerView.setNoMore(true);
                                } else {
                                    pageIndex++;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Code 204 skips the base error handling. Every error still passes
                            // null to the adapter for this page.
                            if (code != 204) {
                                super.onError(code, msg);
                            }
                            updateAdapter(null, type == 0);
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            recyclerView.W();
                        }
                    }
            );
    }

}
