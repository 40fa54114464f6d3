/*
 * Shows a paged list of long-term solicitation items from the server, filtered by search text, by
 * a team type chosen from a menu that is also loaded from the server, and by a team picked on a
 * separate selection screen. Pull-to-refresh resets pageNum to 0 and load-more sends the same
 * request; the response callback decides whether to replace or append and advances pageNum. The
 * fragment registers with EventBus in onActivityCreated and refreshes when a save event arrives.
 * onDestroy unregisters, clears the selection util and cancels both requests tracked in
 * requestTag.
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
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointLongtermAdapter;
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

/**
 * 长期征集意见列表界面
 */
public class AppointLongTermSolListFrag extends BaseFragment implements View.OnClickListener {
    /**
     * Tags of the two requests this screen sends: slot 0 for the team-type menu, slot 1 for the
     * list page; onDestroy cancels both.
     */
    private String[] requestTag = new String[2];

    /**
     * Zero-based page index sent with each list request; reset to 0 on refresh and incremented
     * only after a successful page that is not the last.
     */
    private int pageNum = 0;

    private EditText      edtSearch;
    private ImageView     ivSearch;
    private ZRecyclerView zRecyclerView;
    private AppointLongtermAdapter adapter;

    private AppCompatTextView tvScreen;

    /**
     * Team-type code sent as a filter; null until the menu is used, empty string once the first
     * menu entry is picked.
     */
    private String  teamType;
    /**
     * Built only when the team-type request succeeds; while it is null, tapping the filter label
     * requests the types again instead of showing a menu.
     */
    private ZDialogMenu dlgSf;
    /**
     * Menu position t maps to index t-1 here, because position 0 is the extra entry added ahead of
     * these beans.
     */
    private List<TaskForceReply.TaskForceBean> taskForceBeanList;

    private TXTHSelectedExecutorsUtil util;
    /**
     * The team filter starts as the current role's team, is replaced by the picker's result, and
     * goes back to the role's team when the picker returns with nothing selected.
     */
    private String filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    private String filterTeamId = PELRIREXModel.getInstance().getRoleBean().teamId;
    // 列表请求是否进行中
    private boolean listLoading = false;

    public static AppointLongTermSolListFrag newInstance() {
        Bundle args = new Bundle();
        AppointLongTermSolListFrag fragment = new AppointLongTermSolListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_xp_long_sol;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids a second registration if onActivityCreated runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }


    //征集意见保存后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recieveEvent(PELRIREXCommonEvent msg) {
        // Other event codes are ignored.
        if (msg.code == PELRIREXCommonEvent.Solicitation_SAVE) {
            zRecyclerView.refreshWithPull();
        }
    }

    private void initView() {
        edtSearch = (EditText) getView(R.id.edt_search);
        ivSearch = (ImageView) getView(R.id.iv_search);
        tvScreen = (AppCompatTextView) getView(R.id.tv_screen);

        util = TXTHSelectedExecutorsUtil.getInstance(getContext());

        ivSearch.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);

        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        adapter = new AppointLongtermAdapter();

        zRecyclerView.setAdapter(adapter);
        adapter.setDatas(new ArrayList<>());
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SolicitationReply.SolicitationBean>() {
            @Override
            public void onItemClick(View covertView, int position, SolicitationReply.SolicitationBean data) {
                // Drafts open the add screen so they can be edited further; any other status opens
                // the detail screen, both with the item's id.
                if (data.status.equals("DRAFT")) {
                    ActivityUtil.startActivity(mActivity, AppointLongTermAddActivity.class, "id", data.id);
                } else {
                    ActivityUtil.startActivity(mActivity, AppointLongTermDetailActivity.class, "id", data.id);
                }

            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With pageNum back at 0 the next response replaces the adapter data instead of
                // appending, and clearing no-more lets load-more fire again.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });
        // The team types and the first page are requested together; the onFinished callbacks below
        // decide which one ends the pull indicator.
        getTaskFores();
        zRecyclerView.refreshWithPull();
    }


    public void getTaskFores() {
        requestTag[0] = PELRIREXApiMgr.workTeamType(new ZResponse<TaskForceReply>(TaskForceReply.class, mActivity, "数据获取中...") {
            @Override
            public void onSuccess(Response response, TaskForceReply resObj) {
                taskForceBeanList = resObj.datalist;
                dlgSf = new ZDialogMenu(mActivity);
                ArrayList<String> temp = new ArrayList<>();
                temp.add("全部");
                for (TaskForceReply.TaskForceBean p : resObj.datalist) {
                    temp.add(p.name);
                }
                // Position 0 clears the team-type filter and restores the label; any other
                // position t uses bean t-1's code and shows its name on the label. Both then
                // refresh from page 0.
                dlgSf.setTitle("工作队类型").setDatas(temp).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        if (t == 0) {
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
                // This request runs next to the first list refresh; it ends the pull state only
                // when no list request is running.
                if (!listLoading) {
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    public void requestCourseResources() {
        KeyBoardUtil.closeKeybord(mActivity, edtSearch);
        // Set before the call and cleared in the list's onFinished, so the team-type callback can
        // tell whether a list request is still running.
        listLoading = true;
        // Search text, team type, page and team filters are read at call time, so a change to any
        // of them takes effect on the next refresh.
        requestTag[1] = PELRIREXApiMgr.longSolicitationList(edtSearch.getText().toString(), "1", "", teamType, pageNum, filterTeamCode, filterTeamId,
                new ZResponse<SolicitationReply>(SolicitationReply.class) {
                    @Override
                    public void onSuccess(Response response, SolicitationReply resObj) {
                        // Page 0 means a refresh, so the data is replaced; later pages are
                        // appended.
                        if (pageNum == 0) {
                            adapter.setDatas(resObj.datalist);
                        } else {
                            adapter.addDatas(resObj.datalist);
                        }


                        // With totalpages 3, pages 0 and 1 advance pageNum, and page 2 meets 2 >=
                        // 2 and sets no-more. With totalpages 0 the bound is -1, so page 0 is
                        // treated as the last.
                        if (pageNum >= resObj.totalpages - 1) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;
                            zRecyclerView.setNoMore(false);
                        }

                        // An empty adapter turns no-more back off, overriding the branch above.
                        if (adapter.getItemCount() <= 0) {
                            zRecyclerView.setNoMore(false);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        listLoading = false;
                        // Ends the pull or load-more indicator after success and after failure
                        // alike.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any selection left in the util, which the team picker result is read from.
        util.clear();
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_screen) {
            // A tap before the types have loaded only starts the request; the menu is created on
            // success but not shown, so the user must tap again.
            if (dlgSf != null) {
                dlgSf.show();
            } else {
                getTaskFores();
            }
        } else if (id == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // The picker is started with the role's own team as the root org, in single-select
            // mode with departments selectable.
            PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
            data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            data.id =  PELRIREXModel.getInstance().getRoleBean().teamId;
            data.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", data);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The result is read from util rather than from the returned Intent; only
                        // the first selected entry supplies code and id.
                        if (util.getDataList().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean beanData = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                            filterTeamCode = beanData.code;
                            filterTeamId = beanData.id;
                        } else {
                            filterTeamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            filterTeamId = PELRIREXModel.getInstance().getRoleBean().teamId;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Zero animation ids turn off the transition into the picker.
            mActivity.overridePendingTransition(0, 0);
        }else if(id == R.id.iv_search){
            // The search icon only refreshes; the search text is read in requestCourseResources.
            zRecyclerView.refreshWithPull();
        }
    }
}
