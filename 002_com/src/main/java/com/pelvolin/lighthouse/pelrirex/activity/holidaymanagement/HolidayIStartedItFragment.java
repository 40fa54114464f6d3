package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayIStartedItFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private String type;
    private String reason;
    /**
     * Zero-based index of the next page to request; it only grows after a successful page that is
     * not the last one.
     */
    private int pageNum = 0;
    private AppointHoildayAdapter adapter;
    /**
     * Slot 0 holds the tag of the latest list request and slot 1 the latest withdraw request; a
     * new request overwrites the older tag, and onDestroy cancels both.
     */
    private String[] requestTag = new String[2];

    public static HolidayIStartedItFragment newInstance(String type) {
        Bundle args = new Bundle();
        HolidayIStartedItFragment holidayIStartedItFragment = new HolidayIStartedItFragment();
        args.putString("type", type);
        holidayIStartedItFragment.setArguments(args);
        return holidayIStartedItFragment;
    }

    /**
     * Call only after onActivityCreated has run initView, because zRecyclerView is assigned there;
     * the stored reason is used by every later list request, including load-more.
     */
    public void search(String reason) {
        this.reason = reason;
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the default "" no type check matches, so rows open the details screen, no withdraw
        // action is set and only Holiday_List_SAVE events refresh the list.
        type = getArguments().getString("type", "");
        // Guards against a second registration if onActivityCreated runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            zRecyclerView.refreshWithPull();
        } else if (msg.code == PELRIREXCommonEvent.Holiday_DEL && type.equals("my")) {
            zRecyclerView.refreshWithPull();
        } else if (msg.code == PELRIREXCommonEvent.Holiday_APPROVAL && (type.equals("todo") || type.equals("finish"))) {
            zRecyclerView.refreshWithPull();
        }
    }

    private void initView() {
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new AppointHoildayAdapter();
        // Only the "my" list gets the withdraw callback, and each withdraw asks for confirmation
        // before withdrawItem sends it.
        if (type.equals("my")) {
            adapter.setWithdraw(new AppointHoildayAdapter.Withdraw() {
                @Override
                public void withdraw(final String processInstanceId, final String id) {
                    ZConfirm.instance(getActivity())
                            .setMessage("是否撤回?")
                            .setOKBtnText("撤回")
                            .setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    withdrawItem(processInstanceId, id);
                                    return true;
                                }
                            }).show();
                }
            });
        }
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXHolidaysBean data) {
                // To-do rows open the approval screen with the taskId; all other types open the
                // details screen and pass their type along.
                if (type.equals("todo")) {
                    Intent intent = new Intent(mActivity, ApprovalActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("taskId", data.taskId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, AppointLeaveDetailsActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the request makes onSuccess replace the rows rather than
                // append them.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources() {
        requestTag[0] = PELRIREXApiMgr.getLolidays(type, reason, pageNum, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply resObj) {
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }
                // With totalpages 3, pages 0 and 1 each advance pageNum, and at page 2 the check 2
                // >= 2 stops loading. With totalpages 0, 0 >= -1 stops loading after the first
                // request.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // When the adapter has no rows, the no-more flag is cleared so an empty list is
                // not marked as finished.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 撤销
     */
    private void withdrawItem(String processInstanceId, String id) {
        // After a successful withdraw in the "my" list, the list is pulled again and a success
        // toast is shown.
        requestTag[1] = PELRIREXApiMgr.withdraw(processInstanceId, id,
                new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, getActivity(), "撤销中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        if (type.equals("my")) {
                            zRecyclerView.refreshWithPull();
                            ToastUtil.toastLong("撤销成功");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no more refresh events reach this fragment, and cancels
        // both stored request tags.
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
    }
}
