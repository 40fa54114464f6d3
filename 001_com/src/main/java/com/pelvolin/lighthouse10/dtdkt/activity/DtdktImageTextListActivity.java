/*
 * Shows a paged list of image-and-text items for the date passed in the launching intent, and
 * opens a web page when an item is tapped. onCreate reads the currentDate extra and finishes early
 * if it is missing; otherwise initRes registers refresh and load-more callbacks that call
 * requestData. requestData fetches chunks of 20 through DtdktApi, and its success callback passes
 * the rows to showData, which creates the adapter lazily and then replaces or appends rows. The
 * page counter and the one-slot requestCalls array are shared by these callbacks, and onDestroy
 * cancels the stored call.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktImageTextListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import app.study.adapter.ImageTextListAdapter;
import dtdkt.api.DtdktApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import com.pelvolin.frame.util.ToastUtil;

/**
 * des:    图文
 */
public class DtdktImageTextListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private ImageTextListAdapter adapter;

    /**
     * Pages start at 1 here. onRefresh resets the counter to 1, and only a successful response
     * that leaves items unloaded advances it, so load-more after a failure asks for the same page
     * again.
     */
    private int page = 1;
    private String currentDate;//当前日期

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);     //刷新后重置是否全部加载完成为false
                requestData(0);
            }

            @Override
            public void onLoadMore() {
                requestData(1);
            }
        });
        recyclerView.A();
    }

    /**
     * Holds only the value returned by the latest list request, because each requestData call
     * overwrites slot 0, so onDestroy cancels just the most recent one.
     */
    private String[] requestCalls = new String[1];

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    public void showData(List<DtdktImageTextListReply.DataBeanX.DataBean> courses, boolean refresh) {
        if (adapter == null) {
            adapter = new ImageTextListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktImageTextListReply.DataBeanX.DataBean>() {
                @Override
                public void onItemClick(View itemView, int position, DtdktImageTextListReply.DataBeanX.DataBean data) {
                    // The link is read through the adapter at the clicked position, not from the
                    // data argument. Links containing weixin.qq.com open the in-app toolbar web
                    // activity by class. Any other link goes through an implicit action built from
                    // the app's own package name, with an empty source and isrefresh set to false.
                    String url = adapter.getItem(position).object.link_url;

                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    if (url.contains("weixin.qq.com")) {
                        intent.setClass(DtdktImageTextListActivity.this, AppsCommonToolBarWebActivity.class);
                    } else {
                        intent.setAction(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                        intent.putExtra("source", "");
                        intent.putExtra("isrefresh", false);
                    }
                    startActivity(intent);
                }
            });
        }
        // requestData passes loadType == 0 here, so a refresh replaces the rows and a load-more
        // appends the new page after the existing ones.
        if (refresh) {
            adapter.setDatas(courses);
        } else {
            adapter.addDatas(courses);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);
        setToolbarTitle("学习参考资料-图文");


        currentDate = getIntent().getStringExtra("currentDate");

        // Without a date no request can be built, so the screen shows a toast and finishes before
        // initRes runs.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    public void requestData(final int loadType) {
        requestCalls[0] = DtdktApi.imageTextList(page, 20, currentDate, new ZResponse<DtdktImageTextListReply>(DtdktImageTextListReply.class) {

            @Override
            public void onSuccess(Response response, DtdktImageTextListReply result) {
                DtdktImageTextListActivity.this.showData(result.data.data, loadType == 0);

                // Paging ends once the adapter is non-empty and holds at least the server's count.
                // Example with count 45: page 1 gives 20 rows and page becomes 2, page 2 gives 40
                // and page becomes 3, page 3 gives 45, so S is called and page stays 3.
                if (adapter.getItemCount() >= result.data.count && adapter.getItemCount() != 0) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Code 204 bypasses the base onError. Every error, 204 included, still passes null
                // to showData with the same refresh flag.
                if (errorNo != 204) {
                    super.onError(errorNo, strMsg);
                }

                showData(null, loadType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });

    }
}
