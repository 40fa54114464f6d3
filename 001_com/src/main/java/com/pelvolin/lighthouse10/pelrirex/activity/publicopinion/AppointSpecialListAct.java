/*
 * Shows a paged, pull-to-refresh list of solicitations for one special subject, which arrives in
 * the launching intent's "bundle" extra. The list is filtered by the search text, a work-team type
 * from a picker, and a team chosen on the executor selection screen. A refresh resets pageIndex to
 * 0 and calls loadSolicitations; each reply either replaces or extends the adapter data and
 * advances pageIndex while pages remain. The filter fields are read when each request is built, so
 * any filter change followed by refresh re-queries from the first page. onDestroy cancels the
 * stored request handles, unregisters from EventBus and clears the shared executor selection.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.appoint.ui.SolicitationAdapter2;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.TaskForceReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.OptionPickerDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.RequestHelper;
import app.executor.ExecutorSelection;
import com.pelvolin.frame.util.KeyBoardUtil;

public class AppointSpecialListAct extends BaseActivity implements View.OnClickListener {

    private EditText searchEdit;
    private ImageView searchIcon;
    private AppCompatTextView typeView, screenText;
    /**
     * Slot 0 holds the work-team type request and slot 1 the most recent list request; onDestroy
     * cancels both through RequestHelper.
     */
    private String[] requests = new String[2];
    /**
     * Stays null until loadTaskForces succeeds; tapping the filter text while it is null retries
     * that load instead of showing a picker.
     */
    private OptionPickerDialog optionPicker;
    private String specialSubjectId, specialSubjectName;
    /**
     * Zero-based page to request next. It is reset to 0 on refresh and incremented only after a
     * page arrives that is not the last one.
     */
    private int pageIndex = 0;
    private ZRecyclerView recyclerView;
    private SolicitationAdapter2 adapter;
    /**
     * Null until a picker choice is made; choosing "全部" sets it to an empty string, and either
     * value is passed to the query as-is.
     */
    private String taskForceCode;
    /**
     * teamCode and teamId start as the current role's team. The executor picker replaces them, and
     * they return to the role's team when that picker comes back OK with nothing selected.
     */
    private String teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    private String teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
    private List<TaskForceReply.TaskForceBean> taskForces;
    /**
     * Shared selection store obtained for this activity; the executor picker's choice is read from
     * it after the result arrives, and it is cleared in onDestroy.
     */
    private ExecutorSelection executorSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_special_list);
        // Registered here and unregistered in onDestroy; while registered, a Special_SAVE event
        // triggers a list refresh.
        EventBus.getDefault().register(this);
        setToolbarTitle("专题征集");
        // The "新增" button is only added for non-province roles, so province users cannot start a
        // new solicitation from this screen.
        if (!PELRIREXModel.getInstance().isProvince()) {
            setToolbarRightBtnText("新增");
        }

        initView();

    }

    private void initView() {
        searchEdit = getView(R.id.edt_search);
        searchIcon = getView(R.id.iv_search);
        screenText = getView(R.id.tv_screen);
        typeView = getView(R.id.tv_special_type);
        executorSelection=ExecutorSelection.getInstance(this);

        searchIcon.setOnClickListener(this);
        screenText.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);

        //获取传递过来的专题
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The launching intent must carry a "bundle" extra, because it is read without a null
        // check; its id and name are later passed to the add screen.
        specialSubjectId = bundle.getString("id");
        specialSubjectName = bundle.getString("name");
        typeView.setText(specialSubjectName);

        recyclerView = getView(R.id.recyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new SolicitationAdapter2();
        recyclerView.setAdapter(adapter);
        // Starts with an empty list so the adapter has data to work on before the first reply
        // arrives.
        adapter.setDatas(new ArrayList<>());
        //item点击事件
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SolicitationReply.SolicitationBean>() {
            @Override
            public void onItemClick(View view, int position, SolicitationReply.SolicitationBean itemBean) {
                Intent intent = new Intent();
                //状态为0跳转到可编辑的添加页面，否则跳转到详情页
                if (itemBean.status.equals("0")) {
                    intent.setClass(mActivity, AppointSpecialAddActivity.class);
                    intent.putExtra("id", itemBean.id);
                    intent.putExtra("specialSubjectId", itemBean.specialSubjectId);
                    intent.putExtra("specialSubjectName", itemBean.specialSubjectName);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, AppointSpecialDetailActivity.class);
                    intent.putExtra("id", itemBean.id);
                    intent.putExtra("specialSubjectId", itemBean.specialSubjectId);
                    startActivity(intent);
                }
            }
        });

        //设置下拉刷新和加载更多
        recyclerView.setRefreshListener(new ZRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // Re-enables load-more, which a previous last page may have switched off.
                recyclerView.setNoMore(false);
                loadSolicitations();
            }

            @Override
            public void onLoadMore() {
                loadSolicitations();
            }
        });

        // Both requests start together, and each one's onFinished calls finishRefresh.
        loadTaskForces();
        recyclerView.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_screen) {
            if (optionPicker != null) {
                optionPicker.show();
            } else {
                loadTaskForces();
            }

        } else if (id == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // Opens the executor picker rooted at the user's own team, in single-select mode with
            // departments selectable.
            PELRIREXExecutorReplyBean.DataBean selfOrg = new PELRIREXExecutorReplyBean.DataBean();
            selfOrg.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            selfOrg.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            selfOrg.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", selfOrg);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The result is read from the shared executorSelection rather than from
                        // the returned Intent; only the first selected executor is used.
                        if (executorSelection.getSelectedExecutors().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean dataBean = executorSelection.getSelectedExecutors().get(0);
                            teamCode = dataBean.code;
                            teamId = dataBean.id;
                        } else {
                            teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
                        }
                        recyclerView.refresh();
                    }
                }

            });
            // Passing 0 for both animations suppresses the transition animation when the picker
            // opens.
            mActivity.overridePendingTransition(0, 0);
        } else if (id == R.id.iv_search) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executorSelection.clear();
        EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requests);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent = new Intent();
        intent.setClass(mActivity, AppointSpecialAddActivity.class);
        intent.putExtra("specialSubjectId", specialSubjectId);
        intent.putExtra("specialSubjectName", specialSubjectName);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent event) {
        if (event.code == PELRIREXCommonEvent.Special_SAVE) {
            recyclerView.refresh();
        }

    }

    //获取专题征集列表
    public void loadSolicitations() {
        // Hides the keyboard before every request, including load-more, so results are not
        // covered.
        KeyBoardUtil.closeKeybord(mActivity, searchEdit);
        // The search text and filter fields are read now, so the request uses whatever values they
        // hold at this moment.
        requests[1] = PelrirexApiRequests.querySolicitationList(searchEdit.getText().toString(), "0",
                specialSubjectId, taskForceCode, pageIndex, teamCode, teamId, new ZResponse<SolicitationReply>(SolicitationReply.class) {
                    @Override
                    public void onSuccess(Response call, SolicitationReply reply) {
                        // Page 0 replaces the list (a refresh); any later page is appended.
                        if (pageIndex == 0) {
                            adapter.setDatas(reply.datalist);
                        } else {
                            adapter.addDatas(reply.datalist);
                        }
                        // Example: with totalpages 3, pages 0 and 1 move pageIndex to 1 and 2, and
                        // page 2 fails 2 < 2, so load-more stops. With totalpages 0 or 1, it stops
                        // after the first page.
                        if (pageIndex < reply.totalpages-1) {
                            pageIndex++;
                            recyclerView.setNoMore(false);
                        } else {
                            recyclerView.setNoMore(true);
                        }

                        // When the list is empty, load-more is switched back on and the subject
                        // label is hidden; otherwise the label is shown.
                        if (adapter.getItemCount() <= 0) {
                            recyclerView.setNoMore(false);
                            typeView.setVisibility(View.GONE);
                        } else {
                            typeView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the pull-to-refresh or load-more indicator when the request
                        // finishes.
                        recyclerView.finishRefresh();
                    }
                });
    }

    //加载工作队类型
    public void loadTaskForces() {
        requests[0] = PelrirexApiRequests.queryWorkTeamTypeSpecial(
                new ZResponse<TaskForceReply>(TaskForceReply.class, mActivity, "数据获取中...") {
                    @Override
                    public void onSuccess(Response call, TaskForceReply reply) {
                        taskForces = reply.datalist;
                        // Each success builds a new picker. "全部" is prepended to the options, so
                        // picker position p maps to taskForces index p - 1.
                        optionPicker = new OptionPickerDialog(mActivity);
                        ArrayList<String> options = new ArrayList<>();
                        options.add("全部");
                        for (TaskForceReply.TaskForceBean bean : reply.datalist) {
                            options.add(bean.name);
                        }
                        optionPicker.setTitle("工作队类型")
                                .setOptions(options)
                                .setOnSubmitListener(new ConfirmDialog2.OnSubmitListener<Integer>() {
                                    @Override
                                    public boolean submit(Integer pos) {
                                        // Example: position 0 clears the filter and restores "筛选";
                                        // position 2 uses taskForces.get(1) for both the code and
                                        // the label.
                                        if (pos == 0) {
                                            taskForceCode = "";
                                            screenText.setText("筛选");
                                        } else {
                                            taskForceCode = taskForces.get(pos - 1).code;
                                            screenText.setText(taskForces.get(pos - 1).name);
                                        }
                                        recyclerView.refresh();
                                        return true;
                                    }
                                });
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        recyclerView.finishRefresh();
                    }
                }
        );
    }
}
