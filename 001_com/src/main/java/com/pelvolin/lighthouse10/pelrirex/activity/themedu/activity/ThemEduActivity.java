/*
 * Shows a paged, searchable list of theme-education records and opens ThemEduDetailActivity for a
 * tapped item. Every load sends the current pageNum, keyword and optional organisation name and
 * id. Refresh resets pageNum to 0, and a successful reply replaces the list on page 0 or appends
 * otherwise, then advances pageNum until the last page. Province users get a filter button that
 * opens PELRIREXSelectExecutorListActivity; on return the chosen organisation is read from
 * ExecutorSelection and the list is refreshed. onDestroy clears that selection and cancels pending
 * requests.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.themedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import pelrirex.api.PelrirexApiRequests;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ThemEduApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import themedu.ThemEduListAdapter;

/**
 * 功能描述：主题教育  activity_themedu
 */
public class ThemEduActivity extends BaseActivity implements View.OnClickListener {

    private EditText           searchEdit;
    private ImageView          searchButton;

    private ZRecyclerView      recyclerView;
    private ImageView          filterButton;
    /**
     * Page for the next request; loadThemEduList reads it both to build the request and, on
     * success, to choose between replace and append.
     */
    private int                pageNum      = 0;
    private ThemEduListAdapter adapter;
    /**
     * Set only when the search button is tapped, so text typed without tapping is not used.
     */
    private String             keyword;

    /**
     * Organisation filter; both null means no filter, which is also the state after an OK result
     * with nothing selected.
     */
    private String                         orgName;
    private String                         orgId;
    /**
     * Source of the organisation picked in the selector screen; read in the result callback and
     * cleared in onDestroy.
     */
    private ExecutorSelection                     hostHelper;
    private PELRIREXExecutorReplyBean.DataBean selectedOrg;
    /**
     * Only slot 0 is written, by loadThemEduList, and the whole array is passed to cancelRequests.
     */
    private String[]            requestHandle = new String[2];

    private void initView() {
        hostHelper = ExecutorSelection.getInstance(this);

        filterButton = getView(R.id.iv_work_fil);
        filterButton.setOnClickListener(this);
        recyclerView = getView(R.id.recyclerView);
        searchEdit = getView(R.id.edt_search);
        searchButton = getView(R.id.iv_search);
        searchButton.setOnClickListener(this);
        // The filter button is made visible only for province users; other users keep the
        // visibility set in the layout.
        if (PELRIREXModel.getInstance().isProvince()) {
            filterButton.setVisibility(View.VISIBLE);
        }
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new ThemEduListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ThemEduApply.DataBean>() {
            @Override
            public void onItemClick(View view, int position, ThemEduApply.DataBean item) {
                // Passes the item id under "id", the extra ThemEduDetailActivity reads.
                Intent i = new Intent(ThemEduActivity.this, ThemEduDetailActivity.class);
                i.putExtra("id", item.id);
                startActivity(i);
            }
        });

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Starts over at page 0 with no-more cleared; onSuccess then replaces rather than
                // appends because pageNum is 0.
                pageNum = 0;
                recyclerView.setNoMore(false);
                loadThemEduList();
            }

            @Override
            public void onLoadMore() {
                // Uses the pageNum left by the previous successful reply.
                loadThemEduList();
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_search) {
            // Captures the search text at tap time and closes the keyboard before refreshing.
            keyword = searchEdit.getText().toString();
            KeyBoardUtil.closeKeybord(this, v);
            recyclerView.refreshWithPull();
        } else if (i == R.id.iv_work_fil) {
            Intent intent2 = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // Seeds the selector with the current role's team as the starting organisation. It
            // asks for single selection with departments selectable and the province organisation
            // list URL.
            PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
            org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", org);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            bundle.putString("url", HttpUrlAppoint.ORG_LIST_Proivce);
            intent2.putExtra("bundle", bundle);
            startActivityWithCallback(intent2, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // Only an OK result changes the filter; any other result code keeps the
                    // previous organisation and skips the refresh.
                    if (resultCode == Activity.RESULT_OK) {
                        if (hostHelper.getSelectedExecutors().size() > 0) {
                            // Assumes the selector stores PELRIREXExecutorReplyBean.DataBean items;
                            // any other type throws ClassCastException here.
                            selectedOrg = (PELRIREXExecutorReplyBean.DataBean) hostHelper.getSelectedExecutors().get(0);
                            orgName = selectedOrg.name;
                            orgId = selectedOrg.id;
                        } else {
                            orgName = null;
                            orgId = null;
                        }
                        recyclerView.refreshWithPull();
                    }
                }
            });
            // Zero animation ids suppress the transition animation for the selector launch.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themedu);
        setToolbarTitle("主题教育");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hostHelper is still null if initView never ran.
        if (hostHelper != null) {
            hostHelper.clear();
        }
        RequestHelper.cancelRequests(requestHandle);
    }

    public void loadThemEduList() {
        requestHandle[0] = PelrirexApiRequests.queryThemeEduList(pageNum, keyword, orgName, orgId, new ZResponse<ThemEduApply>(ThemEduApply.class) {
            @Override
            public void onSuccess(Response response, ThemEduApply applyReply) {
                // pageNum 0 means a fresh list, so the reply replaces the adapter data.
                if (pageNum == 0) {
                    adapter.setDatas(applyReply.datalist);
                } else {
                    adapter.addDatas(applyReply.datalist);
                }

                // totalpages counts pages, so the last zero-based page is totalpages - 1. With 3
                // pages, pageNum goes 0 to 1 to 2, and the reply for page 2 sets no-more. With
                // totalpages 0 or 1, the first reply already ends paging.
                if (pageNum >= applyReply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    recyclerView.setNoMore(false);
                }
                // An empty list overrides the check above and clears no-more.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
