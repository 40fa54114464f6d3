/*
 * Shows a paged, filterable list of the user's own added work events and lets each row be
 * returned, edited, deleted or submitted. Setup happens in initView, which is called from
 * lazyLoad. Every filter change (status picker, keyword search, executor picker) writes a field
 * and then calls refreshWithPull. Its onRefresh resets pageNum and calls loadData, which sends
 * keyword, teamName, pageNum and status to queryEventReceiverAdd. A successful edit, delete or
 * submit also ends in refreshWithPull, so the list is reloaded from page 0 rather than patched in
 * place. onDestroy clears the executor selection and cancels the tagged query.
 */
package app.dalvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.work.adapter.WorkAddAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import listener.OnItemClickListener;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.AddWorkActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnReasonActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class WorkAddFragment extends BaseFragment implements View.OnClickListener {
    private WorkAddAdapter adapter;
    private ZRecyclerView    recyclerView;
    private TextView         screenText;
    private EditText         searchEdit;
    private ImageView        searchButton;
    /**
     * Filter values sent with each query; null means that filter is not applied.
     */
    private String           keyword;
    private String           teamName;
    /**
     * Status code chosen in showStatusPicker, or null when "all" is picked.
     */
    private String           status;
    private ExecutorSelection executorManager;
    /**
     * Holds the tag returned by the list query so onDestroy can cancel it.
     */
    private String[] requestTags = new String[2];
    /**
     * Zero-based page for the next loadData call; reset to 0 on refresh and advanced only after a
     * successful page that is not the last one.
     */
    private int pageNum = 0;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_add;
    }

    /**
     * Shows a menu of six labels, maps the chosen position to a status code and reloads the list.
     */
    private void showStatusPicker() {
        String[] statusText = new String[]{"全部", "草稿", "审核中", "已发布", "已退回", "未被采用"};
        // The codes are offset by one from the labels because position 0 means no filter. Position
        // 1 maps to status[0] = "1" and position 5 maps to status[4] = "5".
        String[] status     = new String[]{"1", "2", "3", "4", "5"};

        new ZDialogMenu(mActivity).setDatas(statusText).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
            @Override
            public boolean submit(Integer position) {
                if (position == 0) {
                    screenText.setText("筛选");
                    WorkAddFragment.this.status = null;
                } else {
                    WorkAddFragment.this.status = status[position - 1];
                }
                recyclerView.refreshWithPull();
                return true;
            }
        }).show();
    }

    /**
     * Binds views and listeners and triggers the first load; because this runs from lazyLoad,
     * recyclerView, adapter and executorManager stay null until then.
     */
    private void initView() {
        executorManager = ExecutorSelection.getInstance(getContext());
        searchEdit = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        screenText = (TextView) getView(R.id.tv_screen);
        getView(R.id.iv_work_fil).setOnClickListener(this);
        screenText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Row buttons are told apart by view id. The return and detail screens get only the item
        // id, while edit passes the whole bean and expects a result.
        adapter = new WorkAddAdapter(new OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View v, int pos, EventApply.DataBean item) {
                if (v.getId() == R.id.tv_return) {
                    Intent intent = new Intent(requireContext(), ReturnReasonActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(requireContext(), AddWorkActivity.class);
                    intent.putExtra("bean", item);
                    // Request code 1000 is not checked later; onActivityResult reloads on any
                    // RESULT_OK.
                    startActivityForResult(intent, 1000);
                } else if (v.getId() == R.id.tv_del) {
                    // Deletion runs only after the user confirms; the cancel listener does nothing
                    // beyond returning true.
                    ZConfirm.instance(mActivity).setMessage("是否删除数据?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            deleteWork(item.id);
                            return true;
                        }
                    }).show();
                } else if (v.getId() == R.id.tv_sumbit) {
                    ZConfirm.instance(mActivity).setMessage("确认提交该条数据吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            submitItem(item);
                            return true;
                        }
                    }).show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // A tap on the row itself, as opposed to one of its buttons, opens the detail screen.
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View v, int pos, EventApply.DataBean item) {
                Intent intent = new Intent(requireContext(), WorkDetailActivity.class);
                intent.putExtra("id", item.id);
                startActivity(intent);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and clears the no-more state, so load-more works
                // again after an earlier last page.
                pageNum = 0;
                recyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses pageNum as already advanced by the previous successful page.
                loadData();
            }
        });
        // Triggers the first load through the same refresh path.
        recyclerView.refreshWithPull();
    }

    public static WorkAddFragment newInstance() {
        Bundle       bundle   = new Bundle();
        WorkAddFragment fragment = new WorkAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the requestCode. The null check covers a result that
        // arrives before lazyLoad has built the list.
        if (resultCode == Activity.RESULT_OK) {
            if (recyclerView != null) {
                recyclerView.refreshWithPull();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_screen) {
            showStatusPicker();
        } else if (id == R.id.iv_search) {
            // The keyword is captured only when the search icon is tapped, not as the user types;
            // an empty box sends an empty string rather than null.
            keyword = searchEdit.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(), v);
            recyclerView.refreshWithPull();
        } else if (id == R.id.iv_work_fil) {
            // Opens the executor picker scoped to the current role's team, with single selection
            // and departments allowed.
            Intent  intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean databean = new PELRIREXExecutorReplyBean.DataBean();
            databean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            databean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            databean.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", databean);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The pick is read from executorManager rather than from data. The first
                        // selected entry supplies teamName, and an empty selection clears the team
                        // filter.
                        if (executorManager.getSelectedExecutors().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean data1 = executorManager.getSelectedExecutors().get(0);
                            teamName = data1.teamName;
                        } else {
                            teamName = null;
                        }
                        recyclerView.refreshWithPull();
                    }
                }
            });
            // Turns off the transition animation for the picker launch.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // executorManager is still null if lazyLoad never ran.
        if (executorManager != null) {
            executorManager.clear();
        }

        RequestHelper.cancelRequests(requestTags);
    }

    /**
     * Submits the event on the server and reloads from page 0 on success; only onSuccess is
     * overridden, so no other outcome reloads.
     */
    private void submitItem(final EventApply.DataBean item) {
        PelrirexApiRequests.submitEvent(item.id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint replyBean) {
                recyclerView.refreshWithPull();
            }
        });
    }

    /**
     * Deletes the event by id and reloads from page 0 on success.
     */
    private void deleteWork(final String id) {
        PelrirexApiRequests.deleteEvent(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint replyBean) {
                recyclerView.refreshWithPull();
            }
        });
    }

    /**
     * Requests the page at pageNum with the current filters and stores the tag for cancellation.
     * pageNum is read when the response arrives: page 0 replaces the adapter data and later pages
     * append. With totalpages 3, responses move pageNum 0→1→2, and at 2 (>= 3-1) load-more is
     * switched off. An empty result with totalpages 0 also sets no-more, which the empty-adapter
     * check then undoes so the empty view shows.
     */
    public void loadData() {
        requestTags[0] = PelrirexApiRequests.queryEventReceiverAdd(keyword, teamName, pageNum, status, new ZResponse<EventApply>(EventApply.class) {
            @Override
            public void onSuccess(Response response, EventApply eventApply) {
                if (pageNum == 0) {
                    adapter.setDatas(eventApply.datalist);
                } else {
                    adapter.addDatas(eventApply.datalist);
                }
                if (pageNum >= eventApply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    recyclerView.setNoMore(false);
                }
                //如果适配器无数据，则不显示"没有更多"，让其显示"空布局"
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more animation once the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

}
