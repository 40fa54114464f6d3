/*
 * Lists the records dispatched under a parent id (the "fk" extra), with keyword search and
 * pull-to-refresh paging of 20 per request. Refresh resets page to 0 and replaces the adapter
 * data, while load-more appends. page grows after each response that leaves more to fetch, and the
 * list is marked done once the adapter holds totalelements items. A SUPERVISE_SAVE event reloads
 * the list, and tapping an item opens SuperviseDetailActivity as sender.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.appoint.ui.SuperviseSimpleAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已派发（我的任务）
 */

public class SuperviseSendedActivity extends BaseActivity {
    private EditText searchEdit;
    private FrameLayout searchButton;
    private ZRecyclerView listView;
    private SuperviseSimpleAdapter adapter;
    /**
     * This is the page number actually sent with each request; onRefresh resets it and onSuccess
     * advances it.
     */
    private int page = 0;
    private String parentId;
    /**
     * One-slot holder for the value returned by the latest request call so onDestroy can cancel
     * it, and each new request overwrites the slot.
     */
    private String[] requestHolder = new String[1];
    /**
     * Trimmed search text, read when the search button is tapped and null until then.
     */
    private String searchKeyword;

    private void initRes() {
        searchEdit = (EditText) getView(R.id.edt_search);
        searchEdit.setHint("请输入接收单位");
        searchButton = (FrameLayout) getView(R.id.fl_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = searchEdit.getText().toString().trim();
                listView.A();
            }
        });
        listView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View empty = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        listView.G(empty);
        listView.setIsProceeConflict(true);
        listView.V(new ZRecyclerView.d_2() {

            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and clears the no-more flag so load-more works
                // again.
                page = 0;
                listView.setNoMore(false);
                loadPage(page);
            }

            @Override
            public void onLoadMore() {
                // The argument only serves as the isRefresh test, where non-zero means append; the
                // request itself uses the page field.
                loadPage(1);
            }
        });
        listView.A();
    }

    public void showList(List<SuperviseListBean.DatalistBean> list, boolean isRefresh) {
        if (adapter == null) {
            adapter = new SuperviseSimpleAdapter(false);
            listView.setAdapter(adapter);
        }
        // The listener is set again on each call, and each tap passes the row's superviseReceiveId
        // as fk with isSender true.
        adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, SuperviseListBean.DatalistBean bean) {
                Intent intent = new Intent(mActivity, SuperviseDetailActivity.class);
                intent.putExtra("fk", bean.superviseReceiveId);
                intent.putExtra("isSender", true);
                startActivity(intent);
            }
        });
        if (isRefresh) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_supervise_list);
        setToolbarTitle("任务派单");
        // Registered here and unregistered in onDestroy; recieveEvent runs on the main thread.
        EventBus.getDefault().register(this);
        parentId = getIntent().getStringExtra("fk");
        initRes();
    }

    @Override
    public void onDestroy() {
        // Cancels the in-flight request before unregistering, so a late reply does not reach a
        // destroyed screen.
        RequestHelper.cancelRequests(requestHolder);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        listView.W();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        if (event.code == PELRIREXCommonEvent.SUPERVISE_SAVE) {
            listView.A();
        }
    }

    /**
     * 加载数据
     */
    public void loadPage(final int pageIndex) {

        // The page sent comes from the page field, not pageIndex, with 20 as the last numeric
        // argument.
        requestHolder[0] = PelrirexApiRequests.querySuperviseReceiveListByFk(parentId, searchKeyword, page, 20, new ZResponse<SuperviseListBean>(SuperviseListBean.class) {

            @Override
            public void onSuccess(Response Call, SuperviseListBean response) {
                try {
                    showList(response.datalist, pageIndex == 0);
                    // Paging is done when the adapter count reaches totalelements. For example, 20
                    // rows then 5 with a total of 25 gives 25 ≥ 25. An empty adapter never counts
                    // as done, so with a total of 0 page still advances.
                    if (adapter.getItemCount() >= response.totalelements && adapter.getItemCount() != 0) {
                        listView.setNoMore(true);
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Errors still go through showList with a null list, replacing data on refresh and
                // appending on load-more.
                showList(null, pageIndex == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                listView.W();
            }
        });
    }
}
