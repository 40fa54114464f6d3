/*
 * Lists a class's announcements in pages of 20 in a pull-to-refresh list. A refresh resets
 * pageIndex to 1 and replaces the list, and a load-more requests the current pageIndex and
 * appends. After each reply, the item count is compared with the server's total to decide whether
 * more pages remain. Tapping an item opens the detail screen with that item's classAnnounceId.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import app.adapter4.ClassAnnounceItem;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

public class GBXXClassAnnouncementListActivity extends BaseActivity {

    private ZRecyclerView  recyclerView;  //通知公告列表
    private ClassAnnounceItem adapter;
    /**
     * Next page to request. It starts at 1, is reset by refresh, and advances after each reply
     * that does not reach the total.
     */
    private int             pageIndex=1;  //请求第几页
    private String          classId;      //唯一标识一个班级
    private String[] requests = new String[1];  //保存请求的标识，用于销毁时取消

    private void initRes() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Paging restarts from the first page, and the no-more state is cleared so that
                // load-more works again.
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
    public void updateAdapter(List<ClassAnncounceListReply.DataBean> data, boolean isRefresh) {
        // The adapter and its click listener are made once, on the first reply or error.
        if (adapter == null) {
            adapter = new ClassAnnounceItem(false);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new a_2.d_2<ClassAnncounceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, ClassAnncounceListReply.DataBean item) {
                    //跳转到对应的详情界面
                    ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementDetailActivity.class, "classannounceId", item.classAnnounceId);
                }

            });
        }
        // isRefresh replaces the adapter's data with this page; otherwise the page is appended.
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    /**
     * 活动启动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("通知公告");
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
        // type 0 means refresh and any other value means load-more. pageIndex is read when the
        // request is made.
        requests[0] = GbxxApi.requestClassAnnounceList(
                pageIndex, 20, UserSession.getUserId(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
                    @Override
                    public void onSuccess(Response call, ClassAnncounceListReply response) {
                        updateAdapter(response.data, type == 0);
                        // Example with count 45: after page 1 there are 20 items, so pageIndex
                        // becomes 2; after page 2 there are 40, so it becomes 3; after page 3, 45
                        // reaches the total and no-more is set. With count 0 and no items the
                        // check fails, so no-more is not set.
                        if (adapter.getItemCount() >= response.count && adapter.getItemCount()!=0) {  //没有数据的时候要显示暂无数据
                            recyclerView.setNoMore(true);
                        } else {
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // The adapter gets null for this page, replacing the data on a refresh or
                        // appending on a load-more.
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
