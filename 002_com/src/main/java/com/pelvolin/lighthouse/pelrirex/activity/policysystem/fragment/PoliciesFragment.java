/*
 * Shows a paged policy-answer list whose filter is the keyword from the search box and the poType
 * from the level selector. initRes sets the starting poType and which selector buttons show, wires
 * the search button, list listeners and selector, then starts the first refresh. Each keyword or
 * level change goes through refreshWithPull, so every reload restarts at page 0; refresh results
 * replace the rows and load-more results are appended.
 */
package com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.PolicyMainAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * Policy-answer list with a search box and, depending on the level reported by PELRIREXModel, a
 * province/city/county selector that sets poType.
 */
public class PoliciesFragment extends BaseFragment {

    private RadioButton tabLef, tabCenter, tabRight;
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page for the next request; reset on refresh, advanced only after a page that
     * leaves rows short of totalelements.
     */
    private int mPage = 0;
    private String poType;
    private String keyword;
    private RadioGroup radPolicy;

    private EditText edt_search;
    private FrameLayout fl_search;
    private PolicyMainAdapter policyAdapter;
    /**
     * Holds only the newest list request's tag, since every request overwrites slot 0.
     */
    private String[] requestTag = new String[1];

    public static PoliciesFragment newInstance() {
        Bundle args = new Bundle();
        PoliciesFragment fragment = new PoliciesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRes();
    }

    private void initRes() {
        radPolicy = getView(R.id.tab_policy);
        tabLef = getView(R.id.btn_policy_province);
        tabCenter = getView(R.id.btn_policy_city);
        tabRight = getView(R.id.btn_policy_county);
        keyword = "";
        edt_search = getView(R.id.edt_search);
        fl_search = getView(R.id.fl_search);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read only on this tap, so typing alone never reloads; surrounding
                // spaces are trimmed first.
                keyword = edt_search.getText().toString().trim();
                zRecyclerView.refreshWithPull();
            }
        });
        // Every branch starts at province. A province-level user gets no selector, a city-level
        // user sees province and city, and anyone else sees all three.
        if (PELRIREXModel.getInstance().isProvince()) {
            poType = "province";
            radPolicy.setVisibility(View.GONE);
        } else if (PELRIREXModel.getInstance().isCity()) {
            poType = "province";
            // Checking happens before the checked-change listener is attached below, so it does
            // not trigger a reload of its own; the first load comes from the refreshWithPull at
            // the end.
            tabLef.setChecked(true);
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.GONE);
        } else {
            poType = "province";
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.VISIBLE);
            tabLef.setChecked(true);
        }
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 0 and clears the no-more flag so load-more works again.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXPolicyAnswersReply.PolicyAnswersBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXPolicyAnswersReply.PolicyAnswersBean data) {
                Intent intent = new Intent(mActivity, PoliciesDetailActivity.class);
                intent.putExtra("name", data.title);
                intent.putExtra("content", data.content);
                intent.putExtra("keyword", data.keyword);
                startActivity(intent);
            }
        });

        radPolicy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than province or city maps to county, including -1 when the group's
                // check is cleared.
                if (group.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    poType = "province";
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    poType = "city";
                } else {
                    poType = "county";
                }
                // A level change reloads from page 0 with the current keyword.
                zRecyclerView.refreshWithPull();
            }
        });
        zRecyclerView.refreshWithPull();
    }


    /**
     * 获取政策解答列表
     *
     * @param type 0代表刷新，1代表加载更多
     */
    public void requestCourseResources(final int type) {
        // Pages of 20: with totalelements 25, page 0 gives 20 rows and mPage becomes 1, then page
        // 1 brings the count to 25, the end is marked and mPage stays 1.
        requestTag[0] = PELRIREXApiMgr.policyAnswersFirstPage(keyword,poType, mPage, 20, new ZResponse<PELRIREXPolicyAnswersReply>(PELRIREXPolicyAnswersReply.class) {

            @Override
            public void onSuccess(Response response, PELRIREXPolicyAnswersReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // An empty list with totalelements 0 fails the non-zero test, so the end is
                    // not marked and mPage still advances; an exception here is printed and leaves
                    // mPage as it was.
                    if (policyAdapter.getItemCount() >= resObj.totalelements && policyAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error mPage is left as is, so the next load-more retries the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Lazily creates and attaches the adapter on the first response; isClear true replaces the
     * rows, false appends.
     */
    public void setDataToRecyclerView(List<PELRIREXPolicyAnswersReply.PolicyAnswersBean> list, boolean isClear) {
        if (policyAdapter == null) {
            policyAdapter = new PolicyMainAdapter();
            zRecyclerView.setAdapter(policyAdapter);
        }
        if (isClear)
            policyAdapter.setDatas(list);
        else
            policyAdapter.addDatas(list);
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels only the tag in slot 0, which is the most recent list request.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_policies_main;
    }
}
