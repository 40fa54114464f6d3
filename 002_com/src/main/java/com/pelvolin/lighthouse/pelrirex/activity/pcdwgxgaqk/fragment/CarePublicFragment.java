/*
 * Shows a paged, searchable list of published care entries, with an optional team filter. lazyLoad
 * calls initView, which wires up the views and starts the first refreshWithPull. A refresh resets
 * pageNum to 0, and load-more reuses it. Each request reads searchText, teamName and treeTeamId,
 * which the search button and the filter result set before they refresh. The filter selection
 * comes back through the shared TXTHSelectedExecutorsUtil instance. Tapping a row opens
 * CareDetailActivity with that entry's id.
 */
package com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.CareDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.adapter.CarePublicAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.CareApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class CarePublicFragment extends BaseFragment implements View.OnClickListener {
    private ZRecyclerView zRecyclerView;

    private CarePublicAdapter adapter;
    private EditText edtSearch;
    private ImageView ivSearch;
    /**
     * Tags of this fragment's requests, all cancelled together in onDestroy.
     */
    private String[] requestTag = new String[2];
    /**
     * Zero-based page index for the next request; it moves forward only after a page that is not
     * the last one.
     */
    private int pageNum = 0;

    private ImageView iv_work_fil;
    /**
     * Stays null until the first search, and the value is sent with every request.
     */
    private String searchText;//keywords 关键词

    /**
     * teamName and treeTeamId are set from the chosen team and go back to null when the selection
     * is empty.
     */
    private String teamName;
    private String treeTeamId;
    private TXTHSelectedExecutorsUtil util;
    private PELRIREXExecutorReplyBean.DataBean bean;


    public static CarePublicFragment newInstance() {
        Bundle args = new Bundle();
        CarePublicFragment fragment = new CarePublicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_care_public;
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        initView();
    }

    private void initView() {
        util = TXTHSelectedExecutorsUtil.getInstance(getContext());
        iv_work_fil = getView(R.id.iv_work_fil);
        iv_work_fil.setOnClickListener(this);
        zRecyclerView = getView(R.id.recyclerView);
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        // The filter button is made visible only for province roles; otherwise it keeps its
        // visibility from the layout.
        if (PELRIREXModel.getInstance().isProvince()) {
            iv_work_fil.setVisibility(View.VISIBLE);
        }
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new CarePublicAdapter();
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CareApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, CareApply.DataBean data) {
                Intent intent = new Intent(requireContext(), CareDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 0 and clears the no-more state, so load-more
                // works again.
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });

        // Calls onRefresh, which loads page 0.
        zRecyclerView.refreshWithPull();
    }

    /**
     * Fills the shared selection again with the last chosen team, or leaves it empty if no team
     * has been chosen.
     */
    public void setSearchTeam() {
        super.onResume();
        if (util != null)
            util.clear();
        if (bean != null)
            util.add(bean);
    }

    /**
     * 请求关心关爱的列表
     */
    public void requestCourseResources() {
        // Sends the current page, search text and team filter together.
        requestTag[0] = PELRIREXApiMgr.careList(pageNum, searchText, teamName, treeTeamId, new ZResponse<CareApply>(CareApply.class) {
            @Override
            public void onSuccess(Response response, CareApply resObj) {
                // Page 0 replaces the rows and later pages append. For example, with totalpages 3:
                // page 0 is set and pageNum becomes 1, then 1 is appended and becomes 2, then at
                // 2, 2 >= 2 marks no-more and pageNum stays at 2.
                if (pageNum == 0) {
                    adapter.setDatas(resObj.datalist);
                } else {
                    adapter.addDatas(resObj.datalist);
                }

                if (pageNum >= (resObj.totalpages - 1)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    zRecyclerView.setNoMore(false);
                }
                // If no rows exist, the no-more flag set above is cleared again; for example,
                // totalpages 0 gives 0 >= -1 and marks no-more, and this line then undoes it.
                if (adapter.getItemCount() <= 0) {
                    zRecyclerView.setNoMore(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the team chosen here does not remain in the util after
        // the fragment is gone.
        if (util != null) {
            util.clear();
        }
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
        // 搜索框
        if (v.getId() == R.id.iv_search) {
            // The text is read only on tap, so editing the field alone does not change what is
            // requested.
            searchText = edtSearch.getText().toString();
            zRecyclerView.refreshWithPull();

        } else if (v.getId() == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // The user's own team is passed as the root "org" for the selector, with single
            // selection and department choice allowed.
            PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
            data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            data.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            data.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", data);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            // The chosen team is read from the shared util, not from the returned Intent.
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {

                    if (resultCode == Activity.RESULT_OK) {
                        // Only the first selected entry is used; an empty selection removes the
                        // team filter.
                        if (util.getDataList().size() > 0) {
                            bean = util.getDataList().get(0);
                            teamName = bean.name;
                            treeTeamId = bean.id;
                        } else {
                            teamName = null;
                            treeTeamId = null;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Zero animation resources turn off the transition to the selector.
            mActivity.overridePendingTransition(0, 0);
        }
    }
}
