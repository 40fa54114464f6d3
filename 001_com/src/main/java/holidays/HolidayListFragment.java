/*
 * Shows a paged, pull-to-refresh list of leave records from queryFinishedList, filtered by a
 * search keyword, a leave type and a status, and opens a record's details when it is tapped. On
 * activity creation it registers for events, builds the views, wires the clicks, and then requests
 * the type and status lists; their replies build the two picker menus. Picking from a menu,
 * searching, or receiving a save or approval event stores the filter and reloads the list.
 * Outstanding request ids are kept in requestIds so onDestroy can cancel them, and listRequestSeq
 * drops list replies that a newer request has replaced.
 */
package holidays;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import appoint.adapter.DailyLeaveRecordAdapter;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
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

import com.pelvolin.frame.util.KeyBoardUtil;

import pelrirex.api.PelrirexApiRequests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayListFragment extends BaseFragment implements View.OnClickListener {
    private EditText                                                 searchEdit;
    private ImageView                                                searchButton;
    private TextView                                                 groupSelectView;
    private TextView                                                 statusSelectView;
    private ZRecyclerView                                            recyclerView;
    private DailyLeaveRecordAdapter                                  adapter;
    private ZDialogMenu                                                      groupPopup;
    private ZDialogMenu                                                      statusPopup;
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean>              holidayTypes;
    public  List<PELRIREXVacationStatuReply.VacationStatuBean> vacationStatuses;
    /**
     * These filter values are passed to every list request and stay null until the user searches
     * or picks from a menu.
     */
    private String                                                   searchKeyword;
    private String                                                   statusCode;
    private String                                                   groupCode;
    /**
     * Slot 0 holds the type request, slot 1 the status request and slot 2 the latest list request.
     * Each new list request overwrites slot 2, so onDestroy can cancel only the most recent one.
     */
    private String[]                                                 requestIds = new String[3];
    /**
     * Zero-based page to fetch next. onRefresh resets it to 0, and a successful reply advances it
     * only when more pages remain, so onLoadMore asks for the following page.
     */
    private int                                                      pageIndex  = 0;
    /**
     * Counts list requests; a reply is handled only if it belongs to the most recent one.
     */
    private int                                                      listRequestSeq = 0;

    private void initViews() {
        searchEdit = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        groupSelectView = (TextView) getView(R.id.seclect_group);
        statusSelectView = (TextView) getView(R.id.seclect_statues);
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new DailyLeaveRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging and clears the no-more state before reloading, so a
                // list that had reached its end can load further pages again.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadHolidays();
            }

            @Override
            public void onLoadMore() {
                loadHolidays();
            }
        });

        // The first load is started as a pull refresh, the same entry point that the search
        // button, both menus and the events use.
        recyclerView.refreshWithPull();
    }

    public static HolidayListFragment newInstance() {
        Bundle bundle = new Bundle();
        HolidayListFragment fragment = new HolidayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setClick() {
        searchButton.setOnClickListener(this);
        groupSelectView.setOnClickListener(this);
        statusSelectView.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXHolidaysBean bean) {
                Intent intent = new Intent(requireContext(), DailyLeaveDetailsActivity.class);
                // The details screen receives only the record id, under the key "id".
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!org.greenrobot.eventbus.EventBus.getDefault()
                    .isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault()
                   .register(this);
        }
        // The views must exist before setClick attaches listeners and before the menu callbacks
        // write to the filter views. The two lookups run independently of each other.
        initViews();
        setClick();
        loadHolidayTypes();
        loadVacationStatus();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_appoint_dailym_recorded;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search) {
            // The keyword is read only when the button is pressed, so text typed without pressing
            // it does not affect refreshes triggered by the menus or by events.
            searchKeyword = searchEdit.getText()
                                      .toString();
            KeyBoardUtil.closeKeybord(requireContext(), v);
            recyclerView.refreshWithPull();
        } else if (id == R.id.seclect_group) {
            // The menu stays null until its lookup reply arrives, so a tap before then does
            // nothing.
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
        // Cancels whichever request ids are recorded; slots that were never filled stay null.
        RequestHelper.cancelRequests(requestIds);
    }

    /**
     * Runs on the main thread because it touches the list view. Both a save and an approval
     * elsewhere reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        if (event.code == PELRIREXCommonEvent.Holiday_List_SAVE) {
            recyclerView.refreshWithPull();
        } else if (event.code == PELRIREXCommonEvent.Holiday_APPROVAL) {
            recyclerView.refreshWithPull();
        }
    }

    private void loadHolidays() {
        // Each call takes a new sequence number, and the callbacks compare it with the field to
        // ignore replies to older requests. Example: if requests 4 and 5 are in flight, the reply
        // to 4 is dropped because listRequestSeq is already 5.
        final int seq = ++listRequestSeq;
        requestIds[2] = PelrirexApiRequests.queryFinishedList(pageIndex, searchKeyword, statusCode, groupCode, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response call, final PELRIREXHolidaysListReply response) {
                if (seq != listRequestSeq) {
                    return;
                }
                // A page 0 reply replaces the adapter contents; later pages append to them.
                if (pageIndex == 0) {
                    adapter.setDatas(response.datalist);
                } else {
                    adapter.addDatas(response.datalist);
                }
                // Example with totalpages 3: the replies for pages 0 and 1 advance pageIndex to 1
                // and then 2, and the reply for page 2 satisfies 2 >= 2 and marks no more. A
                // totalpages of 0 gives 0 >= -1, so it also marks no more.
                if (pageIndex >= response.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                    recyclerView.setNoMore(false);
                }
                // With no rows at all, the no-more flag is cleared again, overriding the decision
                // just made.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the latest request ends the loading state, so an older request finishing
                // cannot end the loading state of the newer one.
                if (seq == listRequestSeq) {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Fetches leave types, inserts an entry named "全部" at index 0, and builds the type menu from
     * the names in the same order. A picked index therefore addresses the same entry in both names
     * and holidayTypes.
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
     * Fetches statuses, prunes them to the two named ones, inserts "全部" at index 0, and builds the
     * status menu so that picker indexes line up with vacationStatuses.
     */
    public void loadVacationStatus() {
        requestIds[1] = PelrirexApiRequests.queryVacationStatus(new ZResponse<PELRIREXVacationStatuReply>(PELRIREXVacationStatuReply.class) {
            @Override
            public void onSuccess(Response call, final PELRIREXVacationStatuReply response) {
                vacationStatuses = response.datalist;

                // 只保留“待销假”和“已销假”两种状态
                for (Iterator<PELRIREXVacationStatuReply.VacationStatuBean> iterator = vacationStatuses.iterator(); iterator.hasNext(); ) {
                    PELRIREXVacationStatuReply.VacationStatuBean value = iterator.next();
                    if (value.name.equals("待销假") || value.name.equals("已销假")) {
                    } else {
                        // Removal goes through the iterator; removing from the list inside a
                        // for-each loop would raise ConcurrentModificationException.
                        iterator.remove();
                    }
                }


                // "全部" is inserted after pruning so the name filter cannot remove it. Example: a
                // reply with five statuses that include both kept names yields a three-entry menu,
                // with "全部" first and then the two kept names in reply order.
                PELRIREXVacationStatuReply.VacationStatuBean bean1 = new PELRIREXVacationStatuReply.VacationStatuBean();
                bean1.name = "全部";
                vacationStatuses.add(0, bean1);
                final ArrayList<String> names = new ArrayList<>();
                for (PELRIREXVacationStatuReply.VacationStatuBean bean : vacationStatuses) {
                    names.add(bean.name);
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
