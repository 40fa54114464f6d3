/*
 * One page of the activity pager: a row of sub-category tags above a paged list of activities for
 * the selected category. The arguments carry the sub-categories and the parent id; when there are
 * no sub-categories, the tag row is hidden and the parent id is used as the filter. The initial
 * lazy load and each tag tap set curOrgLifeTypeId and then pull-refresh, which calls
 * requestOrgLifeList; its callback fills the adapter through setDataToRecyclerView. Refresh and
 * load more share mPage: refresh resets it to 1.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 支部活动列表
 */
public class BJEBranchOrgLifeNewsFragment extends BaseFragment {
    /**
     * Sub-categories copied from the arguments in onCreate. The list is cleared first, so a
     * repeated onCreate does not add them twice.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listOrgLifeType = new ArrayList<>();
    private String parentId;
    private LinearLayout         llTag;
    private HorizontalScrollView hsTag;
    private ZRecyclerView        zRecyclerView;
    private BJEBranchOrgListNewsAdapter mRecyclerViewAdapter;
    private int                  mPage = 1;
    private String               curOrgLifeTypeId;              //当前选中类型id
    /**
     * Slot 1 holds the current list request. The whole array is passed to ZHttp.cancelRequest in
     * onDestroy.
     */
    private String[]             requestTag              = new String[2];


    public static BJEBranchOrgLifeNewsFragment newInstance(ArrayList<OrgLifeNewsTypeReply.ListBean> list,String parentId) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data", list);
        arguments.putString("parentId", parentId);
        BJEBranchOrgLifeNewsFragment fragment = new BJEBranchOrgLifeNewsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listOrgLifeType.clear();
        // This relies on the arguments that newInstance sets; a missing "data" list simply leaves
        // no tags.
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
        llTag = getView(R.id.ll_tag);
        hsTag = getView(R.id.hs_tag);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsShowNoMore(false);                          // 不显示"no more data"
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
                // The page advances before the request is sent; a failed load more steps it back.
                mPage += 1;
                requestOrgLifeList(1);
            }
        });
        // Tags are built from listOrgLifeType, which onCreate has already filled before the view
        // is created.
        initTagLayout();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The filter falls back to the parent id when there are no sub-categories; for example,
        // with no tags and parentId "7", the list is filtered by "7". Otherwise the first tag is
        // used, which initTagLayout has already highlighted.
        curOrgLifeTypeId = listOrgLifeType.size() == 0 ? parentId : listOrgLifeType.get(0).classificationId;
        zRecyclerView.refreshWithPull();
    }

    /**
     * 创建tag标签
     */
    private void initTagLayout() {
        llTag.removeAllViews();
        if (listOrgLifeType.size() == 0) {
            hsTag.setVisibility(View.GONE);
        } else {
            hsTag.setVisibility(View.VISIBLE);
            // Spacing values are given in dp and converted to pixels for the current screen.
            final int margin = DisplayUtil.dip2px(mActivity, 6);
            final int marginTB = DisplayUtil.dip2px(mActivity, 3);
            final int marginLR = DisplayUtil.dip2px(mActivity, 9);
            final int dividerWidth = DisplayUtil.dip2px(mActivity, 1);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = margin;
            dividerParams.bottomMargin = margin;

            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagParams.leftMargin=margin;
            tagParams.rightMargin=margin;
            llTag.setPadding(margin, 0, margin, 0);

            for (int i = 0; i < listOrgLifeType.size(); i++) {
                final OrgLifeNewsTypeReply.ListBean orgLifeType = listOrgLifeType.get(i);
                final TextView tv = new TextView(mActivity);
                tv.setText(orgLifeType.classificationName);
                // The first tag starts highlighted, matching the default selection made in
                // lazyLoad.
                tv.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.black_light_light));
                tv.setPadding(marginLR, marginTB, marginLR, marginTB);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns every tag grey again before highlighting the tapped one; the
                        // instanceof check skips the plain divider Views placed between tags.
                        int index = llTag.getChildCount();
                        for (int i = 0; i < index; i++) {
                            if (llTag.getChildAt(i) instanceof TextView) {
                                ((TextView) llTag.getChildAt(i)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        // The category must be set before the refresh, because requestOrgLifeList
                        // reads curOrgLifeTypeId when it builds the request.
                        curOrgLifeTypeId = orgLifeType.classificationId;
                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                        zRecyclerView.refreshWithPull();
                    }
                });
                llTag.addView(tv, tagParams);
                // Dividers go only between tags, so n tags get n - 1 dividers.
                if (i < listOrgLifeType.size() - 1) {
                    View dividerView = new View(mActivity);
                    dividerView.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    llTag.addView(dividerView, dividerParams);
                }
            }
        }
    }


    /**
     * 支部活动
     */
    public void requestOrgLifeList(final int type) {
        // The second argument is always the empty string. Type 0 replaces the rows in the callback
        // and type 1 appends them.
        requestTag[1] = BJEBranchApiMgr.getOrgLifeList(curOrgLifeTypeId, "",
                mPage, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                        setDataToRecyclerView(resObj.data, type == 0);

                        // count is the server's total. For example, with count 25, once the
                        // adapter holds 25 rows or more, further loads stop.
                        if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                            zRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // setDataToRecyclerView also creates the adapter, so it exists even when
                        // the first request fails. A failed load more steps the page back, so the
                        // next one asks for it again.
                        if (type == 1) {
                            mPage--;
                        }
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                    // The detail screen receives the item's meetingId and a fixed title.
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部活动详情");
                    startActivity(intent);

                }
            });

        }
        if (isClear) mRecyclerViewAdapter.setDatas(list);
        else mRecyclerViewAdapter.addDatas(list);
    }


}
