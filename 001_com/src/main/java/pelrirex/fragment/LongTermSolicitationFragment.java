/*
 * Shows the long-term solicitation list, filtered by search text, task-force type and executor,
 * with paging through pull-to-refresh and load-more. Setup first requests the task-force types,
 * which build the filter menu, and then starts the first list load. Both requests are kept in a
 * two-slot array so onDestroy can cancel them, and the listLoading flag stops the task-force reply
 * from ending the list's pull indicator early. Choosing a filter, searching, returning from the
 * executor screen or receiving a save event all refresh the list from page 0.
 */
package pelrirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.publicopinion.AppointLongTermAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.publicopinion.AppointLongTermDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TaskForceReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.appoint.ui.SolicitationAdapter;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongTermSolicitationFragment extends BaseFragment implements View.OnClickListener {
    private EditText              searchEdit;
    private ImageView             searchIcon;
    private ZRecyclerView         recyclerView;
    private SolicitationAdapter   solicitationAdapter;
    private ZDialogMenu                   filterBuilder;
    private String                   taskForceCode;
    private List<TaskForceReply.TaskForceBean> taskForces;
    private AppCompatTextView        screenText;
    /**
     * onResult reads the executor selection from this instance after the executor screen returns,
     * and onDestroy clears it.
     */
    private ExecutorSelection        executorPicker;
    // 当前执行人的信息
    private String                   executorCode  = PELRIREXModel.getInstance().getRoleBean().teamCode;
    /**
     * Both values default to the user's own team and are reset to it when the executor screen
     * returns with nothing selected.
     */
    private String                   executorId    = PELRIREXModel.getInstance().getRoleBean().teamId;
    // 保存之前的请求
    private String[]                 requests      = new String[2];
    // 分页信息
    private int                   pageIndex     = 0;
    // 列表请求是否进行中
    private boolean               listLoading   = false;

    public static LongTermSolicitationFragment newInstance() {
        Bundle bundle = new Bundle();
        LongTermSolicitationFragment fragment = new LongTermSolicitationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_xp_long_sol;
    }

    private void initView() {
        searchEdit = getView(R.id.edt_search);
        searchIcon = getView(R.id.iv_search);
        screenText = getView(R.id.tv_screen);
        executorPicker = ExecutorSelection.getInstance(getContext());
        searchIcon.setOnClickListener(this);
        screenText.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);
        recyclerView = getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        solicitationAdapter = new SolicitationAdapter();
        recyclerView.setAdapter(solicitationAdapter);
        solicitationAdapter.setDatas(new ArrayList<>());
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<SolicitationReply.SolicitationBean>() {
            @Override
            public void onItemClick(View view, int position, SolicitationReply.SolicitationBean data) {
                // 草稿点击时进入添加的页面
                if (data.status.equals("DRAFT")) {
                    ActivityUtil.startActivity(mActivity, AppointLongTermAddActivity.class, "id", data.id);
                } else {
                    // Any status other than DRAFT opens the detail screen; both screens receive
                    // only the item id under the key id.
                    ActivityUtil.startActivity(mActivity, AppointLongTermDetailActivity.class, "id", data.id);
                }
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadSolicitations();
            }

            @Override
            public void onLoadMore() {
                loadSolicitations();
            }
        });
        // The task-force request and the first list load run at the same time, which is why the
        // task-force onFinished checks listLoading before ending the pull indicator.
        loadTaskForces();
        recyclerView.refreshWithPull();
    }

    public void loadSolicitations() {
        // Closing the keyboard here covers every path that reloads the list, including a tap on
        // the search icon.
        KeyBoardUtil.closeKeybord(mActivity, searchEdit);
        listLoading = true;
        // Sends the search text, two fixed arguments, the task-force code (null until a filter is
        // picked, empty after the first menu entry), the page, and the current executor code and
        // id.
        requests[1] = PelrirexApiRequests.querySolicitationLongList(searchEdit.getText()
                .toString(), "1", "", taskForceCode, pageIndex, executorCode, executorId, new ZResponse<SolicitationReply>(SolicitationReply.class) {
            @Override
            public void onSuccess(Response call, SolicitationReply solicitationReply) {
                if (pageIndex == 0) {
                    solicitationAdapter.setDatas(solicitationReply.datalist);
                } else {
                    solicitationAdapter.addDatas(solicitationReply.datalist);
                }
                // With totalpages 2, the page 0 reply advances pageIndex to 1; the page 1 reply
                // meets 1 >= 1 and sets no-more without advancing.
                if (pageIndex >= solicitationReply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                    recyclerView.setNoMore(false);
                }
                // 列表为空时不显示没有更多
                if (solicitationAdapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Cleared here so that the task-force onFinished completes the indicator only when
                // no list request is running.
                listLoading = false;
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids a second registration if onActivityCreated runs again for the same
        // instance, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            // The menu exists only after a successful task-force reply; until then a tap retries
            // that request instead of showing a menu.
            if (filterBuilder != null) {
                filterBuilder.show();
            } else {
                loadTaskForces();
            }
        } else if (v.getId() == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // The user's own team is passed as org, with single selection and department selection
            // allowed; onResult uses only the first selected executor.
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
                    if (resultCode == Activity.RESULT_OK) {
                        // A RESULT_OK with an empty selection resets the filter to the user's own
                        // team rather than keeping the previous executor.
                        if (executorPicker.getSelectedExecutors().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean dataBean = executorPicker.getSelectedExecutors()
                                    .get(0);
                            executorCode = dataBean.code;
                            executorId = dataBean.id;
                        } else {
                            executorCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            executorId = PELRIREXModel.getInstance().getRoleBean().teamId;
                        }
                        recyclerView.refreshWithPull();
                    }
                }
            });
            // Zero animation ids turn off the transition when the executor screen opens.
            mActivity.overridePendingTransition(0, 0);
        } else if (v.getId() == R.id.iv_search) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker comes from getInstance, so its selection is cleared here before this fragment
        // goes away.
        executorPicker.clear();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requests);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent pelrirexTargetEvent) {
        // Only the solicitation save event triggers a refresh, so a newly saved entry shows up;
        // other event codes are ignored.
        if (pelrirexTargetEvent.code == PELRIREXCommonEvent.Solicitation_SAVE) {
            recyclerView.refreshWithPull();
        }
    }

    public void loadTaskForces() {
        requests[0] = PelrirexApiRequests.queryWorkTeamType(new ZResponse<TaskForceReply>(TaskForceReply.class, mActivity, "数据获取中...") {
            @Override
            public void onSuccess(Response call, TaskForceReply taskForceReply) {
                // Kept next to the menu because a menu position p above 0 maps to taskForces index
                // p - 1, since position 0 is the added 全部 (All) entry.
                taskForces = taskForceReply.datalist;
                filterBuilder = new ZDialogMenu(mActivity);
                ArrayList<String> taskForceStrings = new ArrayList<>();
                taskForceStrings.add("全部");
                for (TaskForceReply.TaskForceBean data : taskForceReply.datalist) {
                    taskForceStrings.add(data.name);
                }
                filterBuilder.j("工作队类型").e(taskForceStrings).d(new com.zcolin.gui.ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer position) {
                        // For example, with types A and B, position 0 clears the code and restores
                        // the 筛选 label, while position 2 selects B's code and shows B's name.
                        if (position == 0) {
                            taskForceCode = "";
                            screenText.setText("筛选");
                        } else {
                            taskForceCode = taskForces.get(position - 1).code;
                            screenText.setText(taskForces.get(position - 1).name);
                        }
                        recyclerView.refreshWithPull();
                        return true;
                    }
                });
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // If the list request has already finished, this reply ends the indicator; if it
                // is still running, the list's own onFinished will end it.
                if (!listLoading) {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }
}
