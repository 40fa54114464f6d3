/*
 * Each level of the picker is a separate instance of this activity, stacked on the previous one;
 * each deeper level is started without a transition animation. A level reads its settings and its
 * path from the intent bundle, draws the breadcrumb, then asks the server for the children of its
 * current team. The reply is normalised into sourceList, marked from the selection and narrowed by
 * the search text before it reaches the adapter. Open levels share no fields; they talk through
 * local broadcasts, one to close levels and one to redraw after the selection changes. An OK
 * result travels back down the stack, and each level finishes in turn.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorApplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Picks work teams (选择工作队) one level of the team tree at a time. The caller passes, in the
 * "bundle" extra, the root team as "org", "isSingleSelect" and "canSelectDepartment" (and
 * optionally "excludeExecutors", teams that are not offered). Each level lists the child teams of
 * its team; a team with children opens the next level, and a breadcrumb of the levels walked
 * (each crumb closes the deeper levels) sits on top. The choice is kept in
 * TXTHSelectedExecutorsUtil, which the caller reads when it gets RESULT_OK; confirming on any level
 * closes all levels with RESULT_OK.
 */
public class PELRIREXSelectExecutorListActivity extends BaseActivity {

    /**
     * Action of the breadcrumb broadcast; its "index" extra is the tapped crumb, -1 for the root
     * team and otherwise a position in executorChain.
     */
    private static final String ACTION_NAVIGATE_TO_EXECUTOR = "ACTION_NAVIGATE_TO_EXECUTOR";

    /**
     * Root team of the whole tree, handed on unchanged to every deeper level; it is an empty bean
     * when the caller passed none.
     */
    private PELRIREXExecutorReplyBean.DataBean orgExecutor;
    /**
     * Team whose children this level lists and whose id goes into the request. On the top level it
     * is the same object as orgExecutor, which is how the breadcrumb tells that the root crumb is
     * current.
     */
    private PELRIREXExecutorReplyBean.DataBean nextExecutor;
    /**
     * Path below the root down to this level's team, which is its last entry; it is empty on the
     * top level. A deeper level receives this list plus the team that was opened.
     */
    private ArrayList<PELRIREXExecutorReplyBean.DataBean> executorChain = new ArrayList<>();
    /**
     * Teams left out of every level's list, matched with the bean's equals; null means nothing is
     * left out.
     */
    private ArrayList<PELRIREXExecutorReplyBean.DataBean> excludeExecutors;
    /**
     * Unfiltered teams of the last reply; the search always filters from this list, so clearing
     * the keyword brings every team back.
     */
    private ArrayList<PELRIREXExecutorReplyBean.DataBean> sourceList = new ArrayList<>();
    private boolean singleSelect = false;
    private boolean canSelectDepartment = true;
    /**
     * Trimmed search text; empty means no filter.
     */
    private String searchKeyword = "";

    private ZRecyclerView recyclerView;
    private BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean> adapter;
    private CheckedTextView allSelectCheckBox;
    private TextView hasSelectTextView;
    private SearchView searchView;
    private TXTHSelectedExecutorsUtil selectionManager;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;
    /**
     * One-element holder for the request tag, which onDestroy reads to cancel the request.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_z_w_x_select_executor_list);
        setToolbarTitle("选择工作队");
        setToolbarRightBtnText("确定");
        selectionManager = TXTHSelectedExecutorsUtil.getInstance(this);
        // Without the bundle the defaults hold: multiple choice, teams selectable, nothing
        // excluded, and the root is an empty team.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            singleSelect = bundle.getBoolean("isSingleSelect", false);
            canSelectDepartment = bundle.getBoolean("canSelectDepartment", true);
            excludeExecutors = bundle.getParcelableArrayList("excludeExecutors");
        }

        // This must run before initRecyclerView, whose request reads the nextExecutor set here.
        buildExecutorBreadcrumb(bundle);
        initRecyclerView();
        initSearchView();

        hasSelectTextView = getView(R.id.hasSelectTextView);
        hasSelectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(PELRIREXSelectExecutorListActivity.this, PELRIREXHasSelectedExecutorListActivity.class);
            }
        });
        // The count is refreshed here and on each selection-changed broadcast.
        updateSelectedCount();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_NAVIGATE_TO_EXECUTOR.equals(intent.getAction())) {
                    // Every open level gets this; the levels deeper than the tapped crumb close.
                    int selectedIndex = intent.getIntExtra("index", 0);
                    // Trace with the root and two deeper levels open: the level with chain [A] has
                    // 0 > -1 and closes when the root crumb (-1) is tapped, while the root level
                    // has -1 > -1 and stays. Tapping crumb 0 instead closes only the level with
                    // chain [A, B], because 1 > 0.
                    if (executorChain.size() - 1 > selectedIndex) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else if (TXTHSelectedExecutorsUtil.ACTION_SELECTED_EXECUTOR_CHANGED.equals(intent.getAction())) {
                    // The selection changed on another level or screen (cleared, removed ...).
                    updateAllSelectState(adapter.getDatas());
                    adapter.notifyDataSetChanged();
                    updateSelectedCount();
                }
            }
        };
        // One receiver is registered under two filters; onReceive tells the actions apart, and the
        // single unregister in onDestroy removes both.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(ACTION_NAVIGATE_TO_EXECUTOR));
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(TXTHSelectedExecutorsUtil.ACTION_SELECTED_EXECUTOR_CHANGED));
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // The caller only gets RESULT_OK; the chosen teams stay in TXTHSelectedExecutorsUtil.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        // Closing a level, like opening one, runs without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void buildExecutorBreadcrumb(Bundle bundle) {
        if (bundle != null) {
            orgExecutor = bundle.getParcelable("org");
            ArrayList<PELRIREXExecutorReplyBean.DataBean> chain = bundle.getParcelableArrayList("executors");
            PELRIREXExecutorReplyBean.DataBean next = bundle.getParcelable("nextExecutor");
            // The path is taken only when both extras are present; the top level, started with
            // neither, keeps an empty chain.
            if (chain != null && next != null) {
                executorChain.addAll(chain);
                // nextExecutor is the same object as the chain's last entry, so the identity test
                // below disables exactly that crumb.
                executorChain.add(next);
                nextExecutor = next;
            }
        }
        if (orgExecutor == null) {
            orgExecutor = new PELRIREXExecutorReplyBean.DataBean();
        }
        if (nextExecutor == null) {
            // The top level lists the root team's children.
            nextExecutor = orgExecutor;
        }

        LinearLayout layout = getView(R.id.horizontalScrollViewLinearLayout);
        // On a deeper level the root crumb is enabled, because nextExecutor is a different object;
        // on the top level both fields hold the same object, so the crumb is disabled.
        layout.addView(createCrumb(orgExecutor.name, -1, orgExecutor != nextExecutor),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < executorChain.size(); i++) {
            TextView arrow = new TextView(this);
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            arrow.setText(">");
            layout.addView(arrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // For chain [A, B] the row reads root > A > B with indices -1, 0 and 1; only B, the
            // current team, is disabled.
            layout.addView(createCrumb(executorChain.get(i).name, i, executorChain.get(i) != nextExecutor),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A crumb of the breadcrumb; tapping it goes back to that level (index -1 is the root). */
    private TextView createCrumb(String name, final int index, boolean enabled) {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColorStateList(R.color.lower_level_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int paddingHorizontal = DisplayUtil.dip2px(this, 10.0F);
        int paddingVertical = DisplayUtil.dip2px(this, 15.0F);
        textView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // A disabled TextView does not run its click listener, so tapping the current level's
        // crumb does nothing.
        textView.setEnabled(enabled);
        textView.setText(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ACTION_NAVIGATE_TO_EXECUTOR);
                intent.putExtra("index", index);
                // The broadcast goes to every open level, and each one decides from the index
                // whether to close.
                localBroadcastManager.sendBroadcast(intent);
            }
        });
        return textView;
    }

    private void initSearchView() {
        searchView = getView(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; the
                // filtering has already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Null text counts as no filter, and surrounding spaces are dropped, so "  a "
                // searches for "a".
                searchKeyword = newText == null ? "" : newText.trim();
                // Filters at once on every keystroke, without a new request.
                filterBySearchKeyword();
                return false;
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.zRecyclerview);
        recyclerView.setIsRefreshEnabled(false);
        recyclerView.setIsLoadMoreEnabled(false);
        if (!singleSelect) {
            // Select-all is offered only when more than one team may be chosen.
            View headerView = getLayoutInflater().inflate(R.layout.recycler_header_g_z_w_x_select_executor_department, null);
            allSelectCheckBox = headerView.findViewById(R.id.allSelectCheckedTextView);
            allSelectCheckBox.setText("全选");
            allSelectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderAllSelectClick(allSelectCheckBox);
                }
            });
            recyclerView.addHeaderView(headerView);
        }

        adapter = new BaseRecyclerAdapter<PELRIREXExecutorReplyBean.DataBean>() {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_g_z_w_x_select_executor_department;
            }

            @Override
            public void setUpData(CommonHolder holder, final int position, int viewType, final PELRIREXExecutorReplyBean.DataBean item) {
                CheckedTextView titleTextView = getView(holder, R.id.titleCheckedTextView);
                titleTextView.setText(item.name);
                // A disabled title does not take clicks, so when canSelectDepartment is false a
                // team can only be opened, not chosen.
                titleTextView.setEnabled(item.enable);
                titleTextView.setChecked(item.checked);
                TextView lowerLevelTextView = getView(holder, R.id.lowerLevelTextView);
                lowerLevelTextView.setText("下级");
                // The 下级 link shows only when hasChildren is exactly 1; any other value hides it.
                lowerLevelTextView.setVisibility(item.hasChildren == 1 ? View.VISIBLE : View.GONE);

                titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's own flag drives the check mark, and the selection is changed
                        // to match it just after.
                        item.checked = !item.checked;
                        if (item.checked) {
                            if (singleSelect) {
                                // Single choice: checking a team replaces the whole selection.
                                selectionManager.clear();
                            }
                            selectionManager.add(item);
                        } else {
                            selectionManager.remove(item);
                        }
                        // Redraws this level only; inside the anonymous adapter this is the
                        // adapter's own method.
                        notifyDataSetChanged();
                    }
                });

                lowerLevelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLowerLevel(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The list is loaded only after the adapter exists, since the reply is handed to it.
        requestOrgList();
    }

    /** Opens the next level for the team; an OK there closes this level with OK too. */
    private void openLowerLevel(PELRIREXExecutorReplyBean.DataBean item) {
        Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("org", orgExecutor);
        // The child appends item after this chain, so its path is this level's path plus the
        // opened team.
        bundle.putParcelableArrayList("executors", executorChain);
        bundle.putParcelable("nextExecutor", item);
        bundle.putBoolean("isSingleSelect", singleSelect);
        bundle.putBoolean("canSelectDepartment", canSelectDepartment);
        bundle.putParcelableArrayList("excludeExecutors", excludeExecutors);
        intent.putExtra("bundle", bundle);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Only an OK closes this level. A child closed by back or by a crumb returns
                // without OK, and this level stays open unless the crumb broadcast also closed it.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        overridePendingTransition(0, 0);
    }

    private void requestOrgList() {
        PELRIREXExecutorApplyBean body = new PELRIREXExecutorApplyBean();
        // The id of this level's team decides whose children the server returns.
        body.teamId = nextExecutor.id;
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        String idCardHash = UserMgr.getIdCardHash();
        // The header is added only when an id-card hash is stored; otherwise the header map is
        // sent empty.
        if (idCardHash != null) {
            header.put("idCardHash", idCardHash);
        }
        // The tag is kept so that onDestroy can cancel the call.
        requestTag[0] = ZHttp.postWithHeader(HttpUrlAppoint.NOTICE_ORG_LIST.trim(), header, body,
                new ZResponse<PELRIREXExecutorReplyBean>(PELRIREXExecutorReplyBean.class, mActivity, "加载中,请稍后") {
                    @Override
                    public void onSuccess(Response response, PELRIREXExecutorReplyBean resObj) {
                        ArrayList<PELRIREXExecutorReplyBean.DataBean> list = new ArrayList<>();
                        // A null reply or null data leaves an empty list, so the level shows no
                        // teams.
                        if (resObj != null && resObj.data != null) {
                            for (PELRIREXExecutorReplyBean.DataBean data : resObj.data) {
                                // The server names the team teamName/teamId; the list, search,
                                // breadcrumb and the next level read name/id.
                                data.name = data.teamName;
                                data.id = data.teamId;
                                // Every team on the level shares the one enable flag; when it is
                                // false, no title can be checked and select-all skips every team.
                                data.enable = canSelectDepartment;
                                // Excluded teams never enter sourceList, so neither search nor
                                // select-all can reach them.
                                if (excludeExecutors == null || !excludeExecutors.contains(data)) {
                                    list.add(data);
                                }
                            }
                        }
                        // sourceList is replaced before filtering, so a keyword typed while the
                        // list was loading applies to the new list.
                        sourceList = list;
                        // Marks the full list, so teams hidden by the search carry the right flags
                        // once the keyword is cleared.
                        updateAllSelectState(list);
                        filterBySearchKeyword();
                    }
                });
    }

    private void filterBySearchKeyword() {
        ArrayList<PELRIREXExecutorReplyBean.DataBean> filtered = new ArrayList<>();
        for (PELRIREXExecutorReplyBean.DataBean executor : sourceList) {
            // A case-sensitive substring match on name; while a keyword is set, a team without a
            // name is left out.
            if (searchKeyword.isEmpty() || (executor.name != null && executor.name.contains(searchKeyword))) {
                filtered.add(executor);
            }
        }
        adapter.setDatas(filtered);
    }

    /** Checks the teams that are selected (on any level) and the select-all box when all are. */
    private void updateAllSelectState(List<PELRIREXExecutorReplyBean.DataBean> list) {
        if (list == null) {
            return;
        }
        // allSelect turns true only if at least one team is enabled, and the second loop clears it
        // if any enabled team is unchecked. With three enabled teams and two checked, the box is
        // unchecked; with all three checked, it is checked; with all teams disabled or an empty
        // list, it is unchecked.
        boolean allSelect = false;
        for (PELRIREXExecutorReplyBean.DataBean info : list) {
            // Membership uses the selection list's contains, so the beans' equals decides it; a
            // team picked on another level or in an earlier reply still shows as checked.
            info.checked = selectionManager.getDataList().contains(info);
            if (info.enable) {
                allSelect = true;
            }
        }
        for (PELRIREXExecutorReplyBean.DataBean info : list) {
            if (info.enable && !info.checked) {
                allSelect = false;
            }
        }
        if (allSelectCheckBox != null) {
            allSelectCheckBox.setChecked(allSelect);
        }
    }

    private void onHeaderAllSelectClick(CheckedTextView checkedTextView) {
        // The box is flipped first, and its new state becomes the target for every enabled team
        // shown.
        checkedTextView.setChecked(!checkedTextView.isChecked());
        // Only the filtered teams are touched; teams hidden by the search keep their state.
        for (PELRIREXExecutorReplyBean.DataBean info : adapter.getDatas()) {
            if (!info.enable) {
                continue;
            }
            // Adding or removing only when the state changes keeps a team from entering the
            // selection twice.
            if (checkedTextView.isChecked() && !info.checked) {
                selectionManager.add(info);
            } else if (!checkedTextView.isChecked() && info.checked) {
                selectionManager.remove(info);
            }
            info.checked = checkedTextView.isChecked();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateSelectedCount() {
        int count = selectionManager.getDataList().size();
        // For example, three chosen teams give "已选择 3 个工作队" and zero gives "未选择".
        hasSelectTextView.setText(count == 0 ? "未选择" : "已选择 " + count + " 个工作队");
    }

    @Override
    protected void onDestroy() {
        // Cancels the list request by the tag stored when it was sent.
        ZHttp.cancelRequest(requestTag);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
