/*
 * Shows one category's activity list: a strip of second-level tags above a paged, pull-to-refresh
 * RecyclerView. onCreate reads the tag list and parentId from the arguments. createView builds the
 * list listeners and the tag strip, and lazyLoad picks the starting category and pulls page 1. Tag
 * clicks change curOrgLifeTypeId and refresh. Each refresh or load more goes through
 * requestOrgLifeList into setDataToRecyclerView, with mPage and curOrgLifeTypeId shared state
 * across these calls.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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

/**
 * 二级分类标签，三级列表
 * <p>
 */
public class NewBrisaNixOrgLifeNewsFragment extends BaseFragment {
    private   HorizontalScrollView           hsTag;
    private   LinearLayout                   llTag;
    private   ZRecyclerView                  zRecyclerView;
    private   NewBrisaNixOrgListNewsAdapter mRecyclerViewAdapter;
    /**
     * Second-level categories shown as tags; empty when the parent category has no children.
     */
    private   ArrayList<OrgLifeNewsTypeReply.ListBean> listOrgLifeType = new ArrayList<>();
    private   String parentId;//子类型未取到时，使用的parentId
    /**
     * Category the list currently requests; set in lazyLoad and by tag clicks.
     */
    private   String curOrgLifeTypeId;
    private   int    mPage      = 1;  //默认查询页数,翻页查询使用
    /**
     * Only slot 1 is written, by requestOrgLifeList; onDestroy cancels the array.
     */
    private   String[]      requestTag = new String[2];

    /**
     * The parcelable list and parentId are read back in onCreate.
     */
    public static NewBrisaNixOrgLifeNewsFragment newInstance(ArrayList<OrgLifeNewsTypeReply.ListBean> list, String parentId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", list);
        args.putString("parentId", parentId);
        NewBrisaNixOrgLifeNewsFragment fragment = new NewBrisaNixOrgLifeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewBrisaNixOrgLifeNewsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listOrgLifeType.clear();
        // Arguments are set by newInstance; a missing list just leaves the tag strip empty.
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

        //recyclerView
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // Hides the no-more footer, so reaching the end adds nothing below the last row.
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more state.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestOrgLifeList(0);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; a failed load more steps it back.
                mPage++;
                requestOrgLifeList(1);
            }
        });

        // Tags are built before super.createView, from the list read in onCreate.
        initTagLayout();

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Defaults to the first tag, which initTagLayout draws highlighted, or to parentId when
        // there are no tags.
        curOrgLifeTypeId = listOrgLifeType.size() == 0 ? parentId : listOrgLifeType.get(0).classificationId;
        zRecyclerView.refreshWithPull();//加载数据
    }

    /**
     * 初始化标签栏布局
     */
    private void initTagLayout() {
        llTag.removeAllViews();
        // With no tags the whole strip is hidden.
        if (listOrgLifeType.size() == 0) {
            hsTag.setVisibility(View.GONE);
        } else {
            hsTag.setVisibility(View.VISIBLE);
            // Sizes in dp turned into pixels: 6 for margins, 3 and 9 for a tag's vertical and
            // horizontal padding, 1 for the divider width.
            int margin = DisplayUtil.dip2px(mActivity, 6);
            int marginTB= DisplayUtil.dip2px(mActivity, 3);
            int marginLR= DisplayUtil.dip2px(mActivity, 9);
            int dividerWidth=DisplayUtil.dip2px(mActivity, 1);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = margin;
            dividerParams.bottomMargin = margin;

            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tagParams.leftMargin = margin;
            tagParams.rightMargin = margin;

            llTag.setPadding(margin, 0, margin, 0);
            for (int i = 0; i < listOrgLifeType.size(); i++) {
                final OrgLifeNewsTypeReply.ListBean orgLifeType = listOrgLifeType.get(i);
                TextView tv = new TextView(mActivity);
                tv.setText(orgLifeType.classificationName);
                // Only the first tag starts highlighted, matching the default chosen in lazyLoad.
                tv.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.black_light_light));
                tv.setPadding(marginLR, marginTB, marginLR, marginTB);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every tag to the plain color; dividers are plain Views, so the
                        // instanceof check skips them.
                        int count = llTag.getChildCount();
                        for (int childIndex = 0; childIndex < count; childIndex++) {
                            if (llTag.getChildAt(childIndex) instanceof TextView) {
                                ((TextView) llTag.getChildAt(childIndex)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        curOrgLifeTypeId = orgLifeType.classificationId;
                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));

                        // Reloads from page 1 for the newly selected category.
                        zRecyclerView.refreshWithPull();
                    }
                });

                llTag.addView(tv, tagParams);
                // A divider goes between tags but not after the last: three tags give five
                // children, tag, divider, tag, divider, tag.
                if (i < listOrgLifeType.size() - 1) {
                    View dividerView = new View(mActivity);
                    dividerView.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    llTag.addView(dividerView, dividerParams);
                }
            }
        }
    }

    /**
     * 请求支部活动列表,根据当前分类请求
     *
     * @param type 加载数据类型，0是刷新，1是加载更多
     */
    public void requestOrgLifeList(final int type) {
        // Queries curOrgLifeTypeId at mPage with an empty second argument; type 0 replaces the
        // rows and 1 appends them.
        requestTag[1] = NewBrisaNixApiMgr.getOrgLifeList(curOrgLifeTypeId, "", mPage,new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Once the adapter holds as many rows as the server's count, load more is switched
                // off; success never moves mPage, only onLoadMore and onError do.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed refresh replaces the list with null, and a failed load more appends
                // null and steps the page back, so the next load more asks for it again.
                if (type == 1) {
                    mPage--;
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator after success or failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /***
     * 设置数据到recyclerview
     */
    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        // The adapter is built once, on the first data or first error, so its click listener is
        // attached once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgListNewsAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    // Opens the detail screen with the row's meetingId as id and a fixed title.
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "支部活动详情");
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
