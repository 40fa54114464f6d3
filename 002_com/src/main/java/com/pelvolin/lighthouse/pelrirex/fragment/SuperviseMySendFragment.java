/*
 * Lists the supervision items sent by one team, with paging and text search, and lets the sender
 * open or withdraw each item. teamId comes from the arguments. requestCourseResources pages
 * through the list with teamId, searchText and mPage and passes the rows to setDataToRecyclerView.
 * The fragment stays registered on the default EventBus from onCreate to onDestroy, and a
 * SUPERVISE_SAVE event refreshes the list. To withdraw an item, the adapter's cancel callback asks
 * for confirmation, then cancelSupervise calls the server and refreshes on success.
 */
package com.pelvolin.lighthouse.pelrirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseSendedActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSuperviseListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 建议督办的我的发送
 */
public class SuperviseMySendFragment extends BaseFragment {
    /**
     * Zero-based page index. It is reset on refresh and incremented while the loaded rows stay
     * below totalelements.
     */
    private int               mPage   = 0;
    private String[]          requestTag = new String[1]; //请求标记，在结束时取消订阅用

    private ZRecyclerView                    zRecyclerView;
    private AppointSuperviseListAdapter      mRecyclerViewAdapter;

    private EditText    edt_search;
    private FrameLayout fl_search;

    private String classId;
    private String teamId;            //建议督办发送方ID
    private String searchText;        //搜索的文本


    public static SuperviseMySendFragment newInstance(String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        SuperviseMySendFragment fragment = new SuperviseMySendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since the arguments are read without a null
        // check.
        teamId = getArguments().getString("teamId");
        // This registration is paired with the unregister in onDestroy; without the pair the bus
        // would keep a reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_supervise_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Only SUPERVISE_SAVE is handled and other codes are ignored. Delivery is on the main
        // thread, so the list view can be touched here.
        switch (msg.code) {
            case PELRIREXCommonEvent.SUPERVISE_SAVE:
                zRecyclerView.refreshWithPull();
                break;
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        edt_search = getView(R.id.edt_search);
        fl_search = getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored and sent with the requests that follow the refresh.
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
                // A refresh starts from page 0 and clears the end-of-list flag, so load-more works
                // again after an earlier end.
                mPage = 0;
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

    /**
     * 请求督办列表
     *
     * @param type 0 加载第一页  1加载更多
     */
    public void requestCourseResources(final int type) {
        // There is no status filter on this list. Only the latest request's tag is kept for
        // cancellation, and 20 rows are requested per page.
        requestTag[0] = PELRIREXApiMgr.superviseSendList(teamId, searchText, mPage, 20,
                new ZResponse<SuperviseListBean>(SuperviseListBean.class) {
                    @Override
                    public void onSuccess(Response response, SuperviseListBean resObj) {
                        try {
                            setDataToRecyclerView(resObj.datalist, type == 0);

                            // Example with totalelements 30: the first page gives 20 rows and
                            // mPage becomes 1, and the second brings the count to 30 and sets
                            // no-more. An empty list never sets no-more; only the page advances.
                            if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0)
                                zRecyclerView.setNoMore(true);
                            else mPage++;
                        } catch (Exception e) {
                            // Any exception, for example from a null resObj, is printed and leaves
                            // mPage as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // A failed first page passes null to setDatas, and a failed load-more
                        // passes null to addDatas.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    public void setDataToRecyclerView(List<SuperviseListBean.DatalistBean> beanList, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            // Built once with the flag true; the receive list builds the same adapter type with
            // false.
            mRecyclerViewAdapter = new AppointSuperviseListAdapter(true);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SuperviseListBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, SuperviseListBean.DatalistBean data) {
                // Status "0" opens the item in SuperviseAddActivity under the key id; every other
                // status opens SuperviseSendedActivity under fk.
                if (data.status.equals("0")) {
                    ActivityUtil.startActivity(mActivity, SuperviseAddActivity.class, "id", data.id);
                } else {
                    ActivityUtil.startActivity(mActivity, SuperviseSendedActivity.class, "fk", data.id);
                }
            }
        });
        mRecyclerViewAdapter.setOnCancelListener(new AppointSuperviseListAdapter.OnCancelListener() {
            @Override
            public void onCancel(SuperviseListBean.DatalistBean datalistBean) {
                String toaStr = "确定撤回吗？";
                // When units have already reported progress, the warning includes their count. For
                // example, a count of 3 goes into the longer message, while 0 keeps the plain
                // confirm text.
                if (datalistBean.superviseReceiveHaveProgressCount > 0) {
                    toaStr = "已有" + datalistBean.superviseReceiveHaveProgressCount + "个单位汇报进度，撤回修改将丢失汇报进度，确定撤销吗？";
                }
                ZConfirm.instance(mActivity).setMessage(toaStr).setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // The withdrawal request is sent only from the confirm dialog's submit
                        // callback.
                        cancelSupervise(datalistBean.id);
                        return true;
                    }
                }).show();
            }
        });
        if (isClear) {
            mRecyclerViewAdapter.setDatas(beanList);
        } else {
            mRecyclerViewAdapter.addDatas(beanList);
        }
    }

    private void cancelSupervise(String id) {
        // This request's tag is not stored, so onDestroy does not cancel it. On success the list
        // is refreshed.
        PELRIREXApiMgr.superviseCancel(id,
                new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class,mActivity,"正在撤销...") {
                    @Override
                    public void onSuccess(Response response, SuperviseDetailBean resObj) {
                        zRecyclerView.refreshWithPull();
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load state still open when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the last list request and drops the bus registration before the base teardown
        // runs.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
