/*
 * Shows a paged, searchable list of public work events, with an executor filter button shown only
 * for province-level users. A search or a filter pick sets a field and calls refreshWithPull. Its
 * onRefresh resets pageNum and calls loadData, which passes keyword, teamName and pageNum to
 * queryPublicEvents. Each loadData call takes a new number from loadSeq, and its callbacks act
 * only if no later call has started. This way a superseded response neither changes the list or
 * pageNum nor ends the loading indicator. selectedExecutor keeps the last pick so refreshExecutor
 * can put it back into the ExecutorSelection instance.
 */
package app.dalvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.work.adapter.WorkPublicAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class WorkPublicFragment extends BaseFragment implements View.OnClickListener {
    private WorkPublicAdapter adapter;
    private ImageView         filterButton;
    private ImageView         searchButton;
    private ZRecyclerView     recyclerView;
    private EditText          searchEdit;
    private String            keyword;
    private String            teamName;
    private ExecutorSelection executorManager;
    /**
     * Last executor picked in the filter, kept so refreshExecutor can restore it.
     */
    private PELRIREXExecutorReplyBean.DataBean selectedExecutor;
    private String[] requestTags = new String[2];
    /**
     * Zero-based page for the next loadData call; reset to 0 on refresh.
     */
    private int pageNum = 0;
    /**
     * Incremented by each loadData call; only the callbacks of the call that holds the current
     * value take effect.
     */
    private int loadSeq = 0;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_public;
    }

    private void initView() {
        executorManager = ExecutorSelection.getInstance(getContext());
        filterButton = (ImageView) getView(R.id.iv_work_fil);
        filterButton.setOnClickListener(this);
        // The filter button is made visible only for province users; otherwise it keeps the
        // layout's own visibility.
        if (PELRIREXModel.getInstance().isProvince()) {
            filterButton.setVisibility(View.VISIBLE);
        }

        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        searchEdit = (EditText) getView(R.id.edt_search);
        searchButton = (ImageView) getView(R.id.iv_search);
        searchButton.setOnClickListener(this);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new WorkPublicAdapter();
        recyclerView.setAdapter(adapter);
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
                pageNum = 0;
                recyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        recyclerView.refreshWithPull();
    }

    public static WorkPublicFragment newInstance() {
        Bundle       bundle   = new Bundle();
        WorkPublicFragment fragment = new WorkPublicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search) {
            // The keyword is taken from the search box only when the icon is tapped; an empty box
            // sends an empty string.
            keyword = searchEdit.getText().toString();
            recyclerView.refreshWithPull();
        } else if (id == R.id.iv_work_fil) {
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
                        // The first selected entry becomes selectedExecutor and its name is the
                        // team filter; an empty selection clears the filter but keeps the old
                        // selectedExecutor.
                        if (executorManager.getSelectedExecutors().size() > 0) {
                            selectedExecutor = executorManager.getSelectedExecutors().get(0);
                            teamName = selectedExecutor.name;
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
     * Resets the ExecutorSelection instance so that it holds only the executor last picked here,
     * or nothing if none was picked.
     */
    public void refreshExecutor() {
        if (executorManager != null) {
            executorManager.clear();
        }
        if (selectedExecutor != null) {
            executorManager.add(selectedExecutor);
        }
    }

    public void loadData() {
        // Example: a refresh (seq 2) starts while a load-more (seq 1) is still pending. When seq 1
        // answers, 1 != 2, so its page is not appended to the reset list and pageNum is not
        // advanced.
        final int seq = ++loadSeq;
        requestTags[0] = PelrirexApiRequests.queryPublicEvents(keyword, teamName, pageNum, new ZResponse<EventApply>(EventApply.class) {
            @Override
            public void onSuccess(Response response, EventApply eventApply) {
                if (seq != loadSeq) {
                    return;
                }
                if (pageNum == 0) {
                    adapter.setDatas(eventApply.datalist);
                } else {
                    adapter.addDatas(eventApply.datalist);
                }
                // With totalpages 3, pages 0 and 1 advance pageNum, and at 2 (>= 3-1) load-more is
                // switched off. If the adapter is empty, no-more is cleared again so the empty
                // view shows.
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
                // Only the newest request stops the indicator; an older one finishing could
                // otherwise end it while the newest is still loading.
                if (seq == loadSeq) {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

}
