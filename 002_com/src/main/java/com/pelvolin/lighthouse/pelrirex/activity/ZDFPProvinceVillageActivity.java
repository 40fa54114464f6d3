/*
 * Shows a paged list of province teams, filtered by a team code that starts as the current role's
 * team. initRes wires the ZRecyclerView: refresh resets paging and load-more continues it, and
 * both go through getDataFromServer. getDataFromServer sends the filter, page size, page number
 * and waitMyAudit, then passes results to setDataToRecyclerView, which replaces the list on
 * refresh and appends on load-more. The group picker writes its choice into the shared
 * TXTHSelectedExecutorsUtil; this screen reads the choice back from it, swaps the filter and
 * reloads. Tapping a row opens KeyAssistanceActivity for that team.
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
import com.pelvolin.lighthouse.pelrirex.adapter.ProvinceVillageListAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvinceTeamListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 问题整改
 */
public class ZDFPProvinceVillageActivity extends BaseActivity {
    private View headerView;
    private ZRecyclerView zRecyclerView;
    ProvinceVillageListAdapter recyclerAdapter;
    /**
     * Single slot holding the tag of the latest request; each call overwrites it, and onDestroy
     * cancels by it.
     */
    private String[] requestTag = new String[1];
    /**
     * Zero-based page index, reset on refresh and advanced only after a page that leaves more
     * items to fetch.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    TXTHSelectedExecutorsUtil util;
    TextView seclect_group;
    TextView seclect_statues;
    /**
     * Evaluated at construction, so the first load filters by the current role's team code.
     */
    private String filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    /**
     * Sent with every request; nothing in this class changes it from 0.
     */
    private int waitMyAudit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_d_f_p_province_village);
        setToolbarTitle("问题整改");
        // Shared selection holder: the executor picker stores its choice here and this screen
        // reads it back, then clears it in onDestroy.
        util = TXTHSelectedExecutorsUtil.getInstance(ZDFPProvinceVillageActivity.this);
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the request in flight before the shared selection is cleared and the activity
        // torn down.
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProvinceTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, ProvinceTeamListReply.DatalistBean data) {
                Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
                // The team's vid and id go to the detail screen, with id under the key teamId.
                intent.putExtra("vid", data.vid);
                intent.putExtra("teamId", data.id);
                startActivity(intent);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and the no-more flag lets load-more work again after a list
                // that had reached its end.
                pageNum = 0;
                zRecyclerView.setNoMore(false);

                getDataFromServer(true);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(false);
            }
        });
        // Starts the first load through the refresh path, so the first request uses page 0.
        zRecyclerView.refreshWithPull();


        seclect_group = (TextView) getView(R.id.seclect_group);
        /**选择责任单位*/
        seclect_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZDFPProvinceVillageActivity.this, PELRIREXSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                // Seeds the picker with the current role's team as the starting organization, in
                // single-select mode with departments allowed.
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
                            // The choice is read from util rather than from the returned Intent;
                            // with single select only entry 0 counts. An empty selection clears
                            // the label and reverts to the role's team code.
                            if (util.getDataList().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                                seclect_group.setText(bean.name);
                                filterTeamCode = bean.code;
                            }else {
                                seclect_group.setText(null);
                                filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            }
                            // Reloads from page 0 so the list matches the new filter.
                            zRecyclerView.refreshWithPull();

                        }
                    }
                });
                overridePendingTransition(0,0);
            }
        });

    }

    private void getDataFromServer(boolean isRefrash) {
        requestTag[0] = PELRIREXApiMgr.provinceTeamList(filterTeamCode, pageSize, pageNum,waitMyAudit, new ZResponse<ProvinceTeamListReply>(ProvinceTeamListReply.class) {
            @Override
            public void onSuccess(Response response, ProvinceTeamListReply resObj) {
                // isRefrash is captured from the call, so a late reply still replaces or appends
                // as its request intended.
                setDataToRecyclerView(resObj.datalist, isRefrash);

                // Paging stops once the adapter holds at least totalelements items and is not
                // empty. With 25 in total and a page size of 10, pages 0 and 1 leave 10 and 20
                // items, so pageNum rises to 2; page 2 brings 25 and sets no-more. An empty result
                // still increments pageNum.
                if (recyclerAdapter.getItemCount() >= resObj.totalelements && recyclerAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);

                } else {
                    pageNum++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes null through the same replace-or-append path; pageNum is left as it was,
                // so the next load-more asks for the same page again.
                setDataToRecyclerView(null, isRefrash);
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the indicator always stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ProvinceTeamListReply.DatalistBean> listBook, boolean isRefrash) {
        // The header is attached only once, and only if one has been assigned.
        if (headerView != null && zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
        }
        // The adapter is created lazily on the first response, so recyclerAdapter is null until a
        // request has finished.
        if (recyclerAdapter == null) {
            recyclerAdapter = new ProvinceVillageListAdapter();
            zRecyclerView.setAdapter(recyclerAdapter);
        }
        if (isRefrash) {
            recyclerAdapter.setDatas(listBook);
        } else {
            recyclerAdapter.addDatas(listBook);
        }
    }
}
