/*
 * Shows a paged plan list for one category, topped by an optional horizontal row of sub-category
 * tags. The sub-categories and parent id arrive as arguments and are copied in onCreate.
 * initTagLayout builds one tag per sub-category. lazyLoad selects the first tag, or the parent id
 * when there are none, then pulls to refresh. Tapping a tag records its id as curOrgLifeTypeId and
 * refreshes. Load-more increments mPage before requesting and undoes the increment on error.
 * Tapping a row opens the detail screen by meetingId.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgListNewsAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 支部组织生活-》组织计划
 */

public class BJEBranchOrgPlanNewsFragment extends BaseFragment {

    /**
     * Sub-categories passed via newInstance, one tag each; when empty, the tag row is hidden.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listOrgLifeType = new ArrayList<>();
    private String                                   curOrgLifeTypeId;//当前分类Id
    private LinearLayout llTag;
    private HorizontalScrollView hsTag;

    private ZRecyclerView           zRecyclerView;
    private BJEBranchOrgListNewsAdapter mRecyclerViewAdapter;
    private int        mPage      = 1;
    /**
     * requestOrgLifeList stores its tag in slot 1; onDestroy passes the whole array for
     * cancelling.
     */
    private String[]   requestTag = new String[2];
    private String parentId;

    public static BJEBranchOrgPlanNewsFragment newInstance(ArrayList<OrgLifeNewsTypeReply.ListBean> list, String parentId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", list);
        args.putString("parentId", parentId);
        BJEBranchOrgPlanNewsFragment fragment = new BJEBranchOrgPlanNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listOrgLifeType.clear();
        // A missing "data" argument leaves the list empty, so no tags are shown and the parent id
        // is used as the category.
        ArrayList<OrgLifeNewsTypeReply.ListBean> list = getArguments().getParcelableArrayList("data");
        if (list != null) {
            listOrgLifeType.addAll(list);
        }
        parentId = getArguments().getString("parentId");
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_org_life;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        llTag = (LinearLayout) getView(R.id.ll_tag);
        hsTag = (HorizontalScrollView) getView(R.id.hs_tag);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        // Turns off the list's no-more indicator, so reaching the total count shows no end
        // message.
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestOrgLifeList(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if a load-more
                // fails.
                mPage++;
                requestOrgLifeList(1);
            }
        });
        // Tags are built from listOrgLifeType, which onCreate has already filled by this point.
        initTagLayout();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // This default matches initTagLayout, which colours the first tag as selected.
        curOrgLifeTypeId = listOrgLifeType.size() == 0 ? parentId : listOrgLifeType.get(0).classificationId;
        zRecyclerView.refreshWithPull();
    }


    //创建 TAG 标签容器
    private void initTagLayout() {
        llTag.removeAllViews();
        if (listOrgLifeType.size() == 0) {
            hsTag.setVisibility(View.GONE);
        } else {
            hsTag.setVisibility(View.VISIBLE);
            int margin = DisplayUtil.dip2px(mActivity, 6);//间隔
            int padding = DisplayUtil.dip2px(mActivity, 3);//上下间距
            int padding1 = DisplayUtil.dip2px(mActivity, 9);//左右间距
            int tagDivider = DisplayUtil.dip2px(mActivity, 1);//分割线

            // Dividers are 1dp wide and span the row's height minus 6dp top and bottom margins;
            // tags get 6dp side margins.
            LinearLayout.LayoutParams tagDividerParams = new LinearLayout.LayoutParams(tagDivider, LinearLayout.LayoutParams.MATCH_PARENT);
            tagDividerParams.topMargin = margin;
            tagDividerParams.bottomMargin = margin;

            LinearLayout.LayoutParams tvTagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvTagParams.leftMargin = margin;
            tvTagParams.rightMargin = margin;
            llTag.setPadding(margin, 0, margin, 0);

            for (int i = 0; i < listOrgLifeType.size(); i++) {
                final OrgLifeNewsTypeReply.ListBean orgLifeType = listOrgLifeType.get(i);
                TextView tvTag = new TextView(mActivity);
                tvTag.setText(orgLifeType.classificationName);
                // Only the first tag starts highlighted, matching the default category chosen in
                // lazyLoad.
                tvTag.setTextColor(i == 0 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_light_light));
                tvTag.setPadding(padding1, padding, padding1, padding);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重置标签状态
                        int childCount = llTag.getChildCount();
                        // The instanceof check recolours only tags and skips the plain divider
                        // Views.
                        for (int i = 0; i < childCount; i++) {
                            if (llTag.getChildAt(i) instanceof TextView) {
                                (((TextView) llTag.getChildAt(i))).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        // Setting the id before refreshing makes the refresh request this tag's
                        // category.
                        curOrgLifeTypeId = orgLifeType.classificationId;
                        //选中当前按钮
                        (((TextView) v)).setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Refresh resets mPage to 1 and replaces the list with the newly selected
                        // category's first page.
                        zRecyclerView.refreshWithPull();
                    }
                });
                llTag.addView(tvTag, tvTagParams);
                // Dividers go only between tags, so n tags get n - 1 dividers.
                if (i < listOrgLifeType.size() - 1) {
                    //添加分割线
                    View divider = new View(mActivity);
                    divider.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    llTag.addView(divider, tagDividerParams);
                }
            }
        }
    }

    public void requestOrgLifeList(final int type) {
        // curOrgLifeTypeId and mPage are read when the call is made; the listener has already set
        // mPage for refresh or load-more.
        requestTag[1] = BJEBranchApiMgr.getOrgPlanList(curOrgLifeTypeId, "", mPage,
                new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == 0);
                        // mPage is not changed here, because onLoadMore advances it before each
                        // request. Example: with count 25 and 25 rows loaded, no-more is set.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A failed load-more steps the page back. Example: mPage 3 fails and
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (type == 1) {
                            mPage--;
                        }
                        // Passing null still creates the adapter if this was the first request;
                        // refresh replaces the rows and load-more appends.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Stops the refresh or load-more indicator whichever way the request
                        // ended.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            // The adapter and its click handler are created once, on the first data or error
            // callback.
            mRecyclerViewAdapter = new BJEBranchOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int pos, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity,BJEBranchOrgDetailActivity.class);
                    // Every row opens the same detail screen, keyed by the item's meetingId under
                    // the fixed plan-detail title.
                    intent.putExtra("id",data.meetingId);
                    intent.putExtra("title","支部计划详情");
                    startActivity(intent);
                }
            });
        }

        // isClear comes from type == 0, so refresh replaces the rows and load-more adds to them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
