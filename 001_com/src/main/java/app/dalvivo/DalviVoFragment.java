/*
 * Shows a paged, searchable list of received event applications and lets the user open, return,
 * approve or reject each one. Filter state (keyword, status code and teamName) lives in fields and
 * is read by loadList, which every reload reaches through recyclerView.refreshWithPull(). The
 * pull-refresh listener resets pageIndex to 0, so the first page replaces the adapter data and
 * later pages append. The team filter is read from the ExecutorSelection presenter after the
 * executor picker returns. Approve and reject post a PELRIREXCommonEvent over EventBus, and a
 * received RETURN event triggers a reload; the EventBus registration made in onCreate is removed
 * in onDestroy.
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

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnReasonActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import listener.OnItemClickListener;
import com.pelvolin.frame.util.KeyBoardUtil;
import app.work.adapter.DalviVoAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import pelrirex.api.PelrirexApiRequests;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DalviVoFragment extends BaseFragment implements View.OnClickListener {

    private TextView screenView;
    private EditText searchEdit;
    private ImageView searchIcon;
    private ZRecyclerView recyclerView;
    private DalviVoAdapter adapter;
    private ImageView filterIcon;

    private String keyword;
    /**
     * Null means no status filter; otherwise it holds one of the codes from statusArr2 in
     * showStatusFilter and is passed to queryReceivedEvents.
     */
    private String status;
    /**
     * Next page loadList will request; it only advances after a successful response that was not
     * the last page.
     */
    private int pageIndex = 0; //页码，从0开始

    /**
     * Assigned in initView, so it is null until lazyLoad runs; the null checks in refreshOnResume
     * and onDestroy cover that window.
     */
    private ExecutorSelection presenter;
    /**
     * Only slot 0 is filled, by loadList, while onDestroy cancels the whole array.
     */
    private String[] requestHandles = new String[2];
    /**
     * Last executor taken from the picker; refreshOnResume puts it back into the presenter after
     * clearing it.
     */
    private PELRIREXExecutorReplyBean.DataBean selectedExecutor;
    /**
     * Team filter sent with each list query; set to null when the picker returns with nothing
     * selected.
     */
    private String teamName;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_receive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must pair with the unregister in onDestroy; without it dataRefresh never receives
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public static DalviVoFragment newInstance() {


        Bundle bundle = new Bundle();
        DalviVoFragment fragment = new DalviVoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Views are bound here rather than in onCreate, so recyclerView and the other view fields
        // stay null until the first lazy load.
        initView();


    }

    private void showStatusFilter() {
        final String statusArr[] = {
                "全部", "未审核", "已审核", "已发布", "已退回", "未被采用"};
        // Has one entry fewer than statusArr because index 0 ("全部") maps to a null status. For
        // example, picking "已审核" (index 2) gives statusArr2[1] = "6".
        final String statusArr2[] = {"2", "6", "3", "4", "5"};

        new ZDialogMenu(mActivity)
            .setDatas(statusArr)
            .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                @Override
                public boolean submit(Integer obj) {
                    // Only the "全部" choice resets the label to "筛选"; other choices set a status
                    // code and leave the label text as it was.
                    if (obj == 0) {
                        screenView.setText("筛选");
                        status = null;
                    } else {
                        status = statusArr2[obj - 1];
                    }
                    // Goes through onRefresh, which resets pageIndex to 0, so the filtered results
                    // replace the old list instead of being appended.
                    recyclerView.refreshWithPull();
                    return true;
                }})
            .show();
    }

    private void initView() {
        presenter = ExecutorSelection.getInstance(getContext());

        filterIcon = getView(R.id.iv_work_fil);
        filterIcon.setOnClickListener(this);

        // The filter icon is made visible only for the province role; for any other role it keeps
        // the visibility set by the layout.
        if (PELRIREXModel.getInstance().isProvince()) {
            filterIcon.setVisibility(View.VISIBLE);
        }

        screenView = getView(R.id.tv_screen);
        searchEdit = getView(R.id.edt_search);
        searchIcon = getView(R.id.iv_search);

        screenView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        getView(R.id.iv_work_fil).setOnClickListener(this);

        recyclerView = getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        adapter = new DalviVoAdapter(new OnItemClickListener<EventApply.DataBean>() {

            @Override
            public void onItemClick(View v, int position, EventApply.DataBean bean) {
                // Button clicks inside a row are routed by view id; a tap on the row itself is
                // handled by the listener set on recyclerView below.
                if (v.getId() == R.id.tv_return) {
                    Intent intent = new Intent(requireContext(), ReturnActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_return_yy) {
                    Intent intent = new Intent(requireContext(), ReturnReasonActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                } else if (v.getId() == R.id.tv_bycy) {
                    // The "不予采用" action runs submitReturn only after the user confirms.
                    ZConfirm.instance(mActivity)
                        .setMessage("确认不予采用吗?")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        })
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                submitReturn(bean.id);
                                return true;
                            }
                        })
                        .show();

                } else if (v.getId() == R.id.tv_apply) {
                    // Approval likewise runs submitApprove only after confirmation.
                    ZConfirm.instance(mActivity)
                        .setMessage("确认要审核通过吗?")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        })
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                submitApprove(bean.id);
                                return true;
                            }
                        })
                        .show();

                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View v, int position, EventApply.DataBean bean) {
                Intent intent = new Intent(requireContext(), WorkDetailActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
            }
        });

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and clearing the no-more flag lets load-more work again after
                // the list had reached its last page.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadList();
            }

            @Override
            public void onLoadMore() {
                // Requests the pageIndex left behind by the previous successful load, which
                // loadList already advanced.
                loadList();
            }
        });
        // Starts the first load as soon as the views are wired.
        recyclerView.refreshWithPull();
    }

    /**
     * 重置已选执行人，并恢复本页已选中的执行人
     */
    public void refreshOnResume() {
        super.onResume();

        if (presenter != null) {
            // Clearing must come before the add below, so the presenter ends up holding at most
            // this fragment's own selected executor.
            presenter.clear();
        }

        if (selectedExecutor != null) {
            presenter.add(selectedExecutor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Cancels the list request whose handle loadList stored.
        RequestHelper.cancelRequests(requestHandles);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PELRIREXCommonEvent event) {

        // The recyclerView null check matters because registration happens in onCreate, so an
        // event can arrive before lazyLoad has bound the views.
        if (PELRIREXCommonEvent.RETURN == event.code && recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_screen) {

            showStatusFilter();

        } else if (v.getId() == R.id.iv_search) {
            // The keyword is read only when the search icon is tapped; text typed without tapping
            // does not change the filter.
            keyword = searchEdit.getText().toString();
            KeyBoardUtil.closeKeybord(requireContext(), v);
            recyclerView.refreshWithPull();

        } else if (v.getId() == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();

            // Seeds the picker with the current role's team as the starting organisation.
            PELRIREXExecutorReplyBean.DataBean entityA = new PELRIREXExecutorReplyBean.DataBean();
            entityA.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            entityA.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            entityA.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", entityA);
            bundle.putBoolean("isSingleSelect", true);//是否是单选
            bundle.putBoolean("canSelectDepartment", true);//是否可以选择部门
            intent.putExtra("bundle", bundle);

            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The result Intent is not read; the choice comes from the first entry of
                        // the presenter's selection. An empty selection clears teamName but leaves
                        // selectedExecutor unchanged.
                        if (presenter.getSelectedExecutors().size() > 0) {
                            selectedExecutor = presenter.getSelectedExecutors().get(0);
                            teamName = selectedExecutor.name;
                        } else {
                            teamName = null;
                        }

                        recyclerView.refreshWithPull();
                    }
                }
            });

            // Launches the picker with no transition animation.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private void submitApprove(String id) {
        PelrirexApiRequests.approveEvent(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, requireActivity(), "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint bean) {

                // Posts TO_EXAMINE; this fragment's dataRefresh reacts only to RETURN, so its own
                // list is refreshed directly on the next line.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.TO_EXAMINE));

                recyclerView.refreshWithPull();
            }
        });
    }

    private void submitReturn(String id) {
        PelrirexApiRequests.finishEventReview(id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class,
            requireActivity(), "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint bean) {

                // Same pattern as submitApprove, but calls finishEventReview for the "not adopted"
                // action.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.TO_EXAMINE));

                recyclerView.refreshWithPull();
            }
        });
    }

    public void loadList() {
        // The handle is kept so onDestroy can cancel this request.
        requestHandles[0] = PelrirexApiRequests.queryReceivedEvents(keyword, teamName, pageIndex, status, new ZResponse<EventApply>(EventApply.class) {
            @Override
            public void onSuccess(Response response, EventApply eventApply) {

                // Page 0 replaces the adapter data; any later page is appended.
                if (pageIndex == 0) {
                    adapter.setDatas(eventApply.datalist);
                } else {
                    adapter.addDatas(eventApply.datalist);
                }
                // Example: with totalpages 3, pages 0 and 1 advance pageIndex to 1 and then 2; on
                // page 2, 2 >= 2 sets no-more. With totalpages 0, 0 >= -1 also sets no-more.
                if (pageIndex >= eventApply.totalpages - 1) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                    recyclerView.setNoMore(false);
                }

                // When the list is empty, the no-more flag set just above is cleared again.
                if (adapter.getItemCount() <= 0) {
                    recyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator once the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
