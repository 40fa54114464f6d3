/*
 * Shows a paged ranking of courseware, with pull-to-refresh and load-more, and a search image in
 * the toolbar. onRefresh resets pageIndex to 1 and loads with type 0, and onLoadMore loads with
 * type 1. Each ClassApi.courseRank reply goes through updateList, which creates the adapter on the
 * first reply and refreshes or appends. The toolbar's right action opens DYJYMainFilterActivity
 * titled 学习资源库. Tapping a row opens that course through CommonRouter.openCourse.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.common.util.CommonRouter;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.CourseRankAdapter;
import com.pelvolin.lighthouse.http.apps.dyjy.CourseRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

import okhttp3.Response;

public class DYJYCourseRankActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private CourseRankAdapter adapter;
    private int pageIndex = 1;

    private String[] requests = new String[1];

    @Override
    protected void onRightAction() {
        Intent intent1 = new Intent(activity,DYJYMainFilterActivity.class);
        intent1.putExtra("title","学习资源库");
        this.startActivity(intent1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("课件排行");
        // Sets the right toolbar image whose action is handled by onRightAction.
        setToolbarRightImage(R.drawable.btn_search);
        
        initViews();
    }

    private void initViews() {

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        //设置当touch事件自己无法解决时，将事件抛到不同Container里判断处理
        recyclerView.setIsProceeConflict(true);

        //绑定刷新和加载更多listener
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // pageIndex is reset before loadPage so the refresh asks for page 1;
                // setNoMore(false) clears an end state left earlier.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.f();
    }

    //type：0为刷新，1为加载更多
    public void loadPage(final int type) {
        // Only pageIndex is sent; this request takes no class id or page size.
        requests[0] = ClassApi.courseRank(pageIndex, new HttpResponseCallback<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error, updateList receives null so that the refresh-or-append path still
                // runs.
                updateList(null, type == 0);
            }

            @Override
            public void onSuccess(Response response, CourseRankReply reply) {
                updateList(reply.data, type == 0);

                // When adapter.a() is at least reply.count, setNoMore(true) is called and
                // pageIndex stays; otherwise pageIndex advances for the next onLoadMore.
                if (adapter.a() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.h();
            }
        });
    }

    public void updateList(List<CourseRankReply.DataBean> datas, boolean isRefresh) {

        if (adapter == null) {
            // Built with no argument, unlike the other list screens, and only on the first reply,
            // so it exists before onSuccess reads adapter.a().
            adapter = new CourseRankAdapter();
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<CourseRankReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, CourseRankReply.DataBean model) {
                    // Opens the tapped course by its courseId, passing the screen title 课件排行
                    // along.
                    CommonRouter.openCourse(activity, "课件排行", model.courseId);
                }
            });
        }
        // A refresh routes datas to adapter.b and a load-more to adapter.a.
        if (isRefresh) {
            adapter.b(datas);
        } else {
            adapter.a(datas);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the latest page request by its stored id.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.h();
    }
}
