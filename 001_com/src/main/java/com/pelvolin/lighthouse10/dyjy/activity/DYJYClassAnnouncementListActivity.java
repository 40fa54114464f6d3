/*
 * Lists a class's announcements 20 per page. A pull to refresh resets pageNo to 1 and replaces the
 * rows, while load-more requests the current pageNo and appends. pageNo is the shared state
 * between requests: it advances only after a successful page that has not yet reached the reported
 * total. The adapter is created on the first showItems call, and tapping a row opens the detail
 * screen with the row's classAnnounceId under the key "classannounceId".
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.a_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;
import app.zallevio.adapter.ClassAnnouncementAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import api.StudyApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.List;

import okhttp3.Response;

/**
 * 在DYJYClassActivity中点击滚动公告后进入的"通知公告"列表界面
 */
public class DYJYClassAnnouncementListActivity extends BaseActivity {
    private ZRecyclerView             recyclerView;
    private ClassAnnouncementAdapter adapter;
    /**
     * The next page to request, starting at 1; refresh resets it and successful loads advance it.
     */
    private int                      pageNo   = 1;
    private String                   classId;
    private String[]                 requests = new String[1];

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
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initRes() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity)
                .inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resets paging and re-enables load-more before requesting, so a list that had
                // ended can grow again.
                pageNo = 1;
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
     * @param stateFlag 0 为刷新，1 为加载更多
     */
    public void loadPage(final int stateFlag) {
        // pageNo is read when the request is sent, and stateFlag is captured to decide between
        // replace and append.
        requests[0] = StudyApi.getClassAnnouncementList(pageNo, 20, UserSession.getToken(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply reply) {
                try {
                    showItems(reply.data, stateFlag == 0);
                    // Stops load-more once the shown rows reach reply.count. With count 45, the
                    // first page shows 20 rows and pageNo becomes 2, the second shows 40 and
                    // pageNo becomes 3, and the third shows 45, so setNoMore is set. An empty list
                    // keeps the condition false and still advances pageNo.
                    if (adapter.getItemCount() >= reply.count && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    }
                    else {
                        pageNo++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int errorCode, final String msg) {
                super.onError(errorCode, msg);
                // Passes null to the replace or append path, and also creates the adapter if none
                // exists yet; pageNo is unchanged, so a retry asks for the same page.
                showItems(null, stateFlag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

        });
    }

    /**
     * The adapter and its click listener are set up once, on the first call.
     */
    public void showItems(final List<ClassAnncounceListReply.DataBean> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ClassAnnouncementAdapter(false);//班级公告adapter
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<ClassAnncounceListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, ClassAnncounceListReply.DataBean classAnnouncement) {//班级公告详情
                    // This key matches the one DYJYClassAnnouncementDetailActivity reads from its
                    // bundle.
                    ActivityUtil.startActivity(mActivity, DYJYClassAnnouncementDetailActivity.class, "classannounceId", classAnnouncement.classAnnounceId);
                }
            });
        }

        // A refresh replaces the rows and a load-more appends to them.
        if (isRefresh) {
            adapter.setDatas(data);
        }
        else {
            adapter.addDatas(data);
        }
    }
}
