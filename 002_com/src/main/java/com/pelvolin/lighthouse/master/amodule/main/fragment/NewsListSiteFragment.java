/*
 * Shows a paged news list for one site in a pull-to-refresh recycler, with an image carousel
 * header and, for some sites, a row of channel tags and a follow row. newInstance stores the site
 * id and title as arguments, and onCreate reads them back. lazyLoad and the refresh listener call
 * getDataFromServer, whose callback fills listData, listMarquee and listHeaderPic and then hands
 * off to setDataToRecyclerView, which builds the header and feeds the adapter. mPage is shared by
 * all list requests: a refresh resets it to "1", and each successful reply advances it to the
 * server's next_page. The no-picture setting is read at creation and read again in onResume to
 * decide whether to reload.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.consts.SiteId;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListVideoDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class NewsListSiteFragment extends BaseFragment {
    private ZRecyclerView     zRecyclerView;
    /**
     * The list handed to the adapter: a refresh clears it before adding the reply's items, while a
     * load-more appends to it.
     */
    private ArrayList<NewsBean>        listData        = new ArrayList<>();
    private ArrayList<ChannelListReply.ChannleList> listChannel = new ArrayList<>();
    /**
     * Carousel items from the latest refresh reply that carried header_img; a reply without
     * header_img leaves the previous items in place.
     */
    private ArrayList<NewsBean>        listHeaderPic   = new ArrayList<>();
    /**
     * Filled by getFollowList and shown as one extra row, only for site "6".
     */
    private ArrayList<NewsBean>        listFollow      = new ArrayList<>();
    private ArrayList<NewsBean>        listMarquee     = new ArrayList<>();
    private NewsListSiteAdapter mRecyclerViewAdapter;
    /**
     * Page token sent with each list request: "1" for the first page, then the last reply's
     * next_page unless that was "-1".
     */
    private String                     mPage          = "1";
    private View                       headerView;
    private ZBanner                    banner;
    private String                     siteId;
    private String                     siteTitle;
    private LinearLayout               llTag;
    private HorizontalScrollView       hsTag;
    private ArrayList<AppsItemEntity>  listMyItems       = new ArrayList<>();
    /**
     * Becomes true once the banner's height, style, click listener and autoplay are set up, so
     * later refreshes only swap images and titles.
     */
    private boolean                    isBannerInit;
    /**
     * The no-picture setting as of the last check; onResume compares it with the stored value.
     */
    private boolean                    isNoPicMode;
    private LinearLayout llMarquee;
    private MarqueeView   marqueeView;
    private ImageView     ivButton;

    /**
     * 创建一个新实例 NewsListSiteFragment.
     */
    public static NewsListSiteFragment newInstance(String siteId, String title) {
        // Arguments are kept by the system when the fragment is recreated, unlike constructor
        // parameters.
        Bundle args = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        NewsListSiteFragment fragment = new NewsListSiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, since siteId is used without a null
        // check in lazyLoad and requestChannelListData.
        siteId = getArguments().getString("siteId");
        siteTitle = getArguments().getString("title");
        isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_newslist_site;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        llTag = getView(R.id.ll_tag);
        hsTag = getView(R.id.hs_tag);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // The empty view appears when the adapter has no items, for example after a failed first
        // request.
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setIsProceeConflict(true);
        // A refresh resets the page and clears the no-more flag, so a list that had reached its
        // last page can load more again; it also rebuilds the channel tags.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                mPage = "1";
                zRecyclerView.setNoMore(false);
                getDataFromServer(0);
                requestChannelListData();
            }

            // Requests the page held in mPage, which is the next_page from the previous reply.
            @Override public void onLoadMore() {
                getDataFromServer(1);
            }
        });
        super.createView(savedInstanceState);
    }

    public void load() {
        // The null check covers calls made before createView has found the recycler.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The follow list is fetched only on the first lazy load for site "6", not on later pull
        // refreshes.
        if (siteId.equals("6")) {
            getFollowList();
        }
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is restarted only for a banner that was set up and is stopped, as onPause
        // leaves it.
        if (banner != null && !banner.isStart() && banner.isInit()) {
            banner.startAutoPlay();
        }

        //判断无图模式是否进行切换
        if (isNoPicMode != SPUtil.getBoolean("setting_nopic", false)) {
            // The reload lets initBanner switch between local placeholder images and remote
            // images.
            isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh or load indicator still running when the fragment leaves the screen.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 关注数据
     */
    private void getFollowList() {
        // Runs before the first list refresh, so mPage is still "1" here.
        String url = HttpUrlMaster.HOMEVIDEOLIST + "?page=" + mPage;
        HttpHeaderUtil.get(url, new ZResponse<NewsListVideoDataReply>(NewsListVideoDataReply.class) {
            @Override public void onSuccess(Response response, NewsListVideoDataReply resObj) {
                //判断关联列表是否为空
                if (resObj.channel_list != null) {
                    // The list is cleared and refilled rather than replaced, because the follow
                    // row built in setDataToRecyclerView points at this same list object.
                    listFollow.clear();
                    listFollow.addAll(resObj.channel_list);
                }
            }

            @Override public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 频道列表数据
     */
    private void requestChannelListData() {
        if (siteId.equals(SiteIdConfig.ZZGZ_MAIN_PAGE)) {
            // Only for the main-page site: three empty channel entries are added on every refresh,
            // and the tag row is rebuilt.
            ChannelListReply.ChannleList channlLists = new ChannelListReply.ChannleList();
            listChannel.add(channlLists);
            listChannel.add(channlLists);
            listChannel.add(channlLists);
            initTagLayout();
        }
    }

    /**
     * 频道标签
     */
    private void initTagLayout() {
        // Old tags are removed first, so repeated refreshes do not stack duplicate tag views.
        llTag.removeAllViews();
        // The tag row is shown only when this lookup returns an empty list; otherwise it is
        // hidden.
        ArrayList<ChannelListReply.Channel> siteChannel = SiteId.getChannelListBySiteId(siteId, listChannel);
        if (siteChannel.size() != 0) {
            llTag.setVisibility(View.GONE);
        } else {
            llTag.setVisibility(View.VISIBLE);
            // Sizes are given in dp and converted to pixels for the current screen density.
            int paddingTB = DisplayUtil.dip2px(mActivity, 6);
            int paddingLR = DisplayUtil.dip2px(mActivity, 3);
            int paddingLRR = DisplayUtil.dip2px(mActivity, 9);
            int margin = DisplayUtil.dip2px(mActivity, 1);
            // Weight 1 on each tag shares the row's width equally among the tags.
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            for (int i = 0; i < 3; i++) {
                TextView tvTag = new TextView(mActivity);
                switch (i) {
                    case 0:
                        tvTag.setText("基层党建");
                        break;
                    case 1:
                        tvTag.setText("干部工作");
                        break;
                    case 2:
                        tvTag.setText("人才工作");
                        break;
                    case 3:
                        tvTag.setText("考试录用");
                        break;
                }
                tvTag.setTextColor(Color.parseColor("#666666"));
                tvTag.setPadding(paddingLRR, paddingLR, paddingLRR, paddingLRR);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // A final copy of the loop index is needed because the anonymous click listener
                // can only capture effectively final locals.
                int finalI = i;
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The opened activity gets the channel id and a name matching the tag's
                        // label; for example, the first tag sends JCDJ_PAGE with "基层党建".
                        Intent intent = new Intent(mActivity, ChannelNewsListActivity.class);
                        switch (finalI) {
                            case 0:
                                intent.putExtra("channelId", SiteIdConfig.JCDJ_PAGE);
                                intent.putExtra("channelName", "基层党建");
                                break;
                            case 1:
                                intent.putExtra("channelId", SiteIdConfig.GBGZ_PAGE);
                                intent.putExtra("channelName", "干部工作");
                                break;
                            case 2:
                                intent.putExtra("channelId", SiteIdConfig.RCGZ_PAGE);
                                intent.putExtra("channelName", "人才工作");
                                break;
                            case 3:
                                intent.putExtra("channelId", SiteIdConfig.KSLY_PAGE);
                                intent.putExtra("channelName", "考试录用");
                                break;
                        }
                        startActivity(intent);
                    }
                });

                tvTag.setGravity(Gravity.CENTER_HORIZONTAL);
                llTag.addView(tvTag, tagParams);
            }
        }
    }

    /**
     * 获取数据
     *
     * @param type 0:刷新 1:加载
     */
    public void getDataFromServer(final int type) {
        NewsListSiteDataApply park = new NewsListSiteDataApply();
        // When siteId is null, the request's siteId field is left at its default.
        if (siteId != null) {
            park.siteId = siteId;
        }
        park.page = mPage;
        HttpHeaderUtil.get(HttpUrlMaster.HOMEPAGE, park, new ZResponse<NewsListSiteDataReply>(
                NewsListSiteDataReply.class) {
            @Override public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                // Replies that arrive after the fragment is detached are dropped, so no views or
                // lists are touched.
                if (mIsDetached) {
                    return;
                }

                // On refresh, the shown list and the marquee list are reset from this reply alone.
                if (type == 0) {
                    listData.clear();
                    listMarquee.clear();
                    if (resObj.list_data != null) {
                        listMarquee.addAll(resObj.list_data);
                    }

                    //轮播图
                    if (resObj.header_img != null) {
                        listHeaderPic.clear();
                        listHeaderPic.addAll(resObj.header_img);
                    }
                }
                //为空兼容
                if (resObj.list_data != null) {
                    // On load-more this appends to the existing items; on refresh it fills the
                    // list that was just cleared.
                    listData.addAll(resObj.list_data);
                }

                // A next_page of "-1" marks the last page and stops load-more; otherwise, for
                // example, next_page "3" makes the next load request page=3.
                if ("-1".equals(resObj.next_page)) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage = resObj.next_page;
                }
                setDataToRecyclerView(type);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (mIsDetached) {
                    return;
                }
                // Even on error, the current data is pushed to the list so the header and any
                // earlier items stay shown.
                setDataToRecyclerView(type);
            }

            @Override public void onFinished() {
                super.onFinished();
                // Called after both success and error, so the refresh or load indicator always
                // stops.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param type 0:刷新 1:加载
     */
    public void setDataToRecyclerView(final int type) {
        // The header is rebuilt only on refresh, and it is added to the recycler only the first
        // time, while no header layout exists.
        if (type == 0) {
            initHeaderView(listHeaderPic);
            if (zRecyclerView.getHeaderLayout() == null) {
                zRecyclerView.addHeaderView(headerView);
            }
        }
        //关注数据
        if ("6".equals(siteId)) {
            if (listFollow != null) {
                // Built on every call, but the size and index checks below insert it at most once
                // per list contents.
                NewsBean followBean = new NewsBean();
                followBean.appPlay = "32";
                followBean.follow = listFollow;
                // The follow row is inserted at index 2 only when the list has more than two
                // items and it is not there yet. appPlay "32" marks that row, and the item click
                // ignores it.
                if (!listData.isEmpty() && listData.size() > 2 && !"32".equals(listData.get(2).appPlay)) {
                    listData.add(2, followBean);
                }

            }
        }
        // The adapter and its click listener are created once; later calls only hand it the same
        // listData.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Skips the follow row and any item whose id is "-10001".
                    if (!"32".equals(data.appPlay) && !"-10001".equals(data.id)) {
                        NewsSkipUtil.skip(mActivity, data);
                    }
                }
            });
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.setDatas(listData);
        }
    }

    /**
     * 初始化头
     */
    private void initHeaderView(final ArrayList<NewsBean> listPicData) {
        // The header is inflated once and reused, and the banner is looked up from it at that
        // time.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_news_headerview, null);
            banner = headerView.findViewById(R.id.view_banner);
        }
        initBanner(listPicData, headerView);
    }

    /**
     * 初始化Banner
     */
    private void initBanner(final ArrayList<NewsBean> listPicData, final View headerView) {
        // With no carousel items, the header is hidden and a top padding is applied instead.
        if (listPicData.size() > 0) {
            zRecyclerView.setPadding(0, 0, 0, 0);
            headerView.setVisibility(View.VISIBLE);
            ArrayList<Object> listUrl = new ArrayList<>();
            ArrayList<String> listTitle = new ArrayList<>();
            // Reads the setting directly, so the images follow the current setting even before
            // onResume updates isNoPicMode.
            boolean isnopic = SPUtil.getBoolean("setting_nopic", false);
            for (NewsBean picBean : listPicData) {
                if (isnopic) {
                    listUrl.add(R.drawable.img_banner_def);
                } else {
                    listUrl.add(HttpUrlMaster.BASE_BANNER_IMG_URL + picBean.img_url);
                }
                listTitle.add(picBean.title);
            }
            if (!isBannerInit) {
                isBannerInit = true;
                // Height is 400/670 of the screen width; for example, 1080 px wide gives 1080 *
                // 400 / 670 = 644 px with integer division.
                banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
                // The click listener reads listPicData, which is listHeaderPic itself, refilled in
                // place by each refresh, so positions map to the current items.
                banner.setBannerStyle(3)
                        .setIndicatorGravity(7)
                        .setBannerTitle(listTitle)
                        .setDelayTime(4000)
                        .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {//点击后的动作
                            @Override public void OnBannerClick(View view, int position) {
                                NewsBean data = listPicData.get(position);
                                NewsSkipUtil.skip(mActivity, data);
                            }
                        }).setImages(listUrl).startAutoPlay();

            } else {//判断是否需要更新列表以及网络图、本地图切换
                // With the same item count, the images and titles are set again, so the slides
                // shown match the list that clicks read.
                if (listPicData.size() == banner.getListUrl().size()) {
                    // Autoplay is stopped before the images are swapped and restarted afterwards.
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                    if (!banner.isStart()) {
                        banner.startAutoPlay();
                    }
                } else { //变化
                    // A changed item count takes the same stop, swap and restart path, but
                    // restarts autoplay without checking its state first.
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                    banner.startAutoPlay();
                }
            }
        } else {
            // The small top padding takes the place of the hidden header.
            zRecyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_small), 0, 0);
            headerView.setVisibility(View.GONE);
        }
    }

    public void refreshPage() {
        // Same as load: a pull refresh that runs only after the recycler exists.
        if (zRecyclerView != null) {
            zRecyclerView.refreshWithPull();
        }
    }
}
