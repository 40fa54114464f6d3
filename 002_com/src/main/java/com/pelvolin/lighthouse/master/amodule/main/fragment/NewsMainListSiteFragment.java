/*
 * Shows one site's news home: a pull-to-refresh scroll view holding a banner carousel, a scrolling
 * title marquee and an app grid. The marquee and the grid appear only when the site id equals
 * SiteIdConfig.DJYW_PAGE. The fragment must be built with newInstance, because onCreate reads the
 * site id and title from its arguments. createView starts two requests at once: getDataFromServer
 * fills listMarquee and listHeaderPic and then rebuilds the marquee and banner, while initRequest
 * rebuilds listMyItems and the grid. onResume and onPause start and stop banner autoplay, and
 * refreshPage re-runs only the app request.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.main.activity.FollowActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.GridAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.AppsMgrReply;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 新闻首页列表界面
 */
public class NewsMainListSiteFragment extends BaseFragment {

    /**
     * siteId decides whether the marquee and grid are shown; when it is null the news request goes
     * out without a siteId set.
     */
    private String             siteId, siteTitle; //站点ID及标题
    private ZBanner            banner;
    private ZSwipeRefreshLayout ptrl;
    /**
     * Cleared on every refresh response and passed in a bundle under "newsBean" to FollowActivity
     * when iv_button is pressed.
     */
    private ArrayList<NewsBean> listData        = new ArrayList<>();
    private ArrayList<ChannelListReply.ChannleList> listChannel   = new ArrayList<>();
    /**
     * The banner click listener holds this same list object, so refilling it with clear/addAll
     * changes what later clicks open without re-registering the listener.
     */
    private ArrayList<NewsBean> listHeaderPic   = new ArrayList<>(); //banner 轮播图
    private ArrayList<NewsBean> listFollow   = new ArrayList<>(); //焦点
    /**
     * Filled from the reply's list_data; a marquee click at position n opens the NewsBean at index
     * n here.
     */
    private ArrayList<NewsBean> listMarquee   = new ArrayList<>(); //滚动
    private TextView iv_button;
    private MarqueeView marqueeView;
    /**
     * False until the first non-empty banner build, which sets height, style, titles and the click
     * listener; later builds only swap images and titles.
     */
    private boolean             isBannerInit;
    private ScrollView mainScroll;
    /**
     * Snapshot of the no-picture setting taken in onCreate; onResume compares it with the current
     * setting to decide whether the banner images must be rebuilt.
     */
    private boolean             isNoPicMode; //是否是无图模式
    private LinearLayout ll_marquee;
    /**
     * Sent as the page of every news request; this class only ever sets it to "1".
     */
    private String mPage="1";
    /**
     * Rebuilt from each app-list reply; initAppGridLayout then appends the fixed item to this same
     * list before handing it to the grid adapter.
     */
    private ArrayList<AppsItemEntity> listMyItems = new ArrayList<>();
    private MyGridView gridApp;
    /**
     * 获取 NewsMainListSiteFragment 的实例
     *
     * @param siteId site的Id
     * @param title  site站点名称
     * @return Fragment 实例
     */
    public static NewsMainListSiteFragment newInstance(String siteId, String title) {
        // The keys "siteId" and "title" must match the ones onCreate reads back.
        Bundle          args     = new Bundle();
        args.putString("siteId", siteId);
        args.putString("title", title);
        NewsMainListSiteFragment fragment = new NewsMainListSiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so an instance not created through newInstance
        // fails here.
        siteId = getArguments().getString("siteId");
        siteTitle = getArguments().getString("title");
        isNoPicMode = SPUtil.getBoolean("setting_nopic", false);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_mainlist_stie;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Views are looked up first because both requests started below write to them from their
        // callbacks.
        ptrl = (ZSwipeRefreshLayout) getView(R.id.swipe_view);
        mainScroll = (ScrollView)getView(R.id.main_scroll);
        banner = (ZBanner) getView(R.id.view_banner);
        ll_marquee =(LinearLayout)getView(R.id.ll_marquee);
        iv_button = (TextView)getView(R.id.iv_button);
        marqueeView = (MarqueeView)getView(R.id.marqueeView);
        gridApp = (MyGridView) getView(R.id.grid_app);
        mPage = "1";
        // Status 0 means refresh: the reply replaces the marquee and header lists.
        getDataFromServer(0);
        initRequest();
        ptrl.setEnabled(true);
        // Posted to the view's queue so the spinner is turned on after createView returns, not in
        // the middle of it; onFinished turns it off the same way.
        ptrl.post(new Runnable() {
            @Override
            public void run() {
                ptrl.setRefreshing(true);
            }
        });
        ptrl.setIsProceeConflict(true);
        // Pull-to-refresh is enabled only while the scroll view is at the top, so a downward swipe
        // inside scrolled content scrolls back instead of reloading.
        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                ptrl.setEnabled(mainScroll.getScrollY() <= 0);
            }
        });
        ptrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromServer(0);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-picture setting changed while away, so the banner is rebuilt to switch between
        // the placeholder drawable and the network URLs.
        if (SPUtil.getBoolean("setting_nopic", false) != isNoPicMode) {
            if (listHeaderPic != null && !listHeaderPic.isEmpty()) {
                initBanner(listHeaderPic);
            }
        }

        // Restarts the autoplay that onPause stopped, but only once the banner has been set up and
        // is not already running.
        if (banner != null && !banner.isStart() && banner.isInit()) {
            banner.startAutoPlay();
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
    }

    /**
     * status 0 clears listData and replaces the marquee and header lists; any other value keeps
     * them and only rebuilds the header views from the current data.
     */
    public void getDataFromServer(final int status) {
        final NewsListSiteDataApply apply = new NewsListSiteDataApply();
        if (siteId != null) {
            apply.siteId = siteId;
        }
        apply.page =mPage;
        apply.channelIds= "797261";
        HttpHeaderUtil.get(HttpUrlMaster.NEWHOMEPAGE, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply resObj) {
                // Skips all view work once the fragment is detached, because the reply can arrive
                // after the views are gone.
                if (mIsDetached) return;
                // 0 表示刷新
                if (status == 0) {
                    listData.clear();
                    if (resObj != null) {
                        // A null list_data or header_img keeps the previous items; for example a
                        // reply carrying only header_img updates the banner and leaves the old
                        // marquee titles in place.
                        if (resObj.list_data != null) {
                            listMarquee.clear();
                            listMarquee.addAll(resObj.list_data);
                        }
                        if (resObj.header_img != null) {
                            listHeaderPic.clear();
                            listHeaderPic.addAll(resObj.header_img);
                        }
                    }
                }
                // Runs on every success, even when resObj is null, so the header is redrawn from
                // whatever the lists hold.
                initHeaderView(listHeaderPic);
            }

            @Override
            public void onError(int errNo, String errMsg) {
                super.onError(errNo, errMsg);
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh spinner is always stopped.
                super.onFinished();
                ptrl.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ptrl.isRefreshing()) {
                            ptrl.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    private void initHeaderView(final ArrayList<NewsBean> listPicData) {
        initMarquee();
        initBanner(listPicData);
    }

    private void initMarquee() {
        // Any other site hides the whole marquee row, and neither the marquee nor the button gets
        // a listener.
        if (!SiteIdConfig.DJYW_PAGE.equals(siteId)) {
            ll_marquee.setVisibility(View.GONE);
        } else {
            if (listMarquee != null) {
                List<String> list = new ArrayList<>();
                for (NewsBean newsBean : listMarquee) {
                    list.add(newsBean.title);
                }
                marqueeView.startWithList(list);
            }
            // Positions index into listMarquee, which works because the title list above is built
            // from it in the same order.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    NewsSkipUtil.skip(mActivity, listMarquee.get(position));
                }
            });
            iv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("newsBean",listData);
                    ActivityUtil.startActivity(mActivity, FollowActivity.class,"data",bundle);
                }
            });
        }
    }

    /**
     * Wrapped in a try so any failure while building the grid is only printed, leaving the grid as
     * it was.
     */
    private void initAppGridLayout(final ArrayList<AppsItemEntity> listMyItems) {
        try {
            if (!SiteIdConfig.DJYW_PAGE.equals(siteId)) {
                if (gridApp != null) {
                    gridApp.setVisibility(View.GONE);
                }
            } else {
                if (listMyItems != null && !listMyItems.isEmpty()) {
                    if (gridApp != null) {

                        // The fixed item is appended to the caller's list; initRequest clears that
                        // list before each rebuild, so each reply adds exactly one fixed entry,
                        // e.g. 3 server apps give a 4-cell grid with the fixed item last.
                        listMyItems.add(AppsItemMgr.getFixedItem());
                        gridApp.setVisibility(View.VISIBLE);
                        GridAdapter adapter = new GridAdapter(mActivity, listMyItems);
                        gridApp.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        gridApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The fixed item is recognised by appId and switches the main tab
                                // instead of opening an app, which requires the host activity to
                                // be a MainActivity.
                                if(AppsItemMgr.getFixedItem().appId.equals(listMyItems.get(position).appId)){
                                    MainActivity mainActivity= (MainActivity)getActivity();
                                    mainActivity.initTabViewSelect();
                                }else {
                                    AppsItemMgr.onItemClick(mActivity, listMyItems.get(position));
                                }
                            }
                        });
                    }
                } else if (gridApp != null) {
                    gridApp.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void initRequest() {
        // All three parameters stay empty strings when no user is logged in.
        String userId="";
        String area="";
        String regionId="";
        if (UserMgr.isLogin()){
            userId=UserMgr.getUserName();
            String orgCode = UserMgr.getOrgCode ();
            // area is the first 18 characters of orgCode only when the code is longer than 18; a
            // 20-character code gives its first 18, while an 18-character code leaves area empty.
            if (!TextUtils.isEmpty(orgCode)&&orgCode.length()>18){
                area=orgCode.substring(0, 18);
            }
            // regionId joins the clientId of every role with commas, e.g. roles with clientIds a,
            // b and c give "a,b,c"; no roles give "".
            if (UserMgr.getCurUserInfo().roles.size()>0) {
                for (int i = 0; i < UserMgr.getCurUserInfo().roles.size(); i++) {
                    if (i == 0) {
                        regionId = UserMgr.getCurUserInfo().roles.get(i).clientId;
                    } else {
                        regionId = regionId + "," + UserMgr.getCurUserInfo().roles.get(i).clientId;
                    }
                }
            }else{
                regionId = "";
            }
        }
        AppsItemMgr.getAppsSequenceList(userId,area,regionId, new ZResponse<AppsMgrReply>(AppsMgrReply.class) {
            @Override
            public void onSuccess(Response response, AppsMgrReply resObj) {
                // The list is cleared before rebuilding. When "my" is null or empty the grid is
                // hidden.
                listMyItems.clear();
                AppsMgrReply.DataBean dataBean =resObj.data;
                List<AppsMgrReply.DataBean.MyBean> my = dataBean.my;
                if(my!=null) {
                    for (AppsMgrReply.DataBean.MyBean appsItemEntityBean : my) {
                        AppsItemEntity appsItemEntity = new AppsItemEntity();
                        appsItemEntity.appType = appsItemEntityBean.appType;
                        appsItemEntity.appId = appsItemEntityBean.id;
                        appsItemEntity.title = appsItemEntityBean.name;
                        // The icon path from the server is relative; the base prefix is picked by
                        // the release-server build flag.
                        appsItemEntity.iconDrawable = (BuildConfigyewu.SERVER_IS_RELEASE_URL?"http://static.example" : HttpUrlMaster.BASE_IMG_URL) + appsItemEntityBean.icon;
                        appsItemEntity.url = appsItemEntityBean.url;
                        appsItemEntity.accessPath = appsItemEntityBean.accessPath;
                        // needLogin equal to 1 maps to true for both login flags; every other
                        // value gives false.
                        appsItemEntity.needLogin = appsItemEntityBean.needLogin == 1 ? true : false;
                        appsItemEntity.isNeedLogin = appsItemEntityBean.needLogin == 1 ? true : false;
                        appsItemEntity.needLogin = appsItemEntityBean.needLogin == 1 ? true : false;
                        appsItemEntity.h5Version = appsItemEntityBean.h5Version;
                        appsItemEntity.zipPath = appsItemEntityBean.zipPath;
                        appsItemEntity.showNativeToolBar = appsItemEntityBean.showNativeToolBar;
                        appsItemEntity.androidVersion = appsItemEntityBean.androidVersion;
                        appsItemEntity.upgradeContent = appsItemEntityBean.upgradeContent;
                        appsItemEntity.advance = appsItemEntityBean.advance;
                        appsItemEntity.maintain = appsItemEntityBean.maintain;
                        appsItemEntity.maintainDate = appsItemEntityBean.maintainDate;
                        appsItemEntity.maintainContent = appsItemEntityBean.maintainContent;
                        // androidThird is set only when the reply carries an android block with a
                        // bundleId; otherwise it is left unset.
                        if (appsItemEntityBean.android != null) {
                            if (appsItemEntityBean.android.bundleId != null) {
                                AppsItemEntity.AndroidThirdBean androidThirdBean = new AppsItemEntity.AndroidThirdBean();
                                androidThirdBean.bundleId = appsItemEntityBean.android.bundleId;
                                androidThirdBean.appPath = appsItemEntityBean.android.appPath;
                                androidThirdBean.activation = appsItemEntityBean.android.activation;
                                appsItemEntity.androidThird = androidThirdBean;
                            }
                        }
                        listMyItems.add(appsItemEntity);
                    }
                }
                // Runs even when "my" is null, so an empty reply hides the grid.
                initAppGridLayout(listMyItems);
            }
        });
    }
    /**
     * 初始化轮播图
     *
     * @param listPicData 轮播图数据
     */
    private void initBanner(final ArrayList<NewsBean> listPicData) {
        //轮播图
        if (listPicData.size() > 0) {
            // Non-empty data: the banner is shown and one image and one title are built per
            // NewsBean, in the same order.
            banner.setVisibility(View.VISIBLE);
            ArrayList<Object> listUrl = new ArrayList<>();
            ArrayList<String> listTitle = new ArrayList<>();
            // Reads the setting afresh rather than using isNoPicMode, so a rebuild from onResume
            // reflects the current choice.
            boolean isNoPic = SPUtil.getBoolean("setting_nopic", false);
            for (NewsBean picBean : listPicData) {
                if (isNoPic) {
                    // A drawable resource id and a URL string can both go into the image list,
                    // which is why it holds Object.
                    listUrl.add(R.drawable.img_banner_def);
                } else {
                    listUrl.add(HttpUrlMaster.BASE_BANNER_IMG_URL + picBean.img_url);
                }
                listTitle.add(picBean.title);
            }
            if (!isBannerInit) {
                isBannerInit = true;
                // Height keeps a 400:670 ratio to the screen width in integer maths, e.g. a width
                // of 1080 gives 1080*400/670 = 644 pixels.
                banner.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
                banner.setBannerStyle(3)
                        .setIndicatorGravity(7)
                        .setBannerTitle(listTitle)
                        .setDelayTime(4000)
                        .setOnBannerClickListener(new ZBanner.OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(View view, int position) {
                                // position indexes listPicData, which is listHeaderPic itself, so
                                // a click always reads the current header items.
                                NewsBean data = listPicData.get(position);
                                NewsSkipUtil.skip(mActivity, data);
                            }
                        })
                        .setImages(listUrl)
                        .startAutoPlay();
            } else {
                // When the count is unchanged, the images and titles are set again, so the
                // slides shown match the list that clicks read.
                if (listPicData.size() == banner.getListUrl().size()) {
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                    if (!banner.isStart()) {
                        banner.startAutoPlay();
                    }
                } else {
                    // The count changed: autoplay is stopped if running, images and titles are
                    // replaced, and autoplay is restarted.
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                    banner.setImages(listUrl);
                    banner.setBannerTitle(listTitle);
                    banner.startAutoPlay();
                }
            }
        } else {
            // An empty list hides the banner; its earlier setup and isBannerInit are kept for the
            // next non-empty reply.
            banner.setVisibility(View.GONE);
        }
    }
    /**
     * Re-requests only the app grid, for example after the login state changes; the news lists and
     * banner are left as they are.
     */
    public void refreshPage(){
        initRequest();
    }
}
