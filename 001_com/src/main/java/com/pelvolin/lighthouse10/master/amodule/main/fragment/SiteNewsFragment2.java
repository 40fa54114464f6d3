/*
 * Drives a news page for one site: it fetches header and list news for the site, shows the header
 * items in a ZBanner, and on the home tab also shows list titles in a marquee and a per-user grid
 * of apps. onCreate reads siteId and title from the arguments set by newInstance, and createView
 * then binds the views and starts both the news request and the apps request. Each news response
 * refills headerNews and listNews in place and rebuilds the header. The banner and marquee click
 * listeners look their item up by position in those same lists. Pull-to-refresh repeats the news
 * request, and refreshPage repeats only the apps request.
 */
package com.pelvolin.lighthouse10.master.amodule.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.main.activity.FollowActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.listing.AppGridAdapter;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.qhdj.BuildConfigyewu;
import constants.TabIds;
import app.launch.AppLauncher;
import app.launch.UserSession;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;

public class SiteNewsFragment2 extends BaseFragment {

    private ZSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Its scroll position decides whether pull-to-refresh is enabled (see the listener in
     * createView).
     */
    private ScrollView mainScrollView;

    private ZBanner banner;
    private LinearLayout marqueeLayout;
    private TextView followButton;
    private MarqueeView marqueeView;
    private MyGridView appGrid;

    private String siteId;
    private String title;

    /**
     * Cleared on every refresh with isRefresh 0, and handed to FollowActivity by the follow
     * button.
     */
    private ArrayList<NewsBean> followedNews = new ArrayList<>();            // 用于关注列表
    private ArrayList<ChannelListReply.ChannleList> channelList = new ArrayList<>();
    /**
     * Refilled in place from header_img, so the banner click listener, which holds this same list
     * object, indexes the current items.
     */
    private ArrayList<NewsBean> headerNews = new ArrayList<>();

    private ArrayList<NewsBean> spareNews = new ArrayList<>();


    /**
     * Refilled in place from list_data; the marquee listener indexes it by notice position, so the
     * two must keep the same order.
     */
    private ArrayList<NewsBean> listNews = new ArrayList<>();// 返回的列表数据，用于滚动公告
    /**
     * Assigned "1" here and in createView only, so every request in this class asks for the first
     * page.
     */
    private String page = "1";
    /**
     * Rebuilt by loadApps; showAppGrid then appends the all-apps entry to this same list, so after
     * a load it holds the server apps plus one trailing entry.
     */
    private ArrayList<AppsItemEntity> apps = new ArrayList<>();

    /**
     * False until the first non-empty header list has configured the banner (height, click
     * listener); later calls only replace images and titles.
     */
    private boolean bannerInited;
    //记录当前是否为无图模式，当从设置里改变了无图模式后，主界面自动刷新，这样可以跟着无图模式进行变化
    private boolean noPicMode;

    /**
     * The keys "siteId" and "title" must match the ones onCreate reads back with getArguments().
     */
    public static SiteNewsFragment2 newInstance(String siteId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("title", title);
        SiteNewsFragment2 fragment = new SiteNewsFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The marquee is set up before the banner on every news response.
     */
    private void initHeaderView(ArrayList<NewsBean> headerNews) {
        setupMarquee();
        updateBanner(headerNews);
    }


    /**
     * Builds two parallel lists, one image and one title per header item. In no-picture mode each
     * image becomes the default drawable. An empty list hides the banner.
     */
    private void updateBanner(final ArrayList<NewsBean> headerNews) {

        if (headerNews.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<Object> banners = new ArrayList<>();
            List<String> bannerTitle = new ArrayList<>();
            boolean noPic = SPUtil.getBoolean("setting_nopic", Boolean.FALSE);
            for (NewsBean news : headerNews) {
                if (noPic) {
                    banners.add(R.drawable.img_banner_def);
                } else {
                    banners.add(ApiUrls.IMAGE_HOST + news.img_url);
                }
                bannerTitle.add(news.title);
            }
            if (bannerInited == false) {
                bannerInited = true;
                // Keeps a 670:400 ratio to the screen width, using integer division: a 1080 px
                // wide screen gives 1080 * 400 / 670 = 644 px.
                banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
                banner.L(3)
                        .R(7)
                        .M(bannerTitle)
                        .O(4000L)
                        .T(new ZBanner.c_2() {
                            @Override
                            public void OnBannerClick(View view, int i) {
                                // Index i is read from the list captured on the first setup, which
                                // is the headerNews field itself, so it follows later refills.
                                NewsBean news = headerNews.get(i);
                                NewsNavigator.openNewsDetail(mActivity, news);
                            }
                        })
                        .Q(banners)
                        .U();
            } else {
                if (headerNews.size() == banner.getListUrl().size()) {//当banner的item个数没变的时候，重新设置图片和标题
                    // The images and titles are set again, so the slides shown match the list
                    // that clicks read.
                    if (banner.I()) {
                        banner.V();
                    }
                    banner
                            .Q(banners)
                            .M(bannerTitle);
                    if (!banner.I()) {
                        banner.U();
                    }
                } else {
                    if (banner.I()) {
                        banner.V();
                    }
                    banner
                            .Q(banners)
                            .M(bannerTitle)
                            .U();
                }

            }
        } else {
            // bannerInited is left as it is, so a later non-empty list takes the update path
            // rather than the first-setup path.
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化广播
     */
    private void setupMarquee() {
        // On non-home sites the marquee row is hidden and no marquee or follow listeners are set.
        if (TabIds.HOME.equals(siteId) == false) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            if (listNews != null) {
                List<String> noticeList = new ArrayList<>();
                // One notice per list item, in the same order, so a marquee position equals an
                // index into listNews.
                for (NewsBean n : listNews) {
                    noticeList.add(n.title);
                }
                marqueeView.updateNotices(noticeList);
            }
            marqueeView.setOnItemClickListener(new MarqueeView.OnNoticeItemClickListener() {
                @Override
                public void onItemClick(int position, TextView diggTv) {
                    NewsBean news = getListNews().get(position);
                    NewsNavigator.openNewsDetail(mActivity, news);
                }
            });

            // setOnClickListener replaces any earlier listener, so re-running this on each refresh
            // leaves a single handler.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The list goes inside a bundle under "newsBean", and that bundle is passed
                    // under the key "data".
                    bundle.putParcelableArrayList("newsBean", getFollowedNews());
                    ActivityUtil.startActivity(mActivity, FollowActivity.class, "data", bundle);
                }
            });
        }
    }

    /**
     * Builds the user parameters from the session. When the user is logged out, all three stay
     * empty strings.
     */
    private void loadApps() {
        boolean isLogin = UserSession.isLogin();
        String userId = "";
        String userName = "";
        String clientId = "";
        if (isLogin) {
            userId = UserSession.getUserId();
            userName = UserSession.getUserName();
            // 只有超过18位时才截取前18位传递，否则传空
            if (!TextUtils.isEmpty(userName) && userName.length() > 18) {
                userName = userName.substring(0, 18);
            } else {
                userName = "";
            }
            // Joins every role's clientId with commas in role order: roles with "a", "b", "c" give
            // "a,b,c". No roles leave it empty.
            if (UserSession.getUserInfo().roles.size() > 0) {
                for (int i = 0; i < UserSession.getUserInfo().roles.size(); i++) {
                    if (i == 0) {
                        clientId = UserSession.getUserInfo().roles.get(i).clientId;
                    } else {
                        clientId += ("," + UserSession.getUserInfo().roles.get(i).clientId);
                    }
                }
            }
        }

        AppLauncher.requestAppsMgr(userId, userName, clientId, new ZResponse<AppsMgrReply>(AppsMgrReply.class) {
            @Override
            public void onSuccess(Response call, AppsMgrReply appsMgrReply) {
                // Cleared before the null check, so a reply with no "my" list leaves apps empty
                // and the grid untouched.
                apps.clear();
                List<AppsMgrReply.DataBean.MyBean> my = appsMgrReply.data.my;
                if (my != null) {
                    for (AppsMgrReply.DataBean.MyBean myBean : my) {
                        AppsItemEntity appsItemEntity = new AppsItemEntity();
                        appsItemEntity.appType = myBean.appType;
                        appsItemEntity.appId = myBean.id;
                        appsItemEntity.title = myBean.name;
                        // The icon host prefix depends on the release-server flag, and the
                        // server's icon path is appended to it.
                        appsItemEntity.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://static.example" : ApiUrls.ICON_HOST) + myBean.icon;
                        appsItemEntity.url = myBean.url;
                        appsItemEntity.accessPath = myBean.accessPath;
                        // Only the value 1 means login is required. Both flags get the same
                        // result, and any other value gives false.
                        appsItemEntity.needLogin = myBean.needLogin == 1;
                        appsItemEntity.isNeedLogin = myBean.needLogin == 1;
                        appsItemEntity.h5Version = myBean.h5Version;
                        appsItemEntity.zipPath = myBean.zipPath;
                        appsItemEntity.showNativeToolBar = myBean.showNativeToolBar;
                        appsItemEntity.androidVersion = myBean.androidVersion;
                        appsItemEntity.upgradeContent = myBean.upgradeContent;
                        appsItemEntity.advance = myBean.advance;
                        appsItemEntity.maintain = myBean.maintain;
                        appsItemEntity.maintainDate = myBean.maintainDate;
                        appsItemEntity.maintainContent = myBean.maintainContent;
                        // Third-party launch data is attached only when both the android block and
                        // its bundleId are present.
                        if (myBean.android != null && myBean.android.bundleId != null) {
                            AppsItemEntity.AndroidThirdBean androidThirdBean = new AppsItemEntity.AndroidThirdBean();
                            androidThirdBean.bundleId = myBean.android.bundleId;
                            androidThirdBean.appPath = myBean.android.appPath;
                            androidThirdBean.activation = myBean.android.activation;
                            appsItemEntity.androidThird = androidThirdBean;
                        }
                        apps.add(appsItemEntity);
                    }
                    refreshAppGrid();
                }
            }
        });
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_mainlist_stie;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // The views must be bound before the requests below, because their callbacks touch these
        // fields.
        swipeRefreshLayout = (ZSwipeRefreshLayout) getView(R.id.swipe_view);
        mainScrollView = (ScrollView) getView(R.id.main_scroll);
        banner = (ZBanner) getView(R.id.view_banner);
        marqueeLayout = (LinearLayout) getView(R.id.ll_marquee);
        followButton = (TextView) getView(R.id.iv_button);
        marqueeView = (MarqueeView) getView(R.id.marqueeView);
        appGrid = (MyGridView) getView(R.id.grid_app);

        page = "1";
        getDataFromServer(0);
        loadApps();//初始化加载服务项

        swipeRefreshLayout.setEnabled(true);
        // Posted so that the refresh indicator is switched on after the view is attached and laid
        // out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getSwipeRefreshLayout().setRefreshing(true);
            }
        });
        swipeRefreshLayout.setIsProceeConflict(true);
        mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the scroll view is at its top (scrollY <=
                // 0), so dragging down mid-page scrolls the content instead.
                getSwipeRefreshLayout().setEnabled(getMainScrollView().getScrollY() <= 0);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
            @Override
            public void onRefresh() {
                getDataFromServer(0);
            }
        });
        // The superclass call comes after the views and listeners have been set up.
        super.createView(savedInstanceState);
    }

    /**
     * @param isRefresh 0 表示下拉刷新
     */
    public void getDataFromServer(final int isRefresh) {
        // 从服务器网络获取数据
        NewsListSiteDataApply apply = new NewsListSiteDataApply();
        // With no siteId, the request keeps whatever default siteId the apply object has.
        if (siteId != null) {
            apply.siteId = siteId;
        }
        apply.page = page;
        apply.channelIds = "797261";
        HttpHeaderUtil.get(ApiUrls.NEWS_LIST_SITE_DATA, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response call, NewsListSiteDataReply newsListMainReply) {
                // Stops a late response from touching views after the fragment has been detached.
                if (mIsDetached) {
                    return;
                }
                if (isRefresh == 0) {
                    getFollowedNews().clear();
                    if (newsListMainReply != null) {
                        // Each list is replaced only when its field is present, so a reply missing
                        // one field keeps the earlier data for it.
                        if (newsListMainReply.list_data != null) {
                            getListNews().clear();
                            getListNews().addAll(newsListMainReply.list_data);
                        }
                        if (newsListMainReply.header_img != null) {
                            getHeaderNews().clear();
                            getHeaderNews().addAll(newsListMainReply.header_img);
                        }
                    }
                }
                // Runs even when the reply is null or isRefresh is not 0, so the marquee and
                // banner are redrawn from the current lists.
                refreshBanner();
            }

            @Override
            public void onError(int i, String e) {
                super.onError(i, e);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Posted to the layout's queue. setRefreshing(false) is called only when z()
                // returns true.
                getSwipeRefreshLayout().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getSwipeRefreshLayout().z()) {
                            getSwipeRefreshLayout().setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * On the home site, shows the grid for a non-empty list. On other sites it hides the grid.
     */
    private void showAppGrid(ArrayList<AppsItemEntity> apps) {
        try {
            if (TabIds.HOME.equals(siteId) == false) {
                if (appGrid != null) {
                    appGrid.setVisibility(View.GONE);
                }
            } else {
                if (apps != null && !apps.isEmpty()) {
                    if (appGrid != null) {
                        // The entry is appended to the list that was passed in, which is the apps
                        // field, so positions in the grid and in apps stay aligned.
                        apps.add(AppLauncher.getAllAppsItemEntity());
                        appGrid.setVisibility(View.VISIBLE);
                        AppGridAdapter adapter = new AppGridAdapter(mActivity, apps);
                        appGrid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Tapping the appended all-apps entry (matched by appId) switches
                                // MainActivity's tab. Any other entry is opened through
                                // AppLauncher.
                                if (AppLauncher.getAllAppsItemEntity().appId.equals(apps.get(i).appId)) {
                                    ((MainActivity) getActivity()).selectCenterTab();
                                } else {
                                    AppLauncher.openAppEntry(mActivity, apps.get(i));
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments set by newInstance, because getArguments() is dereferenced
        // directly.
        siteId = getArguments().getString("siteId");
        title = getArguments().getString("title");
        // A snapshot of the no-picture setting, compared in onResume to detect a change made
        // elsewhere.
        noPicMode = SPUtil.getBoolean("setting_nopic", Boolean.FALSE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            // The banner can be null if the fragment pauses before createView has bound it.
            banner.V();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the no-picture setting differs from the snapshot, the banner is rebuilt from the
        // stored header items, with default images or remote URLs to match.
        if (SPUtil.getBoolean("setting_nopic", Boolean.FALSE) != noPicMode) {
            if (headerNews != null && !headerNews.isEmpty()) {
                updateBanner(headerNews);
            }
        }
        // U() is called only when I() returns false and H() returns true.
        if (banner != null && !banner.I()) {
            if (banner.H()) {
                banner.U();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private ArrayList<NewsBean> getFollowedNews() {
        return followedNews;
    }

    private ArrayList<NewsBean> getHeaderNews() {
        return headerNews;
    }


    private ArrayList<NewsBean> getListNews() {
        return listNews;
    }

    private ArrayList<AppsItemEntity> getApps() {
        return apps;
    }

    private void refreshAppGrid() {
        showAppGrid(getApps());
    }

    private ScrollView getMainScrollView() {
        return mainScrollView;
    }

    private ZSwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    private void refreshBanner() {
        initHeaderView(getHeaderNews());
    }

    /**
     * Reloads only the apps grid. The news lists and the banner are left as they are.
     */
    public void refreshPage() {
        loadApps();
    }
}
