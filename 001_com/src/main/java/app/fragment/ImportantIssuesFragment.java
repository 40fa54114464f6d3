/*
 * Shows a paged, searchable list of important issues, 20 per request, filtered by teamId, vid,
 * status and keyword. Arguments are read and the views wired in onActivityCreated, which also
 * starts the first load. The list reloads from page 0 on pull, on search, in onResume while
 * visibleToUser is set, and on a RESULT_OK result for request code 1000 while it is not. loadData
 * picks the filter from the user's role on every call: village and first-secretary roles query
 * their own team, and other roles query status "1".
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.ZDFPQuestionAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.ZDFPQuestionDetailActivity;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.appoint.ui.ImportantIssueAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;
import app.http.RequestHelper;

public class ImportantIssuesFragment extends BaseFragment {
    /**
     * Copy of the last setUserVisibleHint value; decides whether onResume or onActivityResult
     * reloads after returning from another screen.
     */
    boolean                  visibleToUser;
    private EditText         searchEdit;
    private ImageView        searchButton;
    private ZRecyclerView    recyclerView;
    private int              pageIndex = 0;
    /**
     * Holds only the list request id, cancelled in onDestroy.
     */
    private String[]         requests  = new String[1];
    /**
     * Raw search text, sent untrimmed; it starts as an empty string rather than null.
     */
    String                   keyword   = "";
    /**
     * Starts from the "teamId" argument, but for village and first-secretary roles every load
     * replaces it with the role's teamId.
     */
    String                   teamId    = "";
    String                   vid       = "";
    private ImportantIssueAdapter adapter;
    /**
     * Empty until loadData runs for a role that is neither village nor first secretary, which sets
     * it to "1"; nothing in the fragment clears it afterwards.
     */
    String                   status    = "";

    /**
     * teamId and vid travel in the arguments and are read back in onActivityCreated.
     */
    public static ImportantIssuesFragment newInstance(String teamId, String vid) {
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("vid", vid);
        ImportantIssuesFragment fragment = new ImportantIssuesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        searchEdit = getView(R.id.edt_search);
        searchButton = getView(R.id.iv_search);
        recyclerView = getView(R.id.recyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Refresh clears paging and the no-more flag before asking for page 0; load-more passes 1
        // only to mark an append, since the fetched page is pageIndex.
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        // Set on the list view rather than the adapter, before any adapter has been created.
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ImportantissuesBean.DatalistBean>() {
            @Override
            public void onItemClick(View view, int position, ImportantissuesBean.DatalistBean data) {
                // Clicks without item data are ignored.
                if (data != null) {
                    // drafts open in the editor, everything else in the detail view
                    if ("DRAFT".equals(data.status)) {
                        Intent intent = new Intent();
                        // The editor gets the issue id and its village id as "id" and "vid"; it is
                        // started with plain startActivity, so no result returns to
                        // onActivityResult from it.
                        intent.putExtra("id", data.id);
                        intent.putExtra("vid", data.villageId);
                        intent.setClass(mActivity, ZDFPQuestionAddActivity.class);
                        startActivity(intent);
                    } else {
                        // The detail screen receives only the issue id.
                        ActivityUtil.startActivity(mActivity, ZDFPQuestionDetailActivity.class, "id",
                                data.id);
                    }

                }
            }
        });
        // Starts the first load once paging and clicks are wired up.
        recyclerView.refreshWithPull();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.closeKeybord(getContext(), searchEdit);
                // The text is not trimmed, so spaces typed around the search word are sent as
                // well.
                keyword = searchEdit.getText()
                        .toString();
                recyclerView.refreshWithPull();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Reads the arguments before initView so that the first load, started inside initView,
        // already uses them.
        super.onActivityCreated(savedInstanceState);
        teamId = getArguments().getString("teamId");
        vid = getArguments().getString("vid");

        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled, and only while visibleToUser is false.
        // When it is true, onResume runs after the result and calls recyclerView.refreshWithPull() itself.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (!visibleToUser) {
                    recyclerView.refreshWithPull();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the list request still held in requests before the fragment is destroyed.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the page is marked visible, each resume reloads from page 0, for example after
        // coming back from the editor or detail screen.
        if (visibleToUser) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh or load-more animation when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Recomputes the role filter on every call, then requests page pageIndex of 20; page only
     * chooses replace (0) or append.
     */
    public void loadData(final int page) {
        if (PELRIREXModel.getInstance()
                    .isVillage() || PELRIREXModel.getInstance()
                .isFirstSecretary()) {
            teamId = PELRIREXModel.getInstance()
                    .getRoleBean().teamId;

        } else {
            // Other roles send status "1" and keep the teamId taken from the arguments.
            status = "1";
        }

        requests[0] = PelrirexApiRequests.queryImportantIssues(teamId, vid, status, pageIndex, 20, keyword,
                new ZResponse<ImportantissuesBean>(ImportantissuesBean.class) {
                    @Override
                    public void onSuccess(Response call, ImportantissuesBean journalTitleReply) {
                        try {
                            setDataToRecyclerView(journalTitleReply.datalist, page == 0);
                            // Example with 25 in total: the first load holds 20, so pageIndex
                            // becomes 1; the second holds 25 and setNoMore(true) stops further
                            // load-more. An empty reply leaves the count at 0, so pageIndex still
                            // advances.
                            if (adapter.getItemCount() >= journalTitleReply.totalelements
                                    && adapter.getItemCount() != 0) {
                                recyclerView.setNoMore(true);
                            } else {
                                pageIndex++;
                            }
                        } catch (Exception e) {
                            // Any exception while applying the reply is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Hands null data to the adapter, replacing the list on a refresh or
                        // appending on a load-more.
                        setDataToRecyclerView(null, page == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Stops the pull or load-more indicator for both outcomes.
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_importissues;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Only defers to BaseFragment; loading here is started by initView, onResume and
        // onActivityResult instead.
        super.lazyLoad(savedInstanceState);
    }

    public void setDataToRecyclerView(List<ImportantissuesBean.DatalistBean> datas, boolean isRefresh) {
        // Creates and attaches the adapter only once; no item listeners are set here because
        // clicks are handled on the list view in initView.
        if (adapter == null) {
            adapter = new ImportantIssueAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the pager's visibility hint for onResume and onActivityResult.
        visibleToUser = isVisibleToUser;
    }

}
