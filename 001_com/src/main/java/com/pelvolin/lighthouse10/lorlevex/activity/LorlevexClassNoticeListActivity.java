/*
 * Shows the notices of one class, identified by the "id" intent extra, in a pull-to-refresh list.
 * initRes sets up the help button and the list callbacks. onRefresh and onLoadMore both go through
 * loadNotices, and its reply reaches showNotices, which replaces the rows when pageNo is 0 and
 * appends them otherwise. The handle of the latest request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.ClassNoticeAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import okhttp3.Response;

public class LorlevexClassNoticeListActivity extends BaseActivity {
    private String classId;
    private ZRecyclerView recyclerView;
    private ClassNoticeAdapter adapter;
    private String[] requestCalls = new String[1];
    private int page = 0;

    private void initRes() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        // The click handler passes the help button's own TextView to the inherited switchHelpBtn;
        // hideHelpBtn is applied once during setup.
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn((TextView)getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn((TextView)getView(R.id.btn_lorlevex_help));

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                loadNotices(0);
            }

            @Override
            public void onLoadMore() {
                loadNotices(1);
            }
        });

        recyclerView.A();
    }

    /**
     * The first call creates the adapter and attaches an item-click handler that ignores clicks;
     * later calls only replace or append rows.
     */
    public void showNotices(List<NetudyClassNewsReply.DatalistBean> orgInfos, boolean isUp) {
        if (adapter == null) {
            adapter = new ClassNoticeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((v, position, data) -> {
                // item clicks are not handled
            });
        }

        if (isUp) {
            adapter.setDatas(orgInfos);
        } else {
            adapter.addDatas(orgInfos);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lorlevex_class_notice_list);
        setToolbarTitle("班级通知");
        classId = getIntent().getStringExtra("id");
        initRes();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * The request always asks for offset 0 and 20 items; pageNo only decides between replacing (0)
     * and appending (any other value), and each successful reply marks the list as having no more
     * items.
     */
    public void loadNotices(int pageNo) {
        requestCalls[0] = LorlevexApiRequests.requestClassNotices(classId, 0, 20, new ZResponse<NetudyClassNewsReply>(NetudyClassNewsReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassNewsReply netudyClassNewsReply) {
                // If showing the reply throws, the exception is printed and setNoMore is not
                // reached for that reply.
                try {
                    showNotices(netudyClassNewsReply.datalist, pageNo == 0);
                    recyclerView.setNoMore(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // After the base error handling, null goes to showNotices with the same
                // replace/append choice.
                super.onError(code, msg);
                showNotices(null, pageNo == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
