/*
 * Shows one level of an administrative-region tree and lets the user tick regions, opening a new
 * instance of this same screen for each deeper level. Each instance gets the top region, the path
 * walked so far and the region to expand through the "bundle" extra. It asks the server for that
 * region's children and records ticks in the holder from RenleLorHolder.getInstance, which every
 * level reads. Local broadcasts keep stacked pages in step: one closes pages deeper than a tapped
 * breadcrumb, the other re-syncs ticks and the selected count. A RESULT_OK from any level is
 * passed up, so confirming closes the whole stack.
 */
package com.pelvolin.lighthouse10.fpmembers.renlelor;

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
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.fpmembers.http.HttpUrlFpartyMember;
import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FpartymComBody;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import okhttp3.Response;
import app.renlelor.RenleLorHolder;
import com.pelvolin.frame.util.ActivityUtil;
import dimen.DimenUtil;

/**
 * 选择行政区划
 */
public class VelmeNiaSelExecutorListActivity extends BaseActivity {
    /**
     * Read from the bundle in onCreate and forwarded unchanged to each deeper level.
     */
    private ArrayList<RenleLorReply.RenleLorBean> excludeExecutors;
    /**
     * Full child list from the last response, which filterRegions narrows by keyword; it is null
     * until the first response arrives.
     */
    private ArrayList<RenleLorReply.RenleLorBean> allRegions;
    ZRecyclerView                                recyclerView;
    SearchView                                   searchView;
    BaseRecyclerAdapter<RenleLorReply.RenleLorBean>              adapter;
    /**
     * org is the top region given by the first caller; currentRegion is the region whose children
     * this page lists, and it is the same object as org on the first level.
     */
    RenleLorReply.RenleLorBean                   org;
    RenleLorReply.RenleLorBean                   currentRegion;
    LocalBroadcastManager                                       broadcastManager;
    BroadcastReceiver                            receiver;
    CheckedTextView                              allSelectCheckedTextView;
    TextView                                     hasSelectTextView;
    RenleLorHolder                               holder;
    /**
     * Both flags come from the bundle in onCreate and are handed on to every deeper level.
     */
    private boolean isSingleSelect      = false;
    private boolean canSelectDepartment = true;
    private String  keyword             = "";
    /**
     * Regions opened below org, ending with this page's own region, and empty on the first level;
     * breadcrumb indexes and the close-on-navigate rule are positions in this list.
     */
    ArrayList<RenleLorReply.RenleLorBean> executors = new ArrayList<>();
    /**
     * Names of the regions in executors joined with spaces, built in initNavigation; for example,
     * path A, B gives " A B" with a leading space. It is stored on a region ticked in
     * single-select mode.
     */
    String regionPath = "";

    /**
     * 导航路径
     */
    private void initNavigation() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            org = (RenleLorReply.RenleLorBean) bundle.getSerializable("org");
            ArrayList<RenleLorReply.RenleLorBean> executorList = (ArrayList<RenleLorReply.RenleLorBean>) bundle.getSerializable("executors");
            RenleLorReply.RenleLorBean next = currentRegion = (RenleLorReply.RenleLorBean) bundle.getSerializable("nextExecutor");
            // This counts as a deeper level only when both the earlier path and nextExecutor
            // arrive; then the path is copied and this page's region appended, otherwise
            // currentRegion falls back to org.
            if (executorList != null && next != null) {
                executors.addAll(executorList);
                executors.add(currentRegion);
            } else {
                currentRegion = org;
            }
        }
        LinearLayout navigationLayout = findViewById(R.id.horizontalScrollViewLinearLayout);
        TextView orgTextView = new TextView(this);
        orgTextView.setTextColor(getResources().getColorStateList(R.color.lower_level_text_color));
        int paddingHorizontal = DimenUtil.dpToPx(this, 10.0F);
        int paddingVertical = DimenUtil.dpToPx(this, 15.0F);
        orgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        orgTextView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The org crumb is clickable only on deeper levels; on the first level it names the
        // current page.
        orgTextView.setEnabled(org != currentRegion);
        orgTextView.setText(org.regionName);
        orgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index -1 stands for org, so every page except the first level closes.
                Intent intent = new Intent("ACTION_NAVIGATE_TO_EXECUTOR");
                intent.putExtra("index", -1);
                broadcastManager.sendBroadcast(intent);
            }
        });
        navigationLayout.addView(orgTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < executors.size(); i++) {
            TextView arrowTextView = new TextView(this);
            arrowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            arrowTextView.setText(">");
            navigationLayout.addView(arrowTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView regionTextView = new TextView(this);
            // The last crumb is this page's own region, the same object appended as currentRegion,
            // so it is disabled.
            regionTextView.setEnabled(executors.get(i) != currentRegion);
            regionTextView.setTextColor(getResources().getColorStateList(R.color.lower_level_text_color));
            regionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            regionTextView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            RenleLorReply.RenleLorBean bean = executors.get(i);
            regionTextView.setText(bean.regionName);
            regionPath = regionPath + " " + bean.regionName;
            final int index = i;
            regionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("ACTION_NAVIGATE_TO_EXECUTOR");
                    // Sends the crumb's position in executors; each page compares it with its own
                    // path length to decide whether to close.
                    intent.putExtra("index", index);
                    broadcastManager.sendBroadcast(intent);
                }
            });
            navigationLayout.addView(regionTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.zRecyclerview);
        // Pull-to-refresh is off; the list is loaded once, by requestRegions at the end of this
        // method.
        recyclerView.setIsRefreshEnabled(false);
        // The select-all header exists only in multi-select mode, so allSelectCheckedTextView
        // stays null in single-select mode and is null-checked where it is used.
        if (!isSingleSelect) {
            View header = getLayoutInflater().inflate(R.layout.recycler_header_g_z_w_x_select_executor_department, null);
            allSelectCheckedTextView = header.findViewById(R.id.allSelectCheckedTextView);
            recyclerView.addHeaderView(header);
        }
        adapter = new BaseRecyclerAdapter<RenleLorReply.RenleLorBean>() {
            @Override
            public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int itemViewType, final RenleLorReply.RenleLorBean regionBean) {
                CheckedTextView titleTextView = getView(viewHolder, R.id.titleCheckedTextView);
                titleTextView.setText(regionBean.regionName);
                titleTextView.setEnabled(regionBean.enable);
                titleTextView.setChecked(regionBean.checked);
                TextView lowerLevelTextView = getView(viewHolder, R.id.lowerLevelTextView);
                // 山东省可进入到第4级，其他到第3级
                if (regionBean.level < 4 && org.regionName.contains("山东省")) {
                    lowerLevelTextView.setVisibility(View.VISIBLE);
                } else if (regionBean.level < 3) {
                    lowerLevelTextView.setVisibility(View.VISIBLE);
                } else {
                    lowerLevelTextView.setVisibility(View.GONE);
                }
                // The title is disabled for rows whose enable is false, and Android does not
                // deliver clicks to a disabled view, so only enabled rows toggle.
                titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the tick and mirrors it into the holder. In single-select mode a
                        // new tick first empties the holder and stores the breadcrumb path on the
                        // region, so this click leaves only this region held.
                        regionBean.checked ^= true;
                        notifyItemChanged(position);
                        if (isSingleSelect) {
                            if (regionBean.checked) {
                                holder.clearRegions();
                                regionBean.allRegionName = regionPath;
                                holder.addRegion(regionBean);
                            } else {
                                holder.removeRegion(regionBean);
                            }
                        } else {
                            if (regionBean.checked) {
                                holder.addRegion(regionBean);
                            } else {
                                holder.removeRegion(regionBean);
                            }
                        }
                    }
                });
                lowerLevelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the next level as a new instance, passing the path, the tapped
                        // region as nextExecutor and the same flags, so the child behaves like
                        // this page one level down.
                        Intent intent = new Intent(VelmeNiaSelExecutorListActivity.this, VelmeNiaSelExecutorListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("org", org);
                        bundle.putSerializable("executors", executors);
                        bundle.putSerializable("nextExecutor", regionBean);
                        bundle.putBoolean("isSingleSelect", isSingleSelect);
                        bundle.putBoolean("canSelectDepartment", canSelectDepartment);
                        bundle.putSerializable("excludeExecutors", excludeExecutors);
                        intent.putExtra("bundle", bundle);
                        // When the child returns RESULT_OK, this page also sets RESULT_OK and
                        // finishes, so a confirm at any depth unwinds every page back to the first
                        // caller.
                        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == RESULT_OK) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                        // Drops the transition animation between levels.
                        overridePendingTransition(0, 0);
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_velmenia_select_executor_department;
            }
        };
        recyclerView.setAdapter(adapter);
        requestRegions();
    }

    /**
     * 按关键字过滤
     */
    private void filterRegions() {
        if (allRegions == null) {
            return;
        }
        ArrayList<RenleLorReply.RenleLorBean> list = new ArrayList<>();
        for (RenleLorReply.RenleLorBean bean : allRegions) {
            // Case-sensitive substring match on the name. Only the shown rows change; the beans
            // are the same objects, so their checked flags carry over.
            if (bean.regionName.contains(keyword)) {
                list.add(bean);
            }
        }
        adapter.setDatas(list);
    }

    /**
     * 加载下一级行政区划
     */
    public void requestRegions() {
        FpartymComBody body = new FpartymComBody();
        // Asks for the level below the current region as a string, with the current code as
        // parent; for example, a current level of 2 sends "3".
        body.level = "" + (currentRegion.level + 1);
        body.selectCode = currentRegion.code;
        HttpHeaderUtil.postJson(HttpUrlFpartyMember.COUNTY_LIST, body,
                new ZResponse<RenleLorReply>(RenleLorReply.class, mActivity, "加载中,请稍后") {
            @Override
            public void onSuccess(Response call, RenleLorReply response) {
                ArrayList<RenleLorReply.RenleLorBean> list = new ArrayList<>();
                List<RenleLorReply.RenleLorBean> data = response.data;
                // Only the deepest selectable level is enabled here: level 4 under a Shandong org
                // and level 3 otherwise. Rows of any other level keep the enable value from the
                // reply.
                if (data != null && data.size() > 0) {
                    if (org.regionName.contains("山东省")) {
                        if (currentRegion.level + 1 == 4) {
                            for (RenleLorReply.RenleLorBean bean : response.data) {
                                bean.enable = true;
                            }
                        }
                    } else if (currentRegion.level + 1 == 3) {
                        for (RenleLorReply.RenleLorBean bean : response.data) {
                            bean.enable = true;
                        }
                    }
                    list.addAll(response.data);
                }
                // A missing or empty reply still sets allRegions to an empty list, so the page
                // shows no rows and filtering has a list to work on.
                allRegions = list;
                // Ticks are restored from the holder before the rows are handed to the adapter, so
                // regions already held show as checked.
                updateCheckedState(list);
                adapter.setDatas(list);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }

    /**
     * 根据已选择的行政区划更新选中状态及全选状态
     */
    public void updateCheckedState(List<RenleLorReply.RenleLorBean> list) {
        // With no enabled row, nothing is changed: neither the rows' checked flags nor the header.
        int enabledCount = 0;
        for (RenleLorReply.RenleLorBean bean : list) {
            if (bean.enable) {
                enabledCount++;
            }
        }
        if (enabledCount > 0) {
            boolean allChecked = true;
            for (RenleLorReply.RenleLorBean bean : list) {
                // Each row's tick is reset from holder membership via the holder list's contains.
                // The header ends checked only if every enabled row is held; for example, 3
                // enabled rows with 2 held leave it unchecked.
                boolean checked = bean.checked = holder.getRegions().contains(bean);
                if (bean.enable && !checked) {
                    allChecked = false;
                }
            }
            CheckedTextView allSelectView = allSelectCheckedTextView;
            if (allSelectView != null) {
                allSelectView.setChecked(allChecked);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves without animation, matching the level changes.
        overridePendingTransition(0, 0);
    }

    public void onConfirmButtonClick(View view) {
        // RESULT_OK makes each parent level's callback finish that level too, so the whole picker
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velmenia_select_executor_list);
        setToolbarTitle("选择行政区划");
        // The holder is fetched first because the list clicks, updateCheckedState and the
        // selected-count label all read it.
        holder = RenleLorHolder.getInstance(this);
        // The "bundle" extra must be present. isSingleSelect must be read before initRecyclerView,
        // which uses it to decide whether to add the select-all header.
        isSingleSelect = getIntent().getBundleExtra("bundle").getBoolean("isSingleSelect", false);
        canSelectDepartment = getIntent().getBundleExtra("bundle").getBoolean("canSelectDepartment", true);
        excludeExecutors = (ArrayList<RenleLorReply.RenleLorBean>) getIntent().getBundleExtra("bundle").getSerializable("excludeExecutors");
        // initNavigation sets currentRegion, which the request started in initRecyclerView needs
        // for its level and code.
        initNavigation();
        initRecyclerView();
        searchView = getView(R.id.searchView);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke; returning false leaves SearchView's default handling
                // in place.
                keyword = searchView.getQuery().toString();
                filterRegions();
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        hasSelectTextView = findViewById(R.id.hasSelectTextView);
        // The label shows the holder's size, or the no-selection text when the holder is empty.
        hasSelectTextView.setText(holder.getRegions().size() == 0 ? "未选择"
                : "已选择 " + holder.getRegions().size() + " 行政区划");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_NAVIGATE_TO_EXECUTOR".equals(intent.getAction())) {
                    // A missing index is read as 0.
                    int index = intent.getIntExtra("index", 0);
                    // 关闭比点击位置更深的页面
                    if (executors.size() - 1 > index) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
                if ("ACTION_SELECTED_EXECUTOR_CHANGED".equals(intent.getAction())) {
                    // On a selection-change broadcast, ticks are re-synced from the holder, and
                    // then the rows and the count are redrawn.
                    updateCheckedState(adapter.getDatas());
                    adapter.notifyDataSetChanged();
                    hasSelectTextView.setText(holder.getRegions().size() == 0 ? "未选择"
                            : "已选择 " + holder.getRegions().size() + " 行政区划");
                }
            }
        };
        // One receiver serves both actions; it is unregistered in onDestroy.
        broadcastManager.registerReceiver(receiver, new IntentFilter("ACTION_NAVIGATE_TO_EXECUTOR"));
        broadcastManager.registerReceiver(receiver, new IntentFilter("ACTION_SELECTED_EXECUTOR_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    public void onHeaderAllSelectCheckedTextViewClick(View view) {
        CheckedTextView checkedTextView = (CheckedTextView) view;
        // CheckedTextView does not toggle itself, so the header flips its own state first and the
        // rows follow it.
        checkedTextView.setChecked(!checkedTextView.isChecked());
        ArrayList<RenleLorReply.RenleLorBean> datas = adapter.getDatas();
        // Only enabled rows currently shown change, so with a search active, hidden rows are left
        // as they are. A row is added or removed only when its flag differs, so no region is added
        // twice from here.
        for (int i = 0; i < datas.size(); i++) {
            RenleLorReply.RenleLorBean bean = datas.get(i);
            if (bean.enable) {
                if (checkedTextView.isChecked() && !bean.checked) {
                    holder.addRegion(bean);
                } else if (!checkedTextView.isChecked() && bean.checked) {
                    holder.removeRegion(bean);
                }
                bean.checked = checkedTextView.isChecked();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        // Toolbar back also leaves without animation.
        overridePendingTransition(0, 0);
    }

    public void onHasSelectedViewClick(View view) {
        // Opened without a result callback, so this page's ticks are refreshed only by the
        // selection-change receiver.
        ActivityUtil.startActivity(this, VelmeNiaHasSelExecutorListActivity.class);
    }
}
