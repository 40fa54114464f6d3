/*
 * Loads a paged news list for one topic into a pull-to-refresh recycler view, with a scrollable
 * row of sub-channel tags above it. The factory method packs the channel, topic and child list
 * into the arguments; onCreate unpacks them, and createView builds the tag row and the pull
 * listener. Refresh resets mPage to "1" and replaces the list, load-more appends the page named by
 * the previous reply, and a next_page of "-1" ends paging. Tapping a tag changes the ids that are
 * sent and starts a fresh refresh.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.amodule.specialsubject.adapter.OtherSpecialSubjectNewsListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class OtherSpecialSubjectNewsFragment1 extends BaseFragment {

    private ZRecyclerView                       zRecyclerView;
    private OtherSpecialSubjectNewsListAdapter mRecyclerViewAdapter;

    private LinearLayout       llTag;
    private HorizontalScrollView hsTag;

    /**
     * Page to request, copied as text from each reply's next_page and reset to "1" by refresh.
     */
    private String                                             mPage = "1";
    private String                                             channelId;
    /**
     * Sent with every request; initTagLayout and tag taps overwrite the values read from the
     * arguments.
     */
    private String                                             topicId;
    private ArrayList<SpecialSubjectTypeBean.ChildrenListBean> listChildren;

    public static OtherSpecialSubjectNewsFragment1 newInstance(String channel, String topicId, ArrayList<SpecialSubjectTypeBean.ChildrenListBean> listChildren) {
        OtherSpecialSubjectNewsFragment1 fragment = new OtherSpecialSubjectNewsFragment1();
        Bundle                           args     = new Bundle();
        args.putString("channelId", channel);
        args.putString("topicId", topicId);
        args.putParcelableArrayList("listChildren", listChildren);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
        // ChildrenListBean travels in the Bundle as a Parcelable. initTagLayout reads this list's
        // size with no null check, so the arguments must carry it.
        listChildren = getArguments().getParcelableArrayList("listChildren");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_other_specialsubject_newslist;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        llTag = getView(R.id.ll_tag);
        hsTag = getView(R.id.hs_tag);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        // Built before the listener and before any request, so when there is at least one child
        // the first request already uses the first tag's id and title.
        initTagLayout();
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Each refresh begins again at page "1" and lifts the no-more state left by an
                // earlier last page.
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more leaves mPage alone, since it already holds the page the last reply
                // named.
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load goes through a pull refresh, so it takes the same path as a user's pull:
        // onRefresh, then getDataFromServer(0).
        zRecyclerView.refreshWithPull();
    }

    /**
     * 服务器请求新闻列表数据
     *
     * @param type 0 刷新 1加載更多
     */
    public void getDataFromServer(final int type) {
        SpecialSubjectNewsListApply specialSubjectNewsApply = new SpecialSubjectNewsListApply();
        specialSubjectNewsApply.channelId = channelId;
        specialSubjectNewsApply.topicId = topicId;
        // Holds "1" after a refresh, or the last reply's next_page after a load.
        specialSubjectNewsApply.page = mPage;
        HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECT_NEWS, specialSubjectNewsApply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectNewsListReply resObj) {
                // Refresh (type 0) replaces the adapter's items, and load-more (type 1) appends to
                // them.
                setDataToRecyclerView(resObj.list_data, type == 0);
                // When next_page is "-1", the list is flagged as ended and mPage keeps the page
                // just loaded.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                } else {
                    // For example, after page "3" returns next_page "4", the next load-more
                    // requests "4".
                    mPage = resObj.next_page;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed refresh passes null to setDatas, and a failed load-more passes null to
                // addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到RecyclerView
     *
     * @param listData 数据
     * @param isClear  true：清空
     */
    public void setDataToRecyclerView(List<NewsBean> listData, boolean isClear) {
        // Created lazily on the first reply; each item tap hands the NewsBean to NewsSkipUtil
        // along with the host activity.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new OtherSpecialSubjectNewsListAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }

    /**
     * 初始化标签模块
     */
    private void initTagLayout() {
        llTag.removeAllViews();
        // With no children, the tag row is hidden and the ids from the arguments are used
        // unchanged.
        if (listChildren.size() == 0) {
            hsTag.setVisibility(View.GONE);
        } else {
            hsTag.setVisibility(View.VISIBLE);
            final int             margin       = DisplayUtil.dip2px(mActivity, 6);
            final int             marginTB     = DisplayUtil.dip2px(mActivity, 3);
            final int             marginLR     = DisplayUtil.dip2px(mActivity, 9);
            final int             dividerWidth = DisplayUtil.dip2px(mActivity, 1);
            // Each divider is 1dp wide and takes the full row height minus 6dp margins at the top
            // and bottom.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = margin;
            dividerParams.bottomMargin = margin;
            // Shared by all tags: wrap-content size with 6dp on each side.
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tagParams.leftMargin = margin;
            tagParams.rightMargin = margin;
            llTag.setPadding(margin, 0, margin, 0);
            for (int i = 0; i < listChildren.size(); i++) {
                final SpecialSubjectTypeBean.ChildrenListBean childrenListBean = listChildren.get(i);
                TextView                                      tv                = new TextView(mActivity);
                tv.setText(childrenListBean.title);
                tv.setTextColor(getResources().getColor(com.pelvolin.lighthouse.R.color.black_light_light));
                tv.setPadding(marginLR, marginTB, marginLR, marginTB);
                // Text size is fixed at 13dp here, with no font-scale lookup.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Reassigned on every pass but always from index 0, so the first tag's id and
                // title end up in channelId and topicId.
                channelId = listChildren.get(0).id;
                topicId = listChildren.get(0).title;
                // The first tag is coloured as it is built, so a single tag shows selected too.
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child captured for this tag supplies the ids for the next requests.
                        channelId = childrenListBean.id;
                        topicId = childrenListBean.title;
                        for (int i = 0; i < llTag.getChildCount(); i++) {
                            // The instanceof test skips the divider Views while every tag is reset
                            // to the normal colour.
                            if (llTag.getChildAt(i) instanceof TextView) {
                                ((TextView) llTag.getChildAt(i)).setTextColor(getResources().getColor(com.pelvolin.lighthouse.R.color.black_light_light));
                            }
                        }
                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Triggers onRefresh, which resets mPage so the newly chosen tag loads
                        // from page "1".
                        zRecyclerView.refreshWithPull();
                    }
                });
                llTag.addView(tv, tagParams);
                // Dividers go only between neighbouring tags: 2 tags give tag, divider, tag.
                if (i < listChildren.size() - 1) {
                    View dividerView = new View(mActivity);
                    dividerView.setBackgroundColor(getResources().getColor(com.pelvolin.lighthouse.R.color.gray_disable));
                    llTag.addView(dividerView, dividerParams);
                }
            }
        }
    }
}
