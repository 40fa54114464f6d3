/*
 * Lists organization plans for one selected classification, with a horizontal row of tag buttons
 * above a pull-to-refresh list. The parent passes the child classifications and a parentId through
 * the arguments; onCreate copies them, createView builds one tag per classification, and lazyLoad
 * picks the initial filter and starts the first refresh. Tapping a tag changes curOrgLifeTypeId
 * and refreshes, and every list request pages through getOrgPlanList with that id. Load-more
 * increments the page before requesting and rolls it back on failure.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgListNewsAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class NewBrisaNixOrgPlanNewsFragment extends BaseFragment {


    private ZRecyclerView                 zRecyclerView;
    private LinearLayout                  llTag;
    private NewBrisaNixOrgListNewsAdapter mRecyclerViewAdapter;
    private HorizontalScrollView hsTag;

    /**
     * Child classifications copied from the arguments; their order is the tag order, and the first
     * one is the initial filter.
     */
    private ArrayList<OrgLifeNewsTypeReply.ListBean> listOrgLifeType = new ArrayList<>();
    private int     mPage  = 1;
    /**
     * Classification id sent with every list request; set in lazyLoad and changed by tag clicks.
     */
    private String  curOrgLifeTypeId;
    private String  parentId;
    /**
     * Index 1 holds the tag of the latest list request; onDestroy passes the whole array for
     * cancelling.
     */
    private String[] requestTag = new String[2];

    public static NewBrisaNixOrgPlanNewsFragment newInstance(ArrayList<OrgLifeNewsTypeReply.ListBean> listtype, String parentId) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", listtype);
        bundle.putString("parentId", parentId);

        NewBrisaNixOrgPlanNewsFragment fragment = new NewBrisaNixOrgPlanNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list starts empty and takes exactly the argument entries; a missing list leaves it
        // empty, which later hides the tag row.
        listOrgLifeType.clear();
        ArrayList<OrgLifeNewsTypeReply.ListBean> listtype = getArguments().getParcelableArrayList("data");
        if (listtype != null) {
            listOrgLifeType.addAll(listtype);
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
                // The page is advanced before the request, and onError undoes this for load-more,
                // so a failed page 2 is retried as page 2.
                mPage++;
                requestOrgLifeList(1);
            }
        });
        // Tags are built before super.createView, from the list filled in onCreate.
        initTagLayout();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // With no child classifications the parent's own id is the filter; otherwise the first tag
        // supplies it, and initTagLayout colored that tag as selected.
        curOrgLifeTypeId = listOrgLifeType.size() == 0 ? parentId : listOrgLifeType.get(0).classificationId;
        zRecyclerView.refreshWithPull();
    }

    /**
     * 设置顶部tag
     */
    private void initTagLayout() {
        llTag.removeAllViews();
        // With no classifications the whole tag row is hidden and no tags are built.
        if(listOrgLifeType.size()==0){
            hsTag.setVisibility(View.GONE);
        }else {
            hsTag.setVisibility(View.VISIBLE);
            // Sizes are given in dp and converted to pixels: 6 dp gaps, 3 dp vertical and 9 dp
            // horizontal text padding, and 1 dp wide dividers.
            final int space = DisplayUtil.dip2px(mActivity, 6);
            final int padding = DisplayUtil.dip2px(mActivity, 3);
            final int padding_l = DisplayUtil.dip2px(mActivity, 9);
            int line_h = DisplayUtil.dip2px(mActivity, 1);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(line_h, ViewGroup.LayoutParams.MATCH_PARENT);
            lineParams.topMargin = space;
            lineParams.bottomMargin = space;

            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvParams.leftMargin = space;
            tvParams.rightMargin = space;

            llTag.setPadding(space, 0, space, 0);

            for (int i = 0; i < listOrgLifeType.size(); i++) {
                final OrgLifeNewsTypeReply.ListBean orgLifeType = listOrgLifeType.get(i);
                TextView tv = new TextView(mActivity);
                tv.setText(orgLifeType.classificationName);
                // Only the first tag starts in the highlight color, matching the initial filter
                // chosen in lazyLoad.
                tv.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.black_light_light));
                tv.setPadding(padding_l, padding, padding_l, padding);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every tag to the normal color; the divider Views are not
                        // TextViews and are skipped.
                        int childCount = llTag.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (llTag.getChildAt(i) instanceof TextView) {
                                ((TextView) llTag.getChildAt(i)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        curOrgLifeTypeId = orgLifeType.classificationId;
                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Reloads from page 1 with the new filter.
                        zRecyclerView.refreshWithPull();
                    }
                });
                llTag.addView(tv, tvParams);

                // Dividers go only between tags, so n tags get n - 1 dividers; 3 tags give tag,
                // line, tag, line, tag.
                if (i < listOrgLifeType.size() - 1) {
                    View lineView = new View(mActivity);
                    lineView.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    llTag.addView(lineView, lineParams);
                }
            }
        }
    }

    public void requestOrgLifeList(final int type) {
        // The second argument is always an empty string here.
        requestTag[1] = NewBrisaNixApiMgr.getOrgPlanList(curOrgLifeTypeId, "", mPage, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Stops load-more once the adapter holds at least the server's total; the page is
                // not advanced here, because onLoadMore already did it.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Rolls back the increment made in onLoadMore, so the failed page is requested
                // again next time.
                if (type == 1) {
                    mPage--;
                }
                // Passes null in replace mode after a failed refresh and in append mode after a
                // failed load-more.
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
     * Builds the adapter and its item click handler on first use, then replaces the data on
     * refresh or appends it on load-more.
     */
    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    // Each item opens the detail screen by its meetingId with a fixed title.
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部计划详情");
                    startActivity(intent);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
