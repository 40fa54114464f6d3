/*
 * Shows one site's paged news list with a banner header built from the server's header images, a
 * row of channel tags, and, for site "6", an extra follow item. lazyLoad, startRefresh and
 * onResume call refreshWithPull on the list. The pull listener's refresh path resets pageNo and
 * requests page one with action 0, and its load-more path appends with action 1. Replies fill the
 * shared lists newsList and bannerList, and setDataToRecyclerView then builds the header and hands
 * newsList to a single adapter. pageNo carries the server's next_page from one request to the
 * next.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import channel.ChannelUtil;
import channel.TabIds;
import app.listing.NewsListAdapter;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

import java.util.ArrayList;

import okhttp3.Response;

public class SiteNewsFragment extends BaseFragment {
    private String siteId;
    private String title;
    private NewsListAdapter adapter;
    /**
     * Holds every page loaded since the last refresh. The adapter is given this same list on each
     * update, and for site "6" it may also hold the inserted follow item.
     */
    private ArrayList<NewsBean> newsList = new ArrayList<>();
    private ArrayList<ChannelListReply.ChannleList> channelList = new ArrayList<>();
    private ZRecyclerView recyclerView;
    private boolean noPic;
    private View headerView;
    private ZBanner banner;
    private boolean bannerInitialized;
    /**
     * Header images for the banner. The field is never reassigned, so each refresh clears and
     * refills this one list object.
     */
    private ArrayList<NewsBean> bannerList = new ArrayList<>();
    /**
     * Filled by loadVideoData and attached by reference to the follow item, so later refills are
     * seen through that item.
     */
    private ArrayList<NewsBean> followList = new ArrayList<>();
    /**
     * Holds only the first page's list_data; it is cleared and refilled on each refresh.
     */
    private ArrayList<NewsBean> pageDataList = new ArrayList<>();
    /**
     * The page string sent with each request: "1" after a refresh, otherwise the last next_page
     * the server sent that was not "-1".
     */
    private String pageNo = "1";
    private LinearLayout tagLayout;
    private HorizontalScrollView tagScrollView;
    private ArrayList<AppsItemEntity> appsList = new ArrayList<>();

    /**
     * onCreate reads these two argument keys, so the fragment is meant to be built through this
     * method.
     */
    public static SiteNewsFragment newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        SiteNewsFragment fragment = new SiteNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * banner图逻辑
     */

    private void initBanner(final ArrayList<NewsBean> list, View topContainerView) {
        // With an empty list the header container is hidden, and the list gets a small top padding
        // in its place.
        if(list.size()>0){
            recyclerView.setPadding(0,0,0,0);
            topContainerView.setVisibility(View.VISIBLE);
            // Raw list that holds either Integer drawable ids or String URLs, depending on the
            // setting. The branch at 114 checks which type the banner already holds.
            final ArrayList networkImages = new ArrayList<>();
            //控制无图模式
            final ArrayList<String> texts = new ArrayList<>();
            // This local shadows the field. It rereads the preference on every call, while the
            // field keeps the value last seen in onCreate or onResume.
            final boolean noPic = SPUtil.getBoolean("setting_nopic",false);
            for (NewsBean newsBean : list) {
                if(noPic){
                    networkImages.add(Integer.valueOf(R.drawable.img_banner_def));
                }else{
                    networkImages.add(ApiUrls.imageBaseUrl + newsBean.img_url);
                }
                texts.add(newsBean.title);
            }
            // The first non-empty call configures the banner; later calls only update it.
            if (!bannerInitialized) {
                bannerInitialized = true;
                // Keeps a 670:400 width-to-height ratio, for example 1080 px wide gives 1080 * 400
                // / 670 = 644 px high with integer division.
                banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity)  * 400 / 670;
                banner.L(3)
                        .R(7)
                        .M(texts)
                        .O(4000)
                        .T(new ZBanner.c_2() {
                            @Override
                            public void OnBannerClick(View view, int position) {
                                // This captures the list from the first setup. That is always the
                                // bannerList object refilled in place, so clicks map to its
                                // current contents.
                                NewsBean item = list.get(position);
                                NewsNavigator.openNewsByOperationCopy(mActivity,item);
                            }
                        })
                        .Q(networkImages)
                        .U();
            } else {
                // With an unchanged count, Q and M are called again only when the stored type
                // disagrees with the setting. For example, three Strings stored while noPic is now
                // true get replaced by three drawable ids.
                if (list.size() == banner.getListUrl().size()) {
                    if (((banner.getListUrl().get(0) instanceof String) && noPic) || ((banner.getListUrl().get(0) instanceof Integer) && !noPic)) {
                        if (banner.I()) {
                            banner.V();
                        }
                        banner.Q(networkImages);
                        banner.M(texts);
                    }
                    if (!banner.I()) {
                        banner.U();
                    }
                } else {
                    // A changed count always reloads both images and texts and then calls U.
                    if (banner.I()) {
                        banner.V();
                    }
                    banner.Q(networkImages);
                    banner.M(texts);
                    banner.U();
                }
            }
        }else{
            recyclerView.setPadding(0,(int) getResources().getDimension(R.dimen.dimens_small),0,0);
            topContainerView.setVisibility(View.GONE);
        }

    }
    /**
     * 创建视图
     * @param headerImgBeans
     */
    private void initHeaderView(ArrayList<NewsBean> headerImgBeans) {
        // The header is inflated and the banner looked up only once. Later refreshes reuse the
        // same views, which keeps bannerInitialized consistent with the banner.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_news_headerview, null);
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);
        }
        initBanner(headerImgBeans, headerView);
    }
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        initView();
        super.createView(savedInstanceState);
    }
    private void requestChannelListData() {
        // Only this site id rebuilds the tags. It fills channelList with three references to one
        // empty entry. For other sites channelList and the tag row are left untouched.
        if (siteId.equals(TabIds.SITE_CHANNEL_LIST)) {
            ChannelListReply.ChannleList temp =  new ChannelListReply.ChannleList();
            channelList.clear();
            channelList.add(temp);
            channelList.add(temp);
            channelList.add(temp);
            fillChannelTags();
        }


    }
    /**
     * 加载视频数据
     */
    private void loadVideoData() {
        // Uses the shared pageNo as the page parameter. The reply does not refresh the list
        // itself; followList is read the next time setDataToRecyclerView runs.
        HttpHeaderUtil.get(ApiUrls.videoListUrl + "?page=" + pageNo, new ZResponse<NewsListVideoDataReply>(NewsListVideoDataReply.class) {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(Response response, NewsListVideoDataReply reply) {
                // A null channel_list keeps the previous follow entries.
                if (reply.channel_list != null) {
                    followList.clear();
                    followList.addAll(reply.channel_list);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void initView() {
        tagLayout = getView(R.id.ll_tag);
        tagScrollView = getView(R.id.hs_tag);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsShowNoMore(false);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that a refresh always asks for the first page, and
                // so that a previous "no more" state is cleared.
                pageNo = "1";
                recyclerView.setNoMore(false);
                getDataFromServer(0);
                requestChannelListData();
            }

            @Override
            public void onLoadMore() {
                // Action 1 appends to newsList and leaves the banner alone.
                getDataFromServer(1);
            }
        });

    }

    /**
     * 填充频道
     */
    private void fillChannelTags() {
        // Cleared first so that repeated refreshes do not stack tag views.
        tagLayout.removeAllViews();
        // A non-empty result from ChannelUtil hides the row, and only an empty result builds the
        // tags.
        if(ChannelUtil.getChannelsForSite(siteId,channelList).size()!=0){
            //隐藏频道
            tagLayout.setVisibility(View.GONE);
        }else{
            tagLayout.setVisibility(View.VISIBLE);
            int space = DisplayUtil.dip2px(mActivity, 6);
            int vSpace = DisplayUtil.dip2px(mActivity,3);
            int hSpace = DisplayUtil.dip2px(mActivity,9);
            int lineWidth = DisplayUtil.dip2px(mActivity, 1);
            // i runs from 0 to 2, so three tags are built. Each gets weight 1 in the layout params
            // below.
            for (int i = 0; i < 3; i++) {
                // A final copy of i for the click listener to pick the channel from.
                final int index = i;
                TextView tv = new TextView(mActivity);
                switch (i){
                    case 0:
                        tv.setText("基层党建");
                        break;
                    case 1:
                        tv.setText("干部工作");
                        break;
                    case 2:
                        tv.setText("人才工作");
                        break;
                    case 3:
                        tv.setText("考试录用");
                        break;
                }
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setPadding(hSpace, vSpace, hSpace, hSpace);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, ChannelNewsListActivity.class);
                        // index chooses the channelId and channelName extras passed to
                        // ChannelNewsListActivity.
                        switch (index){
                            case  0:
                                intent.putExtra("channelId", TabIds.GRASSROOTS_CHANNEL_ID);
                                intent.putExtra("channelName","基层党建");
                                break;
                            case  1:
                                intent.putExtra("channelId", TabIds.CADRE_CHANNEL_ID);
                                intent.putExtra("channelName","干部工作");
                                break;
                            case  2:
                                intent.putExtra("channelId", TabIds.TALENT_CHANNEL_ID);
                                intent.putExtra("channelName","人才工作");
                                break;
                            case  3:
                                intent.putExtra("channelId", TabIds.EXAM_CHANNEL_ID);
                                intent.putExtra("channelName","考试录用");
                                break;
                        }
                        startActivity(intent);
                    }
                });
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                tagLayout.addView(tv,layoutParams);
            }
        }
    }

    /**
     * action 0 replaces the list and banner data; any other value appends. With a null siteId the
     * apply's default siteId is sent.
     */
    public void getDataFromServer(final int action) {
        final NewsListSiteDataApply apply = new NewsListSiteDataApply();
        if (siteId != null) {
            apply.siteId = siteId;
        }
        apply.page = pageNo;
        HttpHeaderUtil.get(ApiUrls.siteNewsListUrl,apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // After detach, callbacks return early so they do not touch the views.
                if (mIsDetached)
                    return;
                // On error the current lists are still shown, so the header and adapter get set up
                // even without data.
                setDataToRecyclerView(action);
            }

            @Override
            public void onSuccess(Response response, NewsListSiteDataReply reply) {
                if (mIsDetached)
                    return;
                // A refresh clears the accumulated lists. bannerList is replaced only when
                // header_img is present, so a reply without it keeps the previous banner.
                if(action ==0){
                    newsList.clear();
                    pageDataList.clear();
                    if(reply.list_data!=null){
                        pageDataList.addAll(reply.list_data);
                    }
                    if(reply.header_img!=null){
                        bannerList.clear();
                        bannerList.addAll(reply.header_img);
                    }
                }
                if(reply.list_data!=null){
                    newsList.addAll(reply.list_data);
                }
                // "-1" ends paging and leaves pageNo as it is. Otherwise the next load sends the
                // returned page; for example, page "1" returning "2" makes the next load-more
                // request "2".
                if ("-1".equals(reply.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNo = reply.next_page;
                }
                setDataToRecyclerView(action);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both the success and error paths and ends the pull or load indicator.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Site "6" also starts the follow request. It runs alongside the list request, so
        // followList may still be empty when the first page is shown.
        if (this.siteId.equals("6")) {
            loadVideoData();
        }
        recyclerView.refreshWithPull();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.siteId = getArguments().getString("siteId");
        this.title = getArguments().getString("title");
        // Cached so that onResume can detect a change of the setting.
        this.noPic = SPUtil.getBoolean("setting_nopic",false);

    }


    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // The banner is only created inside initHeaderView, so it stays null until the first
            // refresh is shown.
            banner.V();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && !banner.I() && banner.H()) {
            banner.U();
        }
        // The field holds the setting last seen by this fragment. A differing current value means
        // the preference changed since then, so A is called on the list.
        if(noPic!= SPUtil.getBoolean("setting_nopic",false)){
            noPic = SPUtil.getBoolean("setting_nopic",false);
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends a pull or load indicator left running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(int action) {
        // The header is built on refresh only, and addHeaderView runs only while no header layout
        // exists, so the header is attached once.
        if (action == 0) {
            initHeaderView(bannerList);
            if(recyclerView.getHeaderLayout()==null){
                recyclerView.addHeaderView(headerView);
            }
        }
        if("6".equals( siteId) && followList !=null)
        {
                // A new follow item is built on each call, sharing followList by reference.
                NewsBean item = new NewsBean();
                item.appPlay = "32";
                item.follow = followList;

            // The follow item is inserted at index 2 only when there are more than two news items
            // and it is not already there. Its appPlay "32" is what the click handler uses to ignore it.
            if(!newsList.isEmpty() && newsList.size()>2 && !"32".equals(newsList.get(2).appPlay))
            {
                // For example, five items with a non-"32" item at index 2 become six, with the
                // follow item at index 2. Load-more appends at the end, so the check stops a
                // second insert. A refresh clears the list, so the item is inserted again.
                newsList.add(2, item);
            }

        }
        // The adapter is created and given its click listener only once. Later calls just pass
        // newsList again.
        if(this.adapter==null){
            this.adapter = new NewsListAdapter(this,false);
            recyclerView.setAdapter(this.adapter);

            this.adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean entity) {
                    // Clicks on the follow item ("32") and on entries with id "-10001" are
                    // ignored.
                    if(!"32".equals(entity.appPlay) && !"-10001".equals(entity.id)) {
                        NewsNavigator.openNewsByOperationCopy(mActivity,entity);
                    }

                }
            });
            this.adapter.setDatas(newsList);
        }else{
            this.adapter.setDatas(newsList);
        }
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_site;
    }

    /**
     * 刷新
     */
    public void startRefresh() {
        // recyclerView is null until createView has run, so early calls do nothing.
        if (recyclerView != null) {
            recyclerView.refreshWithPull();
        }
    }
}
