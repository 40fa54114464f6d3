/*
 * Shows the user's own leave requests (type "my") in a paged list that can be filtered by
 * department group and by state, and opens details or the new-request screen. Each successful list
 * reply also re-fetches the group and state option lists, so the two filter menus do nothing until
 * the first page has loaded. Choosing a filter, a pull refresh, or a save or delete event reloads
 * from page 0. The screen is registered on the default EventBus from onCreate to onDestroy, and
 * its three request tags are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCategorysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysTypesReply;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请销假管理
 */
public class AppointHolidayListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;
    private TextView tvTeam, tvState;
    private AppointHoildayAdapter adapter;
    /**
     * Slot 0 holds the list request, 1 the group request and 2 the state request; all three are
     * cancelled together.
     */
    private String[] requestTag = new String[3];
    /**
     * Key of the chosen group, or null when "全部" is chosen.
     */
    private String category;//	所属科组（可选）
    /**
     * Code of the chosen state, or null when "全部" is chosen.
     */
    private String state;
    private String type = "my";//	my ：我的
    /**
     * Page the next request fetches; onSuccess advances it only while pages remain.
     */
    private int pageNum = 0;//当前页码 从0开始
    /**
     * Menu labels: index 0 is "全部" and index i+1 is the name of types[i]; progressCateytStr
     * mirrors progressCateyt the same way.
     */
    private ArrayList<String> typesStr;
    private ArrayList<PELRIREXHolidaysTypesReply.HolidaysTypesBean> types;
    private ArrayList<String> progressCateytStr;
    private List<PELRIREXCategorysReply.ProcessCategorysBean> progressCateyt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_holiday_list);
        // Registered here and unregistered in onDestroy so recieveEvent can reload the list.
        EventBus.getDefault().register(this);

        setToolbarTitle("请销假管理");
        setToolbarRightBtnText("新增");
        initView();
    }

    private void initView() {
        tvTeam = (TextView) getView(R.id.tv_team);
        tvState = (TextView) getView(R.id.tv_state);
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        tvTeam.setOnClickListener(this);
        tvState.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new AppointHoildayAdapter();
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXHolidaysBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXHolidaysBean data) {
                Intent rlSquareArticleDetail = new Intent(mActivity, AppointLeaveDetailsActivity.class);
                rlSquareArticleDetail.putExtra("id", data.id);
                // The detail screen is told the item came from the "my" list, matching the only
                // list type this screen requests.
                rlSquareArticleDetail.putExtra("type", "my");
                startActivity(rlSquareArticleDetail);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                // Re-enables load-more; onSuccess may turn it off again after page 0.
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                // Uses pageNum as left by the last reply, which already points at the next page.
                requestCourseResources();
            }
        });

        // Starts the first load as a pull refresh.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        startActivity(new Intent(this, AppointAskForLeaveActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Only save and delete events reload the list; other codes are ignored.
        if (msg.code == PELRIREXCommonEvent.Holiday_List_SAVE || msg.code == PELRIREXCommonEvent.Holiday_DEL) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_team:
                // The label list is null until getCategorys has answered once, so the tap is
                // ignored before the first list reply.
                if (progressCateytStr != null && progressCateytStr.size() > 0) {
                    ZDialogMenu zDialogMenu = new ZDialogMenu(mActivity);
                    zDialogMenu.setDatas(progressCateytStr)
                            .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                                @Override
                                public boolean submit(Integer t) {
                                    tvTeam.setText(progressCateytStr.get(t));
                                    if (t == 0) {
                                        category = null;
                                    } else {
                                        // Labels are shifted by the "全部" entry, so menu index t
                                        // maps to bean t-1; t = 2 picks progressCateyt.get(1).key.
                                        category = progressCateyt.get(t - 1).key;
                                    }
                                    // Reloads from page 0 with the new filter.
                                    zRecyclerView.refreshWithPull();
                                    return true;
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_state:
                if (typesStr == null || typesStr.size() <= 0) {
                    return;
                }
                ZDialogMenu zDialogMenu = new ZDialogMenu(mActivity);
                zDialogMenu.setDatas(typesStr)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                tvState.setText(typesStr.get(t));
                                if (t == 0) {
                                    state = null;
                                } else {
                                    // Same offset as the group menu: t = 1 picks the first state's
                                    // code.
                                    state = types.get(t - 1).code;
                                }
                                zRecyclerView.refreshWithPull();
                                return true;
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 获取科系（部）信息
     */
    public void getCategorys() {
        // Builds the group beans and their labels together so indexes stay aligned; each reply
        // replaces both lists.
        requestTag[1] = PELRIREXApiMgr.getCategorys(new ZResponse<PELRIREXCategorysReply>(PELRIREXCategorysReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXCategorysReply resObj) {
                progressCateyt = resObj.datalist;

                progressCateytStr = new ArrayList<>();
                progressCateytStr.add("全部");
                for (PELRIREXCategorysReply.ProcessCategorysBean p : resObj.datalist) {
                    progressCateytStr.add(p.value);
                }
            }
        });
    }

    public void getTypes() {
        requestTag[2] = PELRIREXApiMgr.holidayLeaveState(new ZResponse<PELRIREXHolidaysTypesReply>(PELRIREXHolidaysTypesReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysTypesReply resObj) {
                typesStr = new ArrayList<>();
                // types and typesStr are rebuilt on every reply, keeping label index i+1 aligned
                // with types[i].
                types = (ArrayList<PELRIREXHolidaysTypesReply.HolidaysTypesBean>) resObj.datalist;

                typesStr.add("全部");
                for (PELRIREXHolidaysTypesReply.HolidaysTypesBean p : types) {
                    typesStr.add(p.name);
                }
            }
        });
    }

    /**
     * 数据请求
     */
    public void requestCourseResources() {
        // Sends the fixed type plus the current filters and pageNum; state and category are null
        // when "全部" is selected.
        requestTag[0] = PELRIREXApiMgr.getLolidays(type, state, category, pageNum,
                new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
                    @Override
                    public void onSuccess(Response response, PELRIREXHolidaysListReply resObj) {
                        // pageNum 0 means the reply belongs to a refresh, so the list is replaced
                        // rather than appended.
                        if (pageNum == 0) {
                            adapter.setDatas(resObj.datalist);
                        } else {
                            adapter.addDatas(resObj.datalist);
                        }

                        // Example with totalpages 3: replies for pages 0 and 1 advance pageNum to
                        // 1 and 2, and the reply for page 2 (2 >= 2) stops load-more. With
                        // totalpages 0 the check is 0 >= -1, so load-more stops at once.
                        if (pageNum >= resObj.totalpages - 1) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;
                            zRecyclerView.setNoMore(false);
                        }

                        // An empty adapter overrides the stop above and leaves load-more enabled.
                        if (adapter.getItemCount() <= 0) {
                            zRecyclerView.setNoMore(false);
                        }

                        // Filter options are re-requested after every successful page, not only
                        // the first.
                        getCategorys();
                        getTypes();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Stops the refresh or load-more indicator once the request ends.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }

}
