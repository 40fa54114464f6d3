/*
 * Lists the solicitation entries of one special subject, whose id and name arrive in the "bundle"
 * extra, with paging, search and two filters. The filters are a team type picked from a dialog and
 * a team picked in the executor selector. Every filter or search change calls refreshWithPull,
 * which triggers onRefresh. onRefresh resets pageNum to 0 and calls requestCourseResources.
 * requestCourseResources reads the current text, teamType and team filter fields and either
 * replaces or appends rows. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy; a Special_SAVE event reloads the list.
 */
package com.pelvolin.lighthouse.pelrirex.activity.publicopinion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSpecAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TaskForceReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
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

public class AppointSpecialListAct extends BaseActivity implements  View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_special_list);
        EventBus.getDefault().register(this);
        setToolbarTitle("专题征集");
        // Only non-province roles get the add button. Its handler opens AppointSpecialAddActivity
        // for the current subject.
        if(!PELRIREXModel.getInstance().isProvince()){
            setToolbarRightBtnText("新增");
        }
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        Intent intent=new Intent();
        intent.setClass(mActivity,AppointSpecialAddActivity.class);
        // specialSubjectId and specialSubjectName are filled in initView, which onCreate runs
        // before any toolbar click can happen.
        intent.putExtra("specialSubjectId",specialSubjectId);
        intent.putExtra("specialSubjectName",specialSubjectName);
        startActivity(intent);
    }

    /**
     * MAIN thread mode lets the refresh touch views. Event codes other than Special_SAVE are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg){
        if(msg.code== PELRIREXCommonEvent.Special_SAVE){
            zRecyclerView.refreshWithPull();
        }
    }
    private EditText edtSearch;
    private ImageView ivSearch;
    private AppCompatTextView tvScreen;
    private AppointSpecAdapter adapter;
    private ZRecyclerView zRecyclerView;
    private AppCompatTextView tv_special_type;
    /**
     * Slot 0 holds the team-type request tag and slot 1 the list request tag. Both are cancelled
     * together in onDestroy.
     */
    private String[] requestTag = new String[2];
    private TXTHSelectedExecutorsUtil util;
    /**
     * Zero-based index of the next page to fetch. It is reset to 0 on refresh and advanced only in
     * onSuccess when more pages remain.
     */
    private int pageNum = 0;
    /**
     * The team filter defaults to the logged-in role's team. The same values are restored when the
     * executor picker returns with nothing selected.
     */
    private String filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    private String filterTeamId = PELRIREXModel.getInstance().getRoleBean().teamId;
    private String specialSubjectName;
    private String specialSubjectId;

    private void initView() {
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        tvScreen = getView(R.id.tv_screen);
        tv_special_type = getView(R.id.tv_special_type);
        util = TXTHSelectedExecutorsUtil.getInstance(this);
        ivSearch.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);
        // Precondition: the launcher must supply a "bundle" extra containing "id" and "name", as
        // AppointSpecialTypeListFrag does. Without it, bundle is null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        specialSubjectId = bundle.getString("id");
        specialSubjectName = bundle.getString("name");
        tv_special_type.setText(specialSubjectName);
        zRecyclerView = getView(R.id.recyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new AppointSpecAdapter();
        zRecyclerView.setAdapter(adapter);
        // The adapter starts with an empty list, so it has data before the first page arrives.
        adapter.setDatas(new ArrayList<>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SolicitationReply.SolicitationBean>() {
            @Override
            public void onItemClick(View covertView, int position, SolicitationReply.SolicitationBean data) {
                Intent intent=new Intent();
                // Status "0" reopens the entry in the editable add screen, passing its id. Any
                // other status opens the read-only detail screen.
                if (data.status.equals("0")) {
                    intent.setClass(mActivity, AppointSpecialAddActivity.class);
                    intent.putExtra("id",data.id);
                    intent.putExtra("specialSubjectId",data.specialSubjectId);
                    intent.putExtra("specialSubjectName",data.specialSubjectName);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, AppointSpecialDetailActivity.class);
                    intent.putExtra("id",data.id);
                    intent.putExtra("specialSubjectId",data.specialSubjectId);
                    startActivity(intent);
                }

            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing noMore lets load-more work again after a previous query reached its
                // last page.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        // Team types load alongside the first page. teamType stays null, and is sent as null,
        // until the user picks from the dialog.
        getTaskFores();
        zRecyclerView.refreshWithPull();
    }

    private String teamType;
    /**
     * Holds the fetched team types in dialog order minus the leading "全部" row. Dialog index t
     * therefore maps to element t - 1.
     */
    private List<TaskForceReply.TaskForceBean> taskForceBeanList;
    private ZDialogMenu dlgSf;

    public void getTaskFores() {
        requestTag[0] = PELRIREXApiMgr.workTeamTypeZhanti(new ZResponse<TaskForceReply>(TaskForceReply.class, mActivity, "数据获取中...") {
            @Override
            public void onSuccess(Response response, TaskForceReply resObj) {
                taskForceBeanList=resObj.datalist;
                // The filter dialog is built only here, after a successful fetch. onClick
                // re-requests while dlgSf is still null.
                dlgSf = new ZDialogMenu(mActivity);
                ArrayList<String> temp = new ArrayList<>();
                temp.add("全部");
                for (TaskForceReply.TaskForceBean p : resObj.datalist) {
                    temp.add(p.name);
                }
                dlgSf.setTitle("工作队类型")
                        .setDatas(temp)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                // For example, with datalist [A, B] the menu is [全部, A, B].
                                // Choosing t = 2 selects taskForceBeanList.get(1), which is B, and
                                // sends B's code as teamType.
                                if (t == 0) {
                                    // An empty teamType drops the type filter. Choosing a specific
                                    // type shows its name on the tvScreen label.
                                    teamType = "";
                                    tvScreen.setText("筛选");
                                } else {
                                    teamType = taskForceBeanList.get(t - 1).code;
                                    tvScreen.setText(taskForceBeanList.get(t - 1).name);
                                }
                                zRecyclerView.refreshWithPull();
                                return true;
                            }
                        });
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // Ends any pull or load indicator when the team-type request completes, whatever
                // its outcome.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
    public void requestCourseResources() {
        // The keyboard is closed on every list request, including pull refresh and load-more.
        KeyBoardUtil.closeKeybord(mActivity, edtSearch);
        // The search text is read fresh on each call, so a typed query takes effect on the next
        // refresh or page load. pageNum, teamType and the team filter fields are likewise read
        // from current state.
        requestTag[1] = PELRIREXApiMgr.solicitationList(edtSearch.getText().toString(), "0", specialSubjectId,teamType, pageNum, filterTeamCode, filterTeamId, new ZResponse<SolicitationReply>(SolicitationReply.class) {
            @Override
            public void onSuccess(Response response, SolicitationReply resObj) {
                // Page 0 replaces the rows, so a refresh or new filter discards earlier results.
                // Later pages are appended.
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }
                // For example, with totalpages = 3, pageNum goes 0→1 and 1→2. At 2, the condition
                // 2 >= 2 stops further loading. With totalpages = 0, page 0 already satisfies 0 >=
                // -1.
                if (pageNum >= resObj.totalpages - 1) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // When the list is empty, noMore is cleared and the subject label is hidden. It
                // reappears as soon as any row is present.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                    tv_special_type.setVisibility(View.GONE);
                } else {
                    tv_special_type.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the selection held by util, which the executor picker's result is read from.
        util.clear();
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_screen) {
            // The dialog exists only after a successful team-type fetch. Otherwise this tap
            // re-fetches, and a later tap shows the dialog.
            if (dlgSf != null) {
                dlgSf.show();
            } else {
                getTaskFores();

            }
        } else if (id == R.id.iv_work_fil) {
            // Opens the picker in single-select mode, rooted at the role's own team, with
            // departments selectable.
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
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
                        // The choice is read from util rather than from the result intent. Only
                        // the first item is used, cast to DataBean. An empty selection falls back
                        // to the role's team.
                        if (util.getDataList().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                            filterTeamCode = bean.code;
                            filterTeamId = bean.id;
                        } else {
                            filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            filterTeamId = PELRIREXModel.getInstance().getRoleBean().teamId;

                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Turns off the transition animation for the picker launch.
            mActivity.overridePendingTransition(0, 0);
        } else if (id == R.id.iv_search) {
            // Search just refreshes, because requestCourseResources reads the search box itself.
            zRecyclerView.refreshWithPull();
        }
    }
}
