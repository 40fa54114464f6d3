/*
 * Shows a paged, pull-to-refresh list of leave records from queryMyVacationList, filtered by a
 * leave type and a status chosen from two menus. Setup on activity creation registers for events,
 * builds the views, wires the clicks, and requests the type and status lists; their replies create
 * the menus. Tapping a record opens the cancellation screen for approved records and the details
 * screen otherwise. Picking a filter or receiving a save or delete event reloads the list, and
 * onDestroy unregisters and cancels the requests tracked in requestIds.
 */
package holidays;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import appoint.adapter.DailyLeaveDraftAdapter;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.CancellationofleaveActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyLeaveDetailsActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationStatuReply;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import pelrirex.api.PelrirexApiRequests;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayRecordFragment extends BaseFragment implements View.OnClickListener {

    private TextView                                                 groupSelectView;
    private TextView                                                 statusSelectView;
    private ZRecyclerView                                            recyclerView;
    private DailyLeaveDraftAdapter                                   adapter;
    private ZDialogMenu                                                      groupPopup;
    private ZDialogMenu                                                      statusPopup;
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean>              holidayTypes;
    public  List<PELRIREXVacationStatuReply.VacationStatuBean> vacationStatuses;
    /**
     * Never assigned in this class, so list requests always send null for the keyword.
     */
    private String                                                   searchKeyword;
    private String                                                   statusCode;
    private String                                                   groupCode;
    /**
     * Slot 0 is the type request, slot 1 the status request and slot 2 the latest list request.
     * onDestroy cancels all three.
     */
    private String[]                                                 requestIds = new String[3];
    /**
     * Zero-based page for the next list request. It is reset on refresh and advanced after each
     * reply that is not for the last page.
     */
    private int                                                      pageIndex  = 0;

    private void initViews() {
        groupSelectView = (TextView) getView(R.id.seclect_group);
        statusSelectView = (TextView) getView(R.id.seclect_statues);
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new DailyLeaveDraftAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and clears no-more, so paging can resume after the
                // end was reached.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadHolidays();
            }

            @Override
            public void onLoadMore() {
                loadHolidays();
            }
        });
        // Starts the first load the same way the menus and the events do.
        recyclerView.refreshWithPull();
    }

    public static HolidayRecordFragment newInstance() {
        Bundle bundle = new Bundle();
        HolidayRecordFragment fragment = new HolidayRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setClick() {
        groupSelectView.setOnClickListener(this);
        statusSelectView.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXHolidaysBean bean) {
                // Only records with status "AUDITPASS" go to the cancellation screen; any other
                // status opens the details screen. Both screens receive the id under the key "id".
                if (bean.status.equals("AUDITPASS")) {//审核通过可以销假
                    Intent intent = new Intent(requireContext(), CancellationofleaveActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), DailyLeaveDetailsActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded because EventBus throws when a subscriber registers twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault()
                    .isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault()
                   .register(this);
        }
        // initViews must run first, because setClick and the menu callbacks use the views it
        // assigns.
        initViews();
        setClick();
        loadHolidayTypes();
        loadVacationStatus();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_dailym_launch;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each menu stays null until its lookup reply arrives, so earlier taps are ignored.
        if (id == R.id.seclect_group) {
            if (groupPopup != null) {
                groupPopup.show();
            }
        } else if (id == R.id.seclect_statues) {
            if (statusPopup != null) {
                statusPopup.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault()
               .unregister(this);
        // Request ids that were never assigned remain null in the array.
        RequestHelper.cancelRequests(requestIds);
    }

    /**
     * Delivered on the main thread. A saved or deleted leave reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        if (event.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            recyclerView.refreshWithPull();
        } else if (event.code == PELRIREXCommonEvent.Holiday_DEL) {
            recyclerView.refreshWithPull();
        }
    }

    /**
     * The reply uses the value pageIndex holds when it arrives to choose between replacing and
     * appending, and to decide whether to advance.
     */
    private void loadHolidays() {
        requestIds[2] = PelrirexApiRequests.queryMyVacationList(pageIndex, searchKeyword, statusCode, groupCode, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response call, final PELRIREXHolidaysListReply response) {
                // Page 0 replaces the rows; any later page appends to them.
                if (pageIndex == 0) {
                    adapter.setDatas(response.datalist);
                } else {
                    adapter.addDatas(response.datalist);
                }
                // Example: with totalpages 2, the reply for page 0 moves the index to 1, and the
                // reply for page 1 marks no more since 1 >= 1. A totalpages of 0 marks no more at
                // once.
                if (pageIndex >= response.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                    recyclerView.setNoMore(false);
                }
                // An empty adapter clears no-more again, overriding the result above.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more state once the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Loads leave types, inserts a "全部" entry at index 0, and builds the type menu from the names
     * in list order. A picked index therefore refers to the same entry in names and holidayTypes.
     */
    public void loadHolidayTypes() {
        requestIds[0] = PelrirexApiRequests.queryHolidayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXHolidayTypeReply response) {
                holidayTypes = response.datalist;
                PELRIREXHolidayTypeReply.HolidayTypeBean bean = new PELRIREXHolidayTypeReply.HolidayTypeBean();
                bean.name = "全部";
                // The inserted entry is given only a name, so choosing it sets groupCode to a code
                // that is never assigned here.
                holidayTypes.add(0, bean);
                final ArrayList<String> names = new ArrayList<>();
                for (PELRIREXHolidayTypeReply.HolidayTypeBean typeBean : holidayTypes) {
                    names.add(typeBean.name);
                }
                groupPopup = new ZDialogMenu(mActivity);
                groupPopup.e(names)
                          .d(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Integer>() {
                              @Override
                              public boolean submit(Integer pickerId) {
                                  groupSelectView.setText(names.get(pickerId));
                                  groupCode = holidayTypes.get(pickerId).code;
                                  recyclerView.refreshWithPull();
                                  return true;
                              }
                          });
            }
        });
    }

    /**
     * Loads statuses without pruning them, inserts "全部" at index 0, and builds the status menu the
     * same way. The picked index selects both the shown label and statusCode.
     */
    public void loadVacationStatus() {
        requestIds[1] = PelrirexApiRequests.queryVacationStatus(new ZResponse<PELRIREXVacationStatuReply>(PELRIREXVacationStatuReply.class) {
            @Override
            public void onSuccess(Response call, final PELRIREXVacationStatuReply response) {
                vacationStatuses = response.datalist;
                PELRIREXVacationStatuReply.VacationStatuBean bean = new PELRIREXVacationStatuReply.VacationStatuBean();
                bean.name = "全部";
                vacationStatuses.add(0, bean);
                final ArrayList<String> names = new ArrayList<>();
                for (PELRIREXVacationStatuReply.VacationStatuBean typeBean : vacationStatuses) {
                    names.add(typeBean.name);
                }
                statusPopup = new ZDialogMenu(mActivity);
                statusPopup.e(names)
                           .d(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Integer>() {
                               @Override
                               public boolean submit(Integer pickerId) {
                                   statusSelectView.setText(names.get(pickerId));
                                   statusCode = vacationStatuses.get(pickerId).code;
                                   recyclerView.refreshWithPull();
                                   return true;
                               }
                           });
            }
        });
    }
}
