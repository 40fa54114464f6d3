/*
 * Shows a paged list of team entries, filtered by audit state ("全部" or "待我审核") and by an
 * organisation picked on another screen. Clicking an entry opens KeyAssistanceActivity with its
 * vid and team id. Pull-to-refresh resets the page to 0 and replaces the list, while load-more
 * appends the next page. A change to either filter triggers a refresh. pageNum, waitMyAudit and
 * filterTeamCode are shared state read by every request.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointVillagelistAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.CityTeamListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class ZDFPVillageList extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private View          headerView; // 列表HeaderView
    /**
     * Holds the tag of the latest list request so onDestroy can cancel it.
     */
    private String[] requestTag = new String[1];
    /**
     * Page index is zero-based. It only advances after a successful page that has not yet reached
     * the total.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private int waitMyAudit = 0; // 是否待我审核 0=全部 1= 待我审核
    AppointVillagelistAdapter recyclerAdapter;
    TextView seclect_statues;
    TextView seclect_group;
    /**
     * Starts with the current role's team code, so the role bean must be set before this activity
     * is created.
     */
    private String filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    TXTHSelectedExecutorsUtil util;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_villagelist);
        setToolbarTitle("问题整改");
        // The organisation picker returns its choice through this shared selection holder, which
        // onDestroy clears.
        util = TXTHSelectedExecutorsUtil.getInstance(this);
        initRes();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }

    private void initRes() {
        seclect_statues = (TextView) findViewById(R.id.seclect_statues);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, final CityTeamListReply.DatalistBean data) {
                Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
                intent.putExtra("vid", data.vid);
                intent.putExtra("teamId", data.id);
                startActivity(intent);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                getDataFromServer(true);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(false);
            }
        });
        // Starts the first load through onRefresh, which resets the page and the no-more flag.
        zRecyclerView.refreshWithPull();

        seclect_statues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] datas = {"全部","待我审核"};

                ZDialogMenu dlg = new ZDialogMenu(mActivity);
                dlg.setDatas(datas).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        // The chosen index maps directly to the filter: 0 is "全部" and 1 is "待我审核",
                        // matching the datas array.
                        waitMyAudit = t;
                        seclect_statues. setText(datas[t]);
                        zRecyclerView.refreshWithPull();
                        return true;
                    }
                }).showFromBottom();
            }
        });
        seclect_group = (TextView) getView(R.id.seclect_group);
        seclect_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                                    // 选择筛选的组织
                        Intent intent = new Intent(ZDFPVillageList.this, PELRIREXSelectExecutorListActivity.class);
                        Bundle bundle = new Bundle();
                        // The user's own team is passed as the picker's root organisation, with
                        // single selection and departments allowed.
                        PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
                        data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                        data.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                        data.name = PELRIREXModel.getInstance().getRoleBean().teamName;

                        bundle.putParcelable("org", data);
                        bundle.putBoolean("isSingleSelect", true);
                        bundle.putBoolean("canSelectDepartment", true);
                        intent.putExtra("bundle", bundle);
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == RESULT_OK) {
                                    // 更新筛选条件
                                    if (util.getDataList().size() > 0) {
                                        PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                                        seclect_group.setText(bean.name);
                                        filterTeamCode = bean.code;
                                    }else {
                                        seclect_group.setText(null);
                                        filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                                    }
                                    zRecyclerView.refreshWithPull();
                                }
                            }
                        });
                        // Passing 0 and 0 disables the open transition animation.
                        overridePendingTransition(0, 0);
               }
        });
    }

    /**
     * 获取数据
     */
    private void getDataFromServer(final boolean refresh) {

        requestTag[0] = PELRIREXApiMgr.cityTeamList(filterTeamCode, pageSize, pageNum, waitMyAudit, new ZResponse<CityTeamListReply>(CityTeamListReply.class) {
            @Override
            public void onSuccess(Response response, CityTeamListReply resObj) {
                setDataToRecyclerView(resObj.datalist, refresh);
                // Stops paging once the adapter holds at least the server's total. With a total of
                // 23 and a page size of 10, the loaded counts 10 and 20 advance pageNum to 1 and
                // then 2. At 23 no-more is set and pageNum stays at 2. An empty result never sets
                // no-more, because of the non-zero check.
                if (recyclerAdapter.getItemCount() >= resObj.totalelements && recyclerAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                }else {
                    pageNum += 1;
                }
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Sends null with the same refresh flag, so a failed refresh replaces the list
                // contents.
                setDataToRecyclerView(null, refresh);
            }
            @Override
            public void onFinished() {
                // Runs after success or error, so the pull or load-more indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }

    /**
     * 设置数据到列表
     *
     * @param isClear 是否清空原来的数据
     */
    public void setDataToRecyclerView(List<CityTeamListReply.DatalistBean> listBook, boolean isClear) {
        // The header is only added when none exists, so repeated loads do not stack headers.
        if (zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
        }

        // The adapter is created on the first result and is non-null by the time onSuccess reads
        // its item count.
        if (recyclerAdapter == null) {
            recyclerAdapter = new AppointVillagelistAdapter();
            zRecyclerView.setAdapter(recyclerAdapter); // 设置适配器
        }

        // A refresh replaces the list and a load-more appends the new page.
        if (isClear) {
            recyclerAdapter.setDatas(listBook);
        } else {
            recyclerAdapter.addDatas(listBook);
        }
    }
    }
