/*
 * Shows a topic's news as a paged list under a horizontal bar of tags built from the children
 * passed in the arguments. onCreate reads the ids and children, then createView builds the tags.
 * When children exist, building the tags replaces the ids with the first child's id and title, so
 * the first load already targets the first tag. Tapping a tag stores that child's id and title,
 * moves the highlight and starts a pull refresh, which resets page to "1" and replaces the list.
 * Later pages are appended while the server's next_page is not "-1". Taps on items pass through
 * ClickGuard before a news page opens.
 */
package app.subject;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.ApiUrls;
import app.navigation.NewsNavigator;
import app.util.ClickGuard;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;
import news.OtherNewsAdapter;
import okhttp3.Response;

/**
 * 其他专题 新闻列表
 */
public class SpecialSubjectTaggedNewsFragment extends BaseFragment {
    /**
     * The list endpoint is built from this base, unlike the sibling fragment, which takes its URL
     * from ApiUrls.
     */
    private static final String BASE_URL = "https://api.news-portal.example/app";
    /**
     * buildTags calls size() on this list, so the arguments must carry it; an empty list hides the
     * tag bar.
     */
    private ArrayList<SpecialSubjectTypeBean.ChildrenListBean> children;
    private LinearLayout tagContainer;
    private HorizontalScrollView tagScroll;
    private ZRecyclerView recyclerView;
    private OtherNewsAdapter adapter;

    private String channelId;                                           //  频道ID
    private String topicId;                                             //  专题ID
    /**
     * The next page to request, kept as the string the server returns; a refresh resets it to "1".
     */
    private String page = "1";                                          //  第几页

    /**
     * 构建fragment
     */
    public static SpecialSubjectTaggedNewsFragment newInstance(String channelId, String topicId, ArrayList<SpecialSubjectTypeBean.ChildrenListBean> children) {
        SpecialSubjectTaggedNewsFragment fragment = new SpecialSubjectTaggedNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("topicId", topicId);
        // The children are stored as a Parcelable list so they survive the fragment being rebuilt
        // from its arguments.
        bundle.putParcelableArrayList("listChildren", children);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_other_specialsubject_newslist;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        tagContainer = (LinearLayout) getView(R.id.ll_tag);
        tagScroll = (HorizontalScrollView) getView(R.id.hs_tag);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        // Tags are built before the first refresh, so channelId and topicId already point at the
        // first tag when the list loads.
        buildTags();

        //  下拉刷新
        recyclerView.setRefreshListener(new ZRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(1);
            }
        });

        super.createView(savedInstanceState);
    }

    /**
     * tag加载
     */
    private void buildTags() {
        // Clearing first means that calling buildTags again does not add a second copy of the
        // tags.
        tagContainer.removeAllViews();
        if (children.size() == 0) {
            // With no children, the bar is hidden and the ids keep the values passed in the
            // arguments.
            tagScroll.setVisibility(View.GONE);
        } else {
            tagScroll.setVisibility(View.VISIBLE);
            // Pixel sizes are computed once and reused for every tag and divider.
            int dp6 = DisplayUtil.dip2px(mActivity, 6.0F);
            int dp3 = DisplayUtil.dip2px(mActivity, 3.0F);
            int dp9 = DisplayUtil.dip2px(mActivity, 9.0F);
            int dp1 = DisplayUtil.dip2px(mActivity, 1.0F);
            //分割线
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp1, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = dp6;
            layoutParams.bottomMargin = dp6;
            //筛选栏
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayoutParams.leftMargin = dp6;
            tvLayoutParams.rightMargin = dp6;
            tagContainer.setPadding(dp6, 0, dp6, 0);
            for (int i = 0; i < children.size(); i++) {
                final SpecialSubjectTypeBean.ChildrenListBean child = children.get(i);
                TextView tv = new TextView(mActivity);
                tv.setText(child.title);
                tv.setTextColor(getResources().getColor(R.color.black_light_light));
                tv.setPadding(dp9, dp3, dp9, dp3);
                // A saved FontScale above 1 uses 16dip text, otherwise 13dip; a missing value
                // reads as 0, so the default is 13dip.
                if (SPUtils.getInstance().getFloat("FontScale", 0) > 1) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                // This runs on every pass but always reads child 0, so the ids end up as the first
                // tag's id and title, replacing the argument values.
                channelId = children.get(0).id;
                topicId = children.get(0).title;
                // The first tag is highlighted as it is built, so a single tag is shown selected too.
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                // Each tag's listener keeps its own child, so a tap sends that tag's id and title
                // as channelId and topicId.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        channelId = child.id;
                        topicId = child.title;
                        // Every tag is reset to the normal color; dividers are plain Views and are
                        // skipped by the instanceof check.
                        for (int j = 0; j < tagContainer.getChildCount(); j++) {
                            if (tagContainer.getChildAt(j) instanceof TextView) {
                                ((TextView) tagContainer.getChildAt(j)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));

                        // The pull refresh goes through the refresh listener set in createView,
                        // which resets page to "1" and replaces the list with the new tag's items.
                        recyclerView.refreshWithPull();
                    }
                });
                tagContainer.addView(tv, tvLayoutParams);
                // A divider is added only between tags: three children give tag, line, tag, line,
                // tag, which is five views.
                if (i < children.size() - 1) {
                    View line = new View(mActivity);
                    line.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    tagContainer.addView(line, layoutParams);
                }
            }
        }
    }

    /**
     * 获取列表
     *
     * @param type 0初始化  1加载更多
     */
    public void getDataFromServer(final int type) {
        SpecialSubjectNewsListApply apply = new SpecialSubjectNewsListApply();
        apply.channelId = channelId;
        apply.topicId = topicId;
        apply.page = page;
        HttpHeaderUtil.get(BASE_URL + "/contentsbytopic.jspx", apply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response headers, SpecialSubjectNewsListReply bean) {
                // Type 0 replaces the list and type 1 appends; the items are shown before page
                // changes.
                setDataToRecyclerView(bean.list_data, type == 0);
                // "-1" means there is no next page: page stays as it is and the no-more footer is
                // shown.
                if ("-1".equals(bean.next_page)) {
                    recyclerView.showNoMore(true, 5, adapter.getDatas());
                } else {
                    // Otherwise the server's next_page value becomes the page sent by the next
                    // load-more.
                    page = bean.next_page;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Passes null so that the adapter is created even when the first load fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator on both success and error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // The first visible load goes through the same pull-refresh path as a tag tap.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
        // Read here, before createView, because buildTags needs the children when the view is
        // built.
        children = getArguments().getParcelableArrayList("listChildren");
    }

    /**
     * 设置数据到recycleview
     */
    public void setDataToRecyclerView(List<NewsBean> datas, boolean type) {
        // The adapter and click listener are created only once, on the first delivery of data.
        if (adapter == null) {
            //  频道列表展示
            adapter = new OtherNewsAdapter(this, false);
            recyclerView.setAdapter(adapter);

            //  点击事件
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int viewType, NewsBean item) {
                    //  控制点击事件
                    if (ClickGuard.isNotFastClick()) {
                        NewsNavigator.openNewsWithBaseUrl(mActivity, item, ApiUrls.newsBaseUrl);
                    }
                }
            });
        }

        // True replaces the list (refresh or tag change); false appends the next page.
        if (type) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
