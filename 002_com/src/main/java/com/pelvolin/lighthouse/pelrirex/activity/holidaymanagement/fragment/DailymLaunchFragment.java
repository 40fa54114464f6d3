/*
 * Shows a paged list of the user's own leave records, filtered by leave type and by status through
 * two pick-lists. onActivityCreated registers for bus events, builds the list and starts its first
 * load, then fetches the type and status options. Each option reply builds a menu whose selection
 * stores a filter code and reloads the list. requestData sends pageNum with the current filters,
 * replaces or appends rows and moves pageNum forward, while requestTag keeps the request tags so
 * onDestroy can cancel them. Save and delete events from other screens also reload the list from
 * its first page.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.CancellationofleaveActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyLeaveDetailsActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyMLaunchAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationStatuReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 我的请假
 */
public class DailymLaunchFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private DailyMLaunchAdapter mLaunchAdapter;
    /**
     * Slot 0 holds the leave-type request, slot 1 the status request and slot 2 the list request
     * in flight; onDestroy cancels the whole array.
     */
    private String[] requestTag = new String[3];
    /**
     * Zero-based index of the next page to ask for; a refresh resets it to 0 and a reply raises it
     * only while more pages remain.
     */
    private int pageNum = 0;
    private TextView seclect_group;
    private TextView seclect_statues;
    private ZDialogMenu dialogLeavetype;
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean> leveTypes;
    /**
     * Server statuses with an extra entry put in at index 0, so a menu index maps straight to an
     * element of this list.
     */
    public List<PELRIREXVacationStatuReply.VacationStatuBean> vacationStatus;
    private ZDialogMenu dialogVacationStatu;
    /**
     * Filter codes sent with every list request; each stays null until its menu item is picked.
     */
    private String vacationType;
    private String status;
    private String reason;

    /**
     * Gives the fragment an empty arguments bundle; nothing is read from it here.
     */
    public static DailymLaunchFragment newInstance() {
        Bundle                args     = new Bundle();
        DailymLaunchFragment fragment = new DailymLaunchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_dailym_launch;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again on the same instance, and EventBus throws when an object
        // is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findView must come first because setClick uses the views and adapter it creates; the
        // menus are built later, when the option replies arrive.
        findView();
        setClick();
        getLeaveType();
        getVacationStatu();
    }


    private void findView() {
        seclect_group = (TextView) getView(R.id.seclect_group);
        seclect_statues = (TextView) getView(R.id.seclect_statues);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        // The inflated empty view is what the list shows while the adapter holds no rows.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        mLaunchAdapter = new DailyMLaunchAdapter();
        zRecyclerView.setAdapter(mLaunchAdapter);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes the next reply replace rows instead of appending
                // them, and clearing no-more lets paging start again.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load through the same refresh path a user pull takes.
        zRecyclerView.refreshWithPull();
    }

    private void setClick() {
        seclect_group.setOnClickListener(this);
        seclect_statues.setOnClickListener(this);
        mLaunchAdapter.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXHolidaysBean data) {
                // An approved record ("AUDITPASS") opens the cancellation screen and any other
                // status opens the details screen; both get the record id as the "id" extra.
                if (data.status.equals("AUDITPASS")) {
                    Intent intent = new Intent(requireContext(), CancellationofleaveActivity.class);
                    intent.putExtra("id", data.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), DailyLeaveDetailsActivity.class);
                    intent.putExtra("id", data.id);
                    startActivity(intent);
                }

            }

        });

    }

    /**
     * Runs on the main thread because it touches the list; either event reloads from page 0 so
     * changes made on other screens show up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        if (msg.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            zRecyclerView.refreshWithPull();
        } else if (msg.code == PELRIREXCommonEvent.Holiday_DEL) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each menu exists only after its option request succeeds, so a tap before then does
        // nothing.
        if (id == R.id.seclect_group) {
            if (dialogLeavetype != null)
                dialogLeavetype.show();
        } else if (id == R.id.seclect_statues) {
            if (dialogVacationStatu != null)
                dialogVacationStatu.show();
        }
    }

    public void getLeaveType() {
        requestTag[0] = PELRIREXApiMgr.getHoildayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, PELRIREXHolidayTypeReply resObj) {
                // An "all" entry (全部) that has only a name is put in front of the server types,
                // and the labels are built in that same order, so a menu index also indexes
                // leveTypes.
                leveTypes = resObj.datalist;
                PELRIREXHolidayTypeReply.HolidayTypeBean bean = new PELRIREXHolidayTypeReply.HolidayTypeBean();
                bean.name = "全部";
                leveTypes.add(0, bean);
                final ArrayList<String> strTypes = new ArrayList<>();
                for (PELRIREXHolidayTypeReply.HolidayTypeBean type : leveTypes) {
                    strTypes.add(type.name);
                }
                dialogLeavetype = new ZDialogMenu(mActivity);
                dialogLeavetype.setDatas(strTypes)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer index) {
                                seclect_group.setText(strTypes.get(index));
                                // Example: with server types A and B, the labels are all, A, B;
                                // picking index 2 stores B's code and reloads from page 0.
                                vacationType = leveTypes.get(index).code;
                                zRecyclerView.refreshWithPull();
                                return true;
                            }
                        });
            }
        });
    }

    public void getVacationStatu() {
        requestTag[1] = PELRIREXApiMgr.getVacationStatus(new ZResponse<PELRIREXVacationStatuReply>(PELRIREXVacationStatuReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, PELRIREXVacationStatuReply resObj) {
                // Built the same way as the type menu: a name-only "all" entry at index 0, then
                // labels in list order so indexes line up.
                vacationStatus = resObj.datalist;
                PELRIREXVacationStatuReply.VacationStatuBean bean = new PELRIREXVacationStatuReply.VacationStatuBean();
                bean.name = "全部";
                vacationStatus.add(0, bean);
                final ArrayList<String> strTypes = new ArrayList<>();
                for (PELRIREXVacationStatuReply.VacationStatuBean statu : vacationStatus) {
                    strTypes.add(statu.name);
                }
                dialogVacationStatu = new ZDialogMenu(mActivity);
                dialogVacationStatu.setDatas(strTypes)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer index) {
                                seclect_statues.setText(strTypes.get(index));
                                status = vacationStatus.get(index).code;
                                zRecyclerView.refreshWithPull();
                                return true;
                            }
                        });
            }
        });
    }

    private void requestData() {
        // Cancels any list request still in flight, so an older reply cannot replace or append
        // rows after a newer filter or page was asked for.
        if (requestTag[2] != null) {
            ZHttp.cancelRequest(new String[]{requestTag[2]});
        }
        requestTag[2] = PELRIREXApiMgr.getListMy(pageNum, reason, status, vacationType, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, PELRIREXHolidaysListReply resObj) {
                // Page 0 replaces the adapter's rows; any later page is appended to them.
                if (pageNum == 0) {
                    mLaunchAdapter.setDatas(resObj.datalist);
                } else {
                    mLaunchAdapter.addDatas(resObj.datalist);
                }
                // Example with totalpages 3: the replies for pages 0 and 1 raise pageNum to 1 and
                // then 2, and the reply for page 2 meets 2 >= 2 and sets no-more; totalpages 0
                // sets no-more on the first reply.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // When no rows came back at all, the no-more flag set above is cleared again.
                if (mLaunchAdapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                // Ends the refresh or load-more indicator once the request has finished.
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery and cancels the tracked requests, so no callback touches this
        // fragment's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }
}
