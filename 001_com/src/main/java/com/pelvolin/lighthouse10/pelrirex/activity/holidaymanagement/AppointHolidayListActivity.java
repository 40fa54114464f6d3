/*
 * Lists the user's own leave applications ("my"), with team and state filters, paging, and a
 * reload when other screens save or delete a leave. loadList requests one page using the current
 * stateCode and teamKey. Each successful response also triggers loadCategories and
 * loadHolidayTypes, which rebuild the options behind the two filter dialogs, so the dialogs open
 * only after a list response has arrived. Picking a filter option, or receiving a save or delete
 * event, calls recyclerView.A(). onDestroy unregisters from EventBus and cancels the handles
 * stored in the three request slots.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCategorysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysTypesReply;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.RequestHelper;
import app.appoint.ui.HolidayApplyAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

/**
 * 约请假管理
 */
public class AppointHolidayListActivity extends BaseActivity implements View.OnClickListener {
    private TextView stateView;
    private TextView teamView;
    private ZRecyclerView recyclerView;
    private HolidayApplyAdapter adapter;

    /**
     * categories and teamNames are rebuilt together. teamNames has "全部" at index 0, so dialog
     * position p maps to categories entry p - 1. For example, picking position 2 uses
     * categories.get(1).key.
     */
    private List<PELRIREXCategorysReply.ProcessCategorysBean> categories;
    private ArrayList<String> teamNames;
    private ArrayList<String> stateNames;
    /**
     * holidayTypes is paired with stateNames in the same way: position p selects holidayTypes
     * entry p - 1, and position 0 means all states.
     */
    private ArrayList<PELRIREXHolidaysTypesReply.HolidaysTypesBean> holidayTypes;

    /**
     * Slot 0 holds the list request, slot 1 the categories request and slot 2 the state request.
     * Each new call overwrites its slot, so only the latest handle of each kind is cancelled in
     * onDestroy.
     */
    private String[] requestHandles = new String[3];
    /**
     * The shown code never changes this, so every list request asks for "my" applications, and the
     * item click also passes "my" to the detail screen.
     */
    private String type = "my";
    private String teamKey;
    private String stateCode;
    /**
     * This is the page index sent by loadList. onRefresh resets it and a successful response
     * advances it.
     */
    private int page = 0;

    private void initView() {
        teamView = (TextView) getView(R.id.tv_team);
        stateView = (TextView) getView(R.id.tv_state);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);

        teamView.setOnClickListener(this);
        stateView.setOnClickListener(this);

        //空布局
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        adapter = new HolidayApplyAdapter();
        recyclerView.setAdapter(adapter);
        //条目点击
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View itemView, int position, PELRIREXHolidaysBean item) {
                Intent intent = new Intent(mActivity, AppointLeaveDetailsActivity.class);
                intent.putExtra("id", item.id);
                // The detail screen receives the item id and the fixed type "my".
                intent.putExtra("type", "my");
                startActivity(intent);
            }
        });

        //下拉刷新与加载更多
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Because page is reset before loadList, the response replaces the adapter data
                // instead of appending to it.
                page = 0;
                recyclerView.setNoMore(false);
                loadList();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends whatever page value the last successful response left.
                loadList();
            }
        });

        //刷新
        recyclerView.A();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_team) {
            // Until loadCategories has succeeded, teamNames is null and tapping the team label
            // does nothing.
            if (teamNames != null && teamNames.size() > 0) {
                //选项弹窗
                new f_2(mActivity).e(teamNames).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        teamView.setText(teamNames.get(position));
                        // Position 0 is the "全部" entry, and a null teamKey sends the request
                        // without a team filter.
                        if (position == 0) {
                            teamKey = null;
                        } else {
                            teamKey = categories.get(position - 1).key;
                        }
                        recyclerView.A();
                        return true;
                    }
                }).show();
            }
        } else if (id == R.id.tv_state) {
            if (stateNames != null && stateNames.size() > 0) {
                new f_2(mActivity).e(stateNames).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        stateView.setText(stateNames.get(position));
                        if (position == 0) {
                            // As with teams, position 0 clears the state filter by setting
                            // stateCode to null.
                            stateCode = null;
                        } else {
                            stateCode = holidayTypes.get(position - 1).code;
                        }
                        recyclerView.A();
                        return true;
                    }

                }).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_holiday_list);
        // Registering here pairs with the unregister in onDestroy, so save and delete events
        // arrive only while this screen exists.
        EventBus.getDefault().register(this);

        setToolbarTitle("请销假管理");
        setToolbarRightBtnText("新增");

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requestHandles);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        startActivity(new Intent(this, AppointAskForLeaveActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        // Only the save and delete codes cause a reload, and other event codes are ignored.
        if (event.code == PELRIREXCommonEvent.Holiday_List_SAVE || event.code == PELRIREXCommonEvent.Holiday_DEL) {
            recyclerView.A();
        }
    }

    public void loadList() {
        requestHandles[0] = PelrirexApiRequests.queryHolidayListByCategory(type, stateCode, teamKey, page, new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply reply) {
                // page is read when the response arrives, so a refresh that reset it to 0 replaces
                // the list and any later page appends to it.
                if (page == 0) {
                    adapter.setDatas(reply.datalist);
                } else {
                    adapter.addDatas(reply.datalist);
                }

                // totalpages counts from 1 and page from 0. For example, with totalpages 3, pages
                // 0 and 1 advance page to 1 and then 2, and the response to page 2 satisfies 2 >=
                // 2 and marks the list finished.
                if (page >= reply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                    recyclerView.setNoMore(false);
                }
                // An empty adapter overrides the check above and re-allows loading. For example,
                // with totalpages 0 the check 0 >= -1 marks the list finished, and this step then
                // clears that flag.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }

                // Both option lists are requested again after every page, load-more pages
                // included.
                loadCategories();
                loadHolidayTypes();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                //结束刷新
                recyclerView.W();
            }
        });

    }

    public void loadCategories() {
        requestHandles[1] = PelrirexApiRequests.queryHolidayProcessCategories(new ZResponse<PELRIREXCategorysReply>(PELRIREXCategorysReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXCategorysReply reply) {
                // The lists are replaced, not extended, so repeated responses do not duplicate
                // options, and "全部" always stays at index 0.
                categories = reply.datalist;
                teamNames = new ArrayList<>();
                teamNames.add("全部");
                for (PELRIREXCategorysReply.ProcessCategorysBean category : reply.datalist) {
                    teamNames.add(category.value);
                }
            }
        });
    }

    public void loadHolidayTypes() {
        requestHandles[2] = PelrirexApiRequests.queryLeaveState(new ZResponse<PELRIREXHolidaysTypesReply>(PELRIREXHolidaysTypesReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysTypesReply reply) {
                stateNames = new ArrayList<>();
                // The cast requires the reply's list to be an ArrayList at runtime. Otherwise it
                // throws ClassCastException before stateNames is filled.
                holidayTypes = (ArrayList<PELRIREXHolidaysTypesReply.HolidaysTypesBean>) reply.datalist;
                stateNames.add("全部");
                for (PELRIREXHolidaysTypesReply.HolidaysTypesBean category : holidayTypes) {
                    stateNames.add(category.name);
                }
            }
        });
    }

}
