/*
 * Lists supervision items sent under the "fk" intent extra, page by page, with a text filter on
 * the receiving unit. A pull refresh resets mPage to 0 and requests type 0, while load-more
 * requests type 1 at the current mPage. The response either replaces or appends adapter data and
 * then decides whether more pages exist. An EventBus subscription reloads the list on a
 * SUPERVISE_SAVE event, and tapping a row opens SuperviseDetailActivity as sender.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSuperviseSendListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperviseSendedActivity extends BaseActivity {
    private ZRecyclerView                 zRecyclerView;
    /**
     * Zero-based; it advances only after a successful page that still leaves fewer rows in the
     * adapter than totalelements.
     */
    private int                           mPage            = 0;//分页加载时的页码
    private AppointSuperviseSendListAdapter mRecyclerViewAdapter;

    /**
     * One-slot array holding the tag of the latest request, which onDestroy passes to
     * ZHttp.cancelRequest.
     */
    private String[]                      requestTag       = new String[1];

    private String classId;
    private String fk;
    private EditText edt_search;
    private FrameLayout fl_search;
    private String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_supervise_list);
        setToolbarTitle("任务派单");
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // a reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        fk = getIntent().getStringExtra("fk");
        initRes();
    }

    private void initRes() {
        edt_search = getView(R.id.edt_search);
        edt_search.setHint("请输入接收单位");
        fl_search = getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is captured only on tap; text typed afterwards is not used by later
                // load-more calls until the search is tapped again.
                searchText = edt_search.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Clears the no-more state left by an earlier last page so load-more works again
                // after a refresh.
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Only save events trigger a reload; events with any other code are ignored.
        if (msg.code == PELRIREXCommonEvent.SUPERVISE_SAVE) {
            zRecyclerView.refreshWithPull();
        }
    }

    public void requestCourseResources(final int type) {
        requestTag[0] = PELRIREXApiMgr.superviseSendedList(fk, searchText, mPage, 20, new ZResponse<SuperviseListBean>(SuperviseListBean.class) {
            @Override
            public void onSuccess(Response response, SuperviseListBean resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // Worked example with totalelements 45 and page size 20: after page 0 the
                    // adapter holds 20 rows, so mPage becomes 1. After page 1 it holds 40 and
                    // mPage becomes 2. After page 2 it holds 45 and no-more is set. The != 0 test
                    // keeps an empty list from being marked as the end.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    // Any exception while applying the page is printed and swallowed; if it is
                    // thrown before the increment, mPage stays as it was.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A null list is passed with the same clear flag, so a failed refresh hands null
                // to setDatas and a failed load-more hands it to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load indicator once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<SuperviseListBean.DatalistBean> listBook, boolean isClearData) {
        if (mRecyclerViewAdapter == null) {
            // The adapter is created lazily on the first response and reused afterwards.
            mRecyclerViewAdapter = new AppointSuperviseSendListAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // The listener is set again on every call, and each replacement behaves the same way.
        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, SuperviseListBean.DatalistBean data) {
                Intent intent = new Intent(mActivity, SuperviseDetailActivity.class);
                // The detail screen receives the row's superviseReceiveId under "fk", with
                // isSender set to true.
                intent.putExtra("fk", data.superviseReceiveId);
                intent.putExtra("isSender", true);
                startActivity(intent);
            }
        });

        if (isClearData) {//刷新操作
            mRecyclerViewAdapter.setDatas(listBook);
        } else {//加载数据
            mRecyclerViewAdapter.addDatas(listBook);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator still running when the screen is stopped.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the request whose tag was last stored in requestTag.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
