/*
 * Shows a paged list of image-text study items for the date passed in "currentDate", and opens an
 * item's detail on tap. Pages start at 1: refresh sets pageNum to 1 and calls loadData(0), while
 * load-more increments pageNum and calls loadData(1). CourseApi.getImageTextList fetches 20 rows
 * per page, and the success handler passes only non-empty pages to showList. showList creates the
 * adapter on first use and replaces or appends rows. The request handle is kept so that onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.JRecyclerViewAdapter;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.course.adapter.DtdktImageTextListAdapter;
import com.pelvolin.lighthouse.course.api.CourseApi;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class DtdktImageTextListActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    DtdktImageTextListAdapter adapter;

    /**
     * One-based page number, while the honor, post and test lists here start from 0.
     */
    int pageNum = 1;

    private String currentDate;
    private String[] requestHandles = new String[1];

    private void initView() {

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(1);
            }
        });

        recyclerView.h();
    }


    /**
     * @param mode 0 for refresh, 1 for loading more
     */
    public void loadData(final int mode) {
        // Requests pageNum with a page size of 20 for currentDate. Rows come from reply.data.data.
        // On an empty page, a refresh leaves the adapter's rows as they were, and a load-more sets
        // no-more; pageNum keeps its value in both cases.
        requestHandles[0] = CourseApi.getImageTextList(pageNum, 20, currentDate, new MVPJsonReplyHandler<DtdktImageTextListReply>(DtdktImageTextListReply.class) {
            @Override
            public void onReceiveSuccess(DtdktImageTextListReply reply) {
                List<DtdktImageTextListReply.DataBeanX.DataBean> rows = reply.data.data;
                recyclerView.c(true);//设置可以滑动
                if (rows == null || rows.size() == 0) {//判断无数据
                    if (mode == 0) {
                        recyclerView.c(false);//没数据刷新就不下拉了
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    showList(rows, mode == 0);
                }
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                recyclerView.setNoMore(true);
                recyclerView.c(true);//可以滚动，防止错误时一直加载
            }
        });
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);
        setToolbarTitle("学习参考资料-图文");
        currentDate = getIntent().getStringExtra("currentDate");
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initView();
    }


    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.k();
        super.onStop();
    }

    /**
     * Called only from loadData, and only with a non-empty page. The adapter and click listener
     * are created on the first call. This method does not touch the no-more state.
     */
    public void showList(List<DtdktImageTextListReply.DataBeanX.DataBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktImageTextListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new JRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(JRecyclerViewAdapter adapter, View viewHolder, int position) {
                    // The tapped item's id and the screen's currentDate are passed as the "id" and
                    // "date" extras.
                    DtdktImageTextListReply.DataBeanX.DataBean bean = (DtdktImageTextListReply.DataBeanX.DataBean) adapter.getItems().get(position);
                    Intent intent = new Intent(mActivity, DtdktImageTextDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("date", currentDate);
                    startActivity(intent);
                    // Marking the item read and redrawing its row updates that row at once. The
                    // flag is set only on the in-memory item.
                    bean.read = true;
                    adapter.notifyItemChanged(position);
                }
            });
        }
        if (loadNew) {
            adapter.setDatas(rows);
        } else {
            adapter.addDatas(rows);
        }
    }
}
