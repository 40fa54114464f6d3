package app.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.AppointLeaveDetailsActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.ApprovalActivity;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.appoint.ui.HolidayApplyAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class HolidayListFragment extends BaseFragment implements View.OnClickListener {

    private ZRecyclerView     recyclerView;
    private HolidayApplyAdapter adapter;
    /**
     * Slot 0 holds the list query and slot 1 the recall request; onDestroy cancels both.
     */
    private String[]          requests = new String[2];
    private String            type;
    private String            keyword;
    /**
     * Zero-based index of the next page to fetch; only a successful load advances it and only a
     * refresh resets it.
     */
    private int               page     = 0;

    /**
     * 获取Fragment
     */
    public static HolidayListFragment newInstance(String type) {
        Bundle                arguments = new Bundle();
        HolidayListFragment fragment  = new HolidayListFragment();
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing argument becomes "", which matches none of the type checks below, so such a
        // list gets no withdraw action and opens the details screen on click.
        type = getArguments().getString("type", "");
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requests);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {

        // Saves refresh every list, deletions only the applicant's own list, and approvals only
        // the to-do and finished lists.
        if (event.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            recyclerView.refresh();
        } else if (event.code == PELRIREXCommonEvent.Holiday_DEL && type.equals("my"))
            recyclerView.refresh();
        else if (event.code == PELRIREXCommonEvent.Holiday_APPROVAL && (type.equals("todo") || type.equals("finish")))
            recyclerView.refresh();
    }

    private void initView() {

        recyclerView = getView(R.id.recyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        adapter = new HolidayApplyAdapter();

        // Only the applicant's own list offers withdrawal, after a confirmation dialog.
        if(type.equals("my")) {
            adapter.setWithdrawListener(new HolidayApplyAdapter.WithdrawListener() {
                @Override
                public void onWithdraw(final String applyId, final String taskId) {
                   //撤回
                    DialogBuilder.create(HolidayListFragment.this.getActivity()).setMessage("是否撤回?")
                            .setPositiveText("撤回")
                            .setNegativeText("取消")
                            .setCallback(new ConfirmDialog2.SubmitCallback() {
                                @Override
                                public boolean submit() {
                                    revoke(applyId, taskId);
                                    return true;
                                }
                            })
                            .show();

                }
            });
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXHolidaysBean data) {
                // To-do items open the approval screen, which also needs the task id; every other
                // list opens the details screen with the list type.
                if(type.equals("todo")){
                    Intent intent =  new Intent(mActivity, ApprovalActivity.class);
                    intent.putExtra("id",data.id);
                    intent.putExtra("taskId", data.taskId);
                    startActivity(intent);
                }else{
                    Intent intent =  new Intent(mActivity, AppointLeaveDetailsActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }

            }
        });
        recyclerView.setRefreshListener(new ZRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 0 and clearing the no-more state makes the next success
                // replace the adapter data instead of appending to it.
                page = 0;
                recyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        recyclerView.refresh();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the keyword sent by every later load, then reloads from the first page.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        recyclerView.refresh();
    }

    private void revoke(String id, String taskId) {

        requests[1] = PelrirexApiRequests.recallHoliday(id, taskId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, getActivity(), "撤销中...") {
            @Override
            public void onSuccess(Response request, BaseReplyBeanAppoint data) {

                // The list is refreshed and the toast shown only for the "my" list, the only list
                // where a recall can start.
                if (type.equals("my")) {

                    recyclerView.refresh();
                    ToastUtil.toastLong("撤销成功");
                }
            }
        });

    }


    public void loadData() {
        // Each call overwrites slot 0, so only the latest list request is cancelled on destroy.
        requests[0] = PelrirexApiRequests.queryHolidayList(type,  keyword, page, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response request, PELRIREXHolidaysListReply data) {

                //显示数据
                if (page == 0) {
                    adapter.setDatas(data.datalist);
                } else {
                    adapter.addDatas(data.datalist);
                }

                //是否还有更多数据
                if (page >= data.totalpages - 1) {
                    // With totalpages 3, the loads of pages 0 and 1 advance page to 1 and 2, and
                    // the load of page 2 meets 2 >= 2 and ends paging; totalpages 0 ends paging at
                    // once.
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                    recyclerView.setNoMore(false);
                }
                // An empty adapter clears the no-more flag set just above, as happens when
                // totalpages is 0.
                if(adapter.getItemCount() <= 0){
                    recyclerView.setNoMore(false);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.finishLoading();
            }
        });
    }

}
