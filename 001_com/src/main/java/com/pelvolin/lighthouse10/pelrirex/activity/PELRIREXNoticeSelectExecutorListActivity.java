/*
 * Lets the user pick teams or departments from a server-side hierarchy, one level per instance of
 * this screen. onCreate reads options from the "bundle" extra and builds a breadcrumb from the
 * parent chain. It then loads the children of nextExecutor and shows them in a checkable list
 * whose ticks are mirrored into ExecutorSelection. Opening a lower level starts another instance
 * with the chain extended, and a RESULT_OK from the deepest level finishes each level in turn back
 * to the caller. Local broadcasts keep the open levels in step: a breadcrumb tap finishes the
 * levels below the target, and a selection change re-reads every list's checks.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.executor.ExecutorSelection;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXHasSelectedExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorApplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.http.RequestHelper;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PELRIREXNoticeSelectExecutorListActivity extends BaseActivity {
    /**
     * Root of the breadcrumb, passed unchanged to every deeper level.
     */
    PELRIREXExecutorReplyBean.DataBean orgExecutor;
    /**
     * Level whose children are listed; its id is sent as teamId. At the top level it is the same
     * object as orgExecutor, which the breadcrumb's identity checks rely on.
     */
    PELRIREXExecutorReplyBean.DataBean nextExecutor;
    /**
     * Path below the root down to and including nextExecutor; empty at the top level. Its last
     * index is this level's own breadcrumb position, used by the navigation broadcast.
     */
    ArrayList<PELRIREXExecutorReplyBean.DataBean> executorChain = new ArrayList<>();
    ZRecyclerView recyclerView;
    BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean> adapter;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver broadcastReceiver;
    CheckedTextView allSelectCheckBox;
    /**
     * When true there is no select-all header, and checking an item replaces the whole selection
     * with that item.
     */
    private boolean singleSelect = false;
    /**
     * Copied into each loaded item's enable flag, so false makes every row read-only.
     */
    private boolean canSelectDepartment = true;
    /**
     * Items removed from each loaded list by removeAll, which matches them through DataBean
     * equality; may be null.
     */
    private ArrayList<PELRIREXExecutorReplyBean.DataBean> excludeExecutors;
    /**
     * Starts empty, and since any name contains "" the first filter keeps every item.
     */
    private String searchKeyword = "";
    /**
     * Unfiltered result of the last load, null until the first successful response, so typing
     * before then filters nothing.
     */
    private ArrayList<PELRIREXExecutorReplyBean.DataBean> sourceList;
    TextView hasSelectTextView;
    ExecutorSelection selectionManager;
    SearchView searchView;

    @Override
    public void onBackPressed() {
        // Finishing without an animation matches the zero-animation launch of deeper levels.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_z_w_x_select_executor_list);
        setToolbarTitle("选择工作队");
        selectionManager = ExecutorSelection.getInstance(this);
        // The launching intent must carry a "bundle" extra, and that bundle must hold "org",
        // because the breadcrumb reads orgExecutor.name.
        singleSelect = getIntent().getBundleExtra("bundle").getBoolean("isSingleSelect", false);
        canSelectDepartment = getIntent().getBundleExtra("bundle").getBoolean("canSelectDepartment", true);
        excludeExecutors = getIntent().getBundleExtra("bundle").getParcelableArrayList("excludeExecutors");

        // Must run before initRecyclerView, whose request reads nextExecutor.id set here.
        buildExecutorBreadcrumb();
        initRecyclerView();
        searchView = getView(R.id.searchView);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }

        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke refilters the already loaded list locally; no new request is
                // made.
                searchKeyword = searchView.getQuery().toString();
                filterBySearchKeyword();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

        });
        hasSelectTextView = findViewById(R.id.hasSelectTextView);
        // Shows the number held in the selection, e.g. 3 gives "已选择 3 人/部门", and 0 gives "未选择".
        hasSelectTextView.setText(selectionManager.getSelectedExecutors().size() == 0 ? "未选择" :
                "已选择 " + selectionManager.getSelectedExecutors().size() + " 人/部门");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //导航到当前组织
                if ("ACTION_NAVIGATE_TO_EXECUTOR".equals(intent.getAction())) {
                    int selectedIndex = intent.getIntExtra("index", 0);
                    // This level's crumb index is executorChain.size() - 1, with -1 meaning the
                    // root. Example: a third-level screen has a chain of 3 and index 2; a root tap
                    // (-1) finishes it, and so does a tap on index 0 or 1. Each level deeper than
                    // the tapped crumb finishes, while the level whose index equals it stays; the
                    // top level (-1 > -1) never finishes.
                    if (executorChain.size() - 1 > selectedIndex) {//不在顶层
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }

                //当前已选机构改变，比如清空
                if ("ACTION_SELECTED_EXECUTOR_CHANGED".equals(intent.getAction())) {
                    // Re-derives every visible item's check from the selection, so changes made at
                    // another level or screen show up here.
                    updateAllSelectState(adapter.getDatas());
                    adapter.notifyDataSetChanged();
                    hasSelectTextView.setText(selectionManager.getSelectedExecutors().size() == 0 ? "未选择" :
                            "已选择 " + selectionManager.getSelectedExecutors().size() + " 人/部门");
                }
            }
        };
        // One receiver is registered under two filters; LocalBroadcastManager.unregisterReceiver
        // in onDestroy drops both registrations.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("ACTION_NAVIGATE_TO_EXECUTOR"));
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("ACTION_SELECTED_EXECUTOR_CHANGED"));
    }

    private void buildExecutorBreadcrumb() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Getting a null "org" here makes the later name lookup fail.
            orgExecutor = (PELRIREXExecutorReplyBean.DataBean) bundle.getParcelable("org");

            ArrayList<PELRIREXExecutorReplyBean.DataBean> tempChain = bundle.getParcelableArrayList("executors");
            nextExecutor = (PELRIREXExecutorReplyBean.DataBean) bundle.getParcelable("nextExecutor");
            // A deeper level gets both the parent chain and the clicked item and appends the item.
            // A top-level launch lacks them, so the chain stays empty and the root itself is the
            // level to load.
            if (tempChain != null && nextExecutor != null) {
                executorChain.addAll(tempChain);
                executorChain.add(nextExecutor);
            } else {
                nextExecutor = orgExecutor;
            }
        }
        LinearLayout layout = findViewById(R.id.horizontalScrollViewLinearLayout);
        TextView firstTextView = new TextView(this);
        firstTextView.setTextColor(getResources().getColorStateList(R.color.lower_level_text_color));
        int paddingHorizontal = DisplayUtil.dip2px(this, 10.0F);
        int paddingVertical = DisplayUtil.dip2px(this, 15.0F);
        firstTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        firstTextView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // Identity comparison: the root crumb is disabled only when the root is the level being
        // shown.
        firstTextView.setEnabled(orgExecutor != nextExecutor);
        firstTextView.setText(orgExecutor.name);
        firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("ACTION_NAVIGATE_TO_EXECUTOR");
                // -1 addresses the root; chain crumbs send their own index.
                intent.putExtra("index", -1);
                localBroadcastManager.sendBroadcast(intent);
            }
        });
        layout.addView(firstTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < executorChain.size(); i++) {
            final int position = i;
            TextView tv2 = new TextView(this);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv2.setText(">");
            layout.addView(tv2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(this);
            // nextExecutor was appended as the same object, so only the last crumb is disabled,
            // while ancestors stay tappable.
            textView.setEnabled(executorChain.get(i) != nextExecutor);
            textView.setTextColor(getResources().getColorStateList(R.color.lower_level_text_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setText(executorChain.get(i).name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_NAVIGATE_TO_EXECUTOR");
                    intent.putExtra("index", position);
                    localBroadcastManager.sendBroadcast(intent);
                }
            });
            layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.zRecyclerview);
        recyclerView.setIsRefreshEnabled(false);
        if (!singleSelect) {
            // The select-all header exists only in multi-select mode; otherwise allSelectCheckBox
            // stays null, hence the null check in updateAllSelectState.
            View headerView = getLayoutInflater().inflate(R.layout.recycler_header_g_z_w_x_select_executor_department, null);
            allSelectCheckBox = headerView.findViewById(R.id.allSelectCheckedTextView);
            recyclerView.addHeaderView(headerView);
        }

        adapter = new BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_g_z_w_x_select_executor_department;
            }

            @Override
            public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXExecutorReplyBean.DataBean item) {
                CheckedTextView titleTextView = getView(holder, R.id.titleCheckedTextView);
                titleTextView.setText(item.name);
                // The row's enabled state follows item.enable, which each load sets from
                // canSelectDepartment.
                titleTextView.setEnabled(item.enable);
                titleTextView.setChecked(item.checked);
                TextView lowerLevelTextView = getView(holder, R.id.lowerLevelTextView);
                // Only items flagged with hasChildren == 1 offer the link to a lower level.
                if (item.hasChildren == 1) {
                    lowerLevelTextView.setVisibility(View.VISIBLE);
                } else {
                    lowerLevelTextView.setVisibility(View.GONE);
                }

                titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model flag is flipped first and the row redrawn, then the selection
                        // is brought in line with the new flag.
                        item.checked = !item.checked;
                        notifyItemChanged(position);

                        if (singleSelect) {
                            if (item.checked) {
                                // Single-select: checking clears the selection before adding, so
                                // at most this one item stays selected.
                                selectionManager.clear();
                                selectionManager.add(item);
                            } else {
                                selectionManager.remove(item);
                            }
                        } else {
                            if (item.checked) {
                                selectionManager.add(item);
                            } else {
                                selectionManager.remove(item);
                            }
                        }
                    }
                });

                lowerLevelTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the same screen one level down. The current chain goes as is with
                        // the clicked item as nextExecutor, and all options are forwarded so the
                        // deeper level behaves alike.
                        Intent intent = new Intent(PELRIREXNoticeSelectExecutorListActivity.this, PELRIREXNoticeSelectExecutorListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("org", orgExecutor);
                        bundle.putParcelableArrayList("executors", executorChain);
                        bundle.putParcelable("nextExecutor", item);
                        bundle.putBoolean("isSingleSelect", singleSelect);
                        bundle.putBoolean("canSelectDepartment", canSelectDepartment);
                        bundle.putParcelableArrayList("excludeExecutors", excludeExecutors);
                        intent.putExtra("bundle", bundle);
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                // A confirm at any deeper level returns RESULT_OK here, so this
                                // level passes it on and finishes too, closing the stack up to the
                                // original caller. Going back without confirming keeps this level
                                // open.
                                if (resultCode == RESULT_OK) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                        overridePendingTransition(0, 0);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Loading starts once the adapter is attached, so the response always has an adapter to
        // fill.
        requestOrgList();
    }

    private void filterBySearchKeyword() {
        if (sourceList == null) {
            return;
        }
        ArrayList<PELRIREXExecutorReplyBean.DataBean> filteredList = new ArrayList<>();
        for (PELRIREXExecutorReplyBean.DataBean executor : sourceList) {
            // Case-sensitive substring match. The result replaces only the adapter data;
            // sourceList keeps the full list for the next keyword.
            if (executor.name.contains(searchKeyword)) {
                filteredList.add(executor);
            }
        }
        adapter.setDatas(filteredList);
    }

    public void requestOrgList() {
        PELRIREXExecutorApplyBean body = new PELRIREXExecutorApplyBean();
        body.teamId = nextExecutor.id;//上级机构id
        RequestHelper.postObjectUrlEncoded(HttpUrlAppoint.NOTICE_ORG_LIST, body, new ZResponse<PELRIREXExecutorReplyBean>(PELRIREXExecutorReplyBean.class, mActivity, "加载中,请稍后") {

            @Override
            public void onSuccess(Response call, PELRIREXExecutorReplyBean response) {
                ArrayList<PELRIREXExecutorReplyBean.DataBean> dataList = new ArrayList<>();
                if (response.data != null && response.data.size() > 0) {
                    for (PELRIREXExecutorReplyBean.DataBean data : response.data) {
                        // Server rows carry teamName and teamId; copying them into name and id
                        // lets the list, search and breadcrumb use one set of fields.
                        data.enable = canSelectDepartment;
                        data.name = data.teamName;
                        data.id = data.teamId;
                    }
                    response.datalist = response.data;

                    dataList.addAll(response.datalist);
                    if (excludeExecutors != null) {
                        // The exclusions are taken out after mapping, so they must match the
                        // mapped rows.
                        dataList.removeAll(excludeExecutors);
                    }
                }
                sourceList = dataList;
                // Checks are set before setDatas so the first binding already shows the current
                // selection.
                updateAllSelectState(dataList);
                adapter.setDatas(dataList);
            }

            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
            }

        });
    }

    /**
     * Counts enabled items, then returns without change when there are none, e.g. an empty list or
     * canSelectDepartment false. Otherwise each item's check is set from the selection. The header
     * is ticked only when every enabled item is selected: with 3 enabled items and 2 of them
     * selected, the header ends up unchecked.
     */
    public void updateAllSelectState(List<PELRIREXExecutorReplyBean.DataBean> list) {
        int canSelectItemSize = 0;
        for (PELRIREXExecutorReplyBean.DataBean info : list) {
            if (info.enable) {
                canSelectItemSize++;
            }
        }
        if (canSelectItemSize > 0) {
            boolean allSelect = true;
            for (PELRIREXExecutorReplyBean.DataBean info : list) {
                info.checked = selectionManager.getSelectedExecutors().contains(info);
                if (info.enable && !info.checked) {
                    allSelect = false;
                }
            }

            if (allSelectCheckBox != null) {
                allSelectCheckBox.setChecked(allSelect);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a finished level would keep refreshing or finishing on broadcasts.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * #### onHeaderAllSelectCheckedTextViewClick(点击全选按钮)
     */
    public void onHeaderAllSelectCheckedTextViewClick(View v) {
        CheckedTextView checkedTextView = (CheckedTextView) v;
        // The header is toggled first, and its new state then drives every enabled row.
        checkedTextView.setChecked(!checkedTextView.isChecked());
        ArrayList<PELRIREXExecutorReplyBean.DataBean> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            PELRIREXExecutorReplyBean.DataBean info = datas.get(i);
            if (info.enable) {
                // Only items whose state actually changes are added or removed, so nothing is
                // added twice or removed when absent. Disabled items are skipped, and with a
                // search active only the filtered rows are affected.
                if (checkedTextView.isChecked() && !info.checked) {
                    selectionManager.add(info);
                } else if (!checkedTextView.isChecked() && info.checked) {
                    selectionManager.remove(info);
                }
                info.checked = checkedTextView.isChecked();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * #### onConfirmButtonClick(点击确定按钮)
     */
    public void onConfirmButtonClick(View v) {
        // RESULT_OK makes each parent level's callback finish as well.
        setResult(RESULT_OK);
        finish();
    }

    public void onHasSelectedViewClick(View view) {
        // Started without a result callback, so returning from it leaves this level open; checks
        // here are refreshed by the selection-changed broadcast.
        ActivityUtil.startActivity(this, PELRIREXHasSelectedExecutorListActivity.class);
    }

}
