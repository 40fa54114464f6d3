/*
 * Shows a paged list of published work entries from PELRIREXApiMgr.eventPublic, filtered by search
 * text and, for province users, by a team picked in PELRIREXSelectExecutorListActivity. A refresh
 * resets pageNum to 0 so the first page replaces the adapter data, and each later page is appended
 * until pageNum reaches totalpages - 1. Every request captures a sequence number from loadSeq. A
 * response is applied only if no newer request has started since, so a slow earlier page cannot
 * overwrite a newer result.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment;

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
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter.WrokPublicAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

public class WorkPublicFragment extends BaseFragment implements View.OnClickListener {

    private String[] requestTag = new String[2];

    private WrokPublicAdapter adapter;
    private int pageNum = 0;
    /**
     * Counter bumped on every request; a callback compares its captured value with this field to
     * tell whether it still belongs to the latest request.
     */
    private int loadSeq = 0;
    private EditText edtSearch;
    private ImageView ivSearch;

    private ZRecyclerView zRecyclerView;

    private TXTHSelectedExecutorsUtil util;
    private ImageView iv_work_fil;
    private String searchText;
    private String teamName;
    /**
     * Last team chosen in the selection screen, kept so setSearchTeam can put it back into the
     * helper; its name field feeds teamName.
     */
    private PELRIREXExecutorReplyBean.DataBean bean;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_work_public;
    }

    public static WorkPublicFragment newInstance() {
        Bundle args = new Bundle();
        WorkPublicFragment fragment = new WorkPublicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        initView();
    }

    private void initView() {
        this.util = TXTHSelectedExecutorsUtil.getInstance(getContext());
        iv_work_fil = getView(R.id.iv_work_fil);
        iv_work_fil.setOnClickListener(this);
        // The team filter icon is made visible only for province users; otherwise it keeps
        // whatever visibility the layout gives it.
        if (PELRIREXModel.getInstance().isProvince()) {
            iv_work_fil.setVisibility(View.VISIBLE);
        }
        zRecyclerView = getView(R.id.recyclerView);
        edtSearch = getView(R.id.edt_search);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(this);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        adapter = new WrokPublicAdapter();
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EventApply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, EventApply.DataBean data) {
                Intent intent = new Intent(requireContext(), WorkDetailActivity.class);
                intent.putExtra("id", data.id);
                startActivity(intent);
            }
        });
        // Refresh clears pageNum and the no-more flag so the reply replaces the list; load-more
        // requests the pageNum that the previous success already advanced.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
                requestCourseResources();
            }
        });

        zRecyclerView.refreshWithPull();
    }

    /**
     * Resets the helper's selection to just the remembered team, or leaves it empty when no team
     * has been chosen yet.
     */
    public void setSearchTeam() {
        if (util != null) {
            util.clear();
        }
        if (bean != null) {
            util.add(bean);
        }
    }

    public void requestCourseResources() {
        // Example: a refresh sends request 1, then a search sends request 2 before 1 answers. When
        // 1 arrives, seq 1 differs from loadSeq 2 and it is dropped, so only request 2 fills the
        // list.
        final int seq = ++loadSeq;
        requestTag[0] = PELRIREXApiMgr.eventPublic(
                searchText,
                teamName, pageNum, new ZResponse<EventApply>(EventApply.class) {
                    @Override
                    public void onSuccess(Response response, EventApply resObj) {
                        if (seq != loadSeq) {
                            return;
                        }
                        if (pageNum == 0) {
                            adapter.setDatas(resObj.datalist);
                        } else {
                            adapter.addDatas(resObj.datalist);
                        }
                        // With totalpages 2, page 0 advances pageNum to 1 and page 1 sets no-more;
                        // an empty list clears no-more again below.
                        if (pageNum >= resObj.totalpages - 1) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            pageNum++;
                            zRecyclerView.setNoMore(false);
                        }

                        if (adapter.getItemCount() <= 0) {
                            zRecyclerView.setNoMore(false);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Only the latest request stops the indicator, so a stale request
                        // finishing does not end the newer one's refresh.
                        if (seq == loadSeq) {
                            zRecyclerView.setPullLoadMoreCompleted();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the helper's selection and cancels any pending list request by its tag.
        if (util != null) {
            util.clear();
        }
        ZHttp.cancelRequest(requestTag);
    }

    @Override
    public void onClick(View v) {
        // The search text is captured only when the icon is tapped and then applies to every page
        // until the next search.
        if (v.getId() == R.id.iv_search) {
            searchText = edtSearch.getText().toString();
            zRecyclerView.refreshWithPull();
        } else if (v.getId() == R.id.iv_work_fil) {
            Intent intent = new Intent(mActivity, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean dataBean = new PELRIREXExecutorReplyBean.DataBean();
            dataBean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            dataBean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            dataBean.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", dataBean);
            bundle.putBoolean("isSingleSelect", true);// 是否是单选
            bundle.putBoolean("canSelectDepartment", true); // 是否能选择部门
            intent.putExtra("bundle", bundle);

            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // After RESULT_OK the first selected entry is remembered in bean and its
                        // name becomes the team filter; an empty selection clears teamName but
                        // keeps the previous bean.
                        if (util.getDataList().size() > 0) {
                            bean = util.getDataList().get(0);
                            teamName = bean.name;
                        } else {
                            teamName = null;
                        }
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
            // Starts the selection screen without a transition animation.
            mActivity.overridePendingTransition(0, 0);
        }
    }
}
