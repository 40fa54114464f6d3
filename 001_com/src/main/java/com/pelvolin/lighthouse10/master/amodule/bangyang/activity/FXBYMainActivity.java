/*
 * Shows a page with a header video, tabbed example lists and a short study list, all filled from
 * one server reply. Views, listeners and the first request are set up only inside createPlayer,
 * which also sizes and configures the player. initData posts the page request, and its success
 * callback hands the raw body to renderMainReply. renderMainReply parses it into mainReply,
 * rebuilds the tabs, fills the adapter and text section, and stores videoUrl. The tab listener
 * reads mainReply and the play button reads videoUrl. Pull-to-refresh repeats the same request.
 * Item clicks from all three lists go through openItem, which builds a NewsBean and opens
 * NewsDetailActivity.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.widget.BYPartFourItemLayout;
import com.pelvolin.lighthouse10.common.widget.FXBYTextTopPartLayout;
import com.pelvolin.lighthouse10.common.widget.MarqueeView;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.FXBYSkipEunm;
import com.pelvolin.lighthouse10.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zplayer.library.ZPlayer;

import app.adapter.BangYangListAdapter;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ScreenUtil;
import callback.DialogRequest;
import config2.ApiConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

import pip.PipManager;
import pip2.CastPipController;

public class FXBYMainActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {
    private int spanCount = 4;
    private int maxStudyCount = 6;//学习列表最多显示个数
    /**
     * Nothing in this class changes page, so every refresh requests the first 20 items again.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Last parsed reply. The tab listener and the notice "more" click read this field when they
     * fire, so they see the newest reply. Until a reply has been parsed, the notice click does
     * nothing.
     */
    private BangYangMainReply mainReply;

    private BangYangListAdapter adapter;
    private TabLayout bygsTabs;
    private View videoContainer;
    private RecyclerView recyclerView;
    private LinearLayout bygsContainer;
    private RelativeLayout playerControlLayout;
    private ImageView playButton, videoCoverView;
    private LinearLayout marqueeContainer;
    private MarqueeView marqueeView;
    private TextView gotoFindView, moreButton;
    private BYPartFourItemLayout partLayout;
    private FXBYTextTopPartLayout textTopLayout;
    private ZSwipeRefreshLayout refreshLayout;
    /**
     * Header video address from the last reply. The play button acts only when this is non-empty.
     */
    private String videoUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRouter.register(FXBYMainActivity.class);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null)
            videoPlayer.x0();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("siteId", FXBYSkipEunm.FXBY.getKey());
        params.put("page", "" + page);//第几页
        params.put("pageSize", "" + pageSize);//一页显示数据
        // The success callback gets the response body as a string and renders it. The error
        // callback is empty, so a failed request leaves the screen as it was.
        RequestHelper.postMapJsonWithListener(ApiConfig.topicsListUrl, params, new DialogRequest() {
            @Override
            public void onFinished() {
                super.onFinished();
                if (refreshLayout.z()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String status) {
                renderMainReply(status);
            }

            @Override
            public void onError(int code, Call call, Exception e) {
            }
        });
    }

    private void initView() {
        videoContainer = getView(R.id.rl_video);
        bygsContainer = (LinearLayout) getView(R.id.ll_bygs);
        bygsTabs = (TabLayout) getView(R.id.tab_bygs);
        moreButton = (TextView) getView(R.id.tv_bygs_more);
        recyclerView = (RecyclerView) getView(R.id.rcy_fxby);
        getView(R.id.tv_notice_more).setOnClickListener(this);
        moreButton.setOnClickListener(this);
        playButton = (ImageView) getView(R.id.iv_play);
        playButton.setOnClickListener(this);
        videoCoverView = (ImageView) getView(R.id.iv_video_cover);
        playerControlLayout = (RelativeLayout) getView(R.id.rl_player_control);
        setToolbarTitle("");
        refreshLayout = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        partLayout = (BYPartFourItemLayout) getView(R.id.layout_fxby_bygs);
        partLayout.setTitle("");
        textTopLayout = (FXBYTextTopPartLayout) getView(R.id.layout_fxby_xzby);
        textTopLayout.setKejianText("");
        textTopLayout.setXueshiVisibility(View.GONE);
        gotoFindView = (TextView) getView(R.id.goto_find);
        marqueeView = (MarqueeView) getView(R.id.marqueeView);
        marqueeContainer = (LinearLayout) getView(R.id.ll_marquee);

        // Two columns per row for the example list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BangYangListAdapter(this);
        recyclerView.setAdapter(adapter);

        textTopLayout.selectTab(0);
        AnalyticsReporter.reportPageEnter("");
    }

    private void bindListeners() {
        // A refresh reruns the whole first-page request, and renderMainReply rebuilds the tabs
        // from scratch.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // All three item sources call openItem, which chooses how to convert an item by its
        // runtime type.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BangYangMainReply.ExampleListBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, BangYangMainReply.ExampleListBean.ListBean itemData) {
                openItem(itemData);
            }
        });

        partLayout.setOnItemClickListener(new BYPartFourItemLayout.OnItemClickListener() {
            @Override
            public void onItemClick(BangYangMainReply.ExampleListBean.ListBean itemData) {
                openItem(itemData);
            }
        });
        partLayout.setOnMoreClickListener(new BYPartFourItemLayout.OnMoreClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(FXBYMainActivity.this, BYGSListActivity.class);
                intent.putExtra("channelId", FXBYSkipEunm.BYGS.getKey());
                intent.putExtra("channelName", FXBYSkipEunm.BYGS.getValue());
                startActivity(intent);
            }
        });

        textTopLayout.setOnItemClickListener(new FXBYTextTopPartLayout.OnTextItemClickListener() {
            @Override
            public void onItemClick(int position, FXBYTextTopPartLayout.TextItem itemData) {
                // renderMainReply stores a StudyListBean.ListBeanX as each text item's tag, so
                // openItem takes its third branch for these.
                openItem(itemData.tag);
            }
        });
        textTopLayout.setOnViewMoreClickListener(new FXBYTextTopPartLayout.OnViewMoreClickListener() {
            @Override
            public void onViewMoreClick(int extra) {
                Intent intent = new Intent(FXBYMainActivity.this, FXBYChannelNewsListActivity.class);
                intent.putExtra("channelId", FXBYSkipEunm.XZBY.getKey());
                intent.putExtra("channelName", FXBYSkipEunm.XZBY.getValue());
                // With CLEAR_TOP, if the channel list activity is already in the task, the
                // activities above it are closed and it is brought forward instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        gotoFindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FXBYActivity.class);
                startActivity(intent);
            }
        });
    }

    private void openNewsDetail(Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("city", "");
        intent.putExtra("data", newsBean);
        activity.startActivity(intent);
    }

    /**
     * Parses the raw reply and fills every section of the page from it. The steps run in order
     * inside one try block, so a failure part way through leaves the later sections unchanged.
     */
    private void renderMainReply(String status) {
        try {
            mainReply = GsonUtil.stringToBean(status, BangYangMainReply.class);
            // Tabs are cleared first, so a refresh does not add the channel tabs a second time.
            bygsTabs.removeAllTabs();
            // The listener is registered before the tabs are added, so any selection event fired
            // while tabs are added already reaches it.
            bygsTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position indexes exampleChildList, which works because the tabs are
                    // added below in the same order as that list.
                    adapter.setDatas(mainReply.getExampleList().exampleChildList.get(tab.getPosition()).list);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // A reply without header_video throws here. The catch then skips every section below,
            // and the tabs removed above stay empty.
            videoUrl = mainReply.getHeader_video().getVideo_url();
            ImageLoaderUtils.displayImage(mActivity, ApiConfig.appHostUrl + mainReply.getHeader_video().getImg_url(), videoCoverView);

            playerControlLayout.setVisibility(View.VISIBLE);
            CastPipController.getInstance().setSession(
                    mainReply.getHeader_video().getTitle(),
                    mainReply.getHeader_video().getTitle(),
                    0d, "123123",
                    mainReply.getHeader_video().getVideo_url());

            // The example section is shown only when there is at least one child channel.
            if (null != mainReply.getExampleList() && !mainReply.getExampleList().exampleChildList.isEmpty()) {
                for (BangYangMainReply.ExampleListBean.TypeBean typeBean : mainReply.getExampleList().exampleChildList) {
                    bygsTabs.addTab(bygsTabs.newTab().setText(typeBean.channelName));
                }

                // Loads the first channel's list directly, matching the first tab.
                adapter.setDatas(mainReply.getExampleList().exampleChildList.get(0).list);
                bygsContainer.setVisibility(View.VISIBLE);
            } else {
                bygsContainer.setVisibility(View.GONE);
            }

            if (null != mainReply.getStudyList() && mainReply.getStudyList().getList() != null && !mainReply.getStudyList().getList().isEmpty()) {
                List<FXBYTextTopPartLayout.TextItem> textItems = new ArrayList<>();
                for (BangYangMainReply.StudyListBean.ListBeanX listBeanX : mainReply.getStudyList().getList()) {
                    FXBYTextTopPartLayout.TextItem textItem = new FXBYTextTopPartLayout.TextItem();
                    textItem.title = listBeanX.getTitle();
                    textItem.tag = listBeanX;
                    textItems.add(textItem);
                    // The check runs after each add, so at most maxStudyCount items are shown.
                    // With 10 study items, six are added and the loop stops; with 3, all three are
                    // added.
                    if (textItems.size() >= maxStudyCount) {
                        break;
                    }
                }
                textTopLayout.setKejianDatas(textItems);
                textTopLayout.setVisibility(View.VISIBLE);
                textTopLayout.refreshTab(0);
            } else {
                textTopLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (refreshLayout.z()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Copies the same twelve fields from any of the three reply item types into a NewsBean and
     * opens the detail page. Any other type is ignored without feedback.
     */
    private void openItem(Object tag) {
        if (tag instanceof BangYangMainReply.ExampleListBean.ListBean) {
            BangYangMainReply.ExampleListBean.ListBean listBean = (BangYangMainReply.ExampleListBean.ListBean) tag;
            NewsBean newsBean = new NewsBean();
            newsBean.id = listBean.getId();
            newsBean.link_channel_id = listBean.getLink_channel_id();
            newsBean.appPlay = listBean.getAppPlay();
            newsBean.channel = listBean.getChannel();
            newsBean.channel_id = listBean.getChannel_id();
            newsBean.date_time = listBean.getDate_time();
            newsBean.label = listBean.getLabel();
            newsBean.media_type = listBean.getMedia_type();
            newsBean.operation = listBean.getOperation();
            newsBean.share_url = listBean.getShare_url();
            newsBean.tagshow = listBean.getTagshow();
            newsBean.title = listBean.getTitle();
            openNewsDetail(mActivity, newsBean);
        } else if (tag instanceof BangYangMainReply.BeautyListBean.ListBeanXX) {
            BangYangMainReply.BeautyListBean.ListBeanXX listBeanXX = (BangYangMainReply.BeautyListBean.ListBeanXX) tag;
            NewsBean newsBean = new NewsBean();
            newsBean.id = listBeanXX.getId();
            newsBean.link_channel_id = listBeanXX.getLink_channel_id();
            newsBean.appPlay = listBeanXX.getAppPlay();
            newsBean.channel = listBeanXX.getChannel();
            newsBean.channel_id = listBeanXX.getChannel_id();
            newsBean.date_time = listBeanXX.getDate_time();
            newsBean.label = listBeanXX.getLabel();
            newsBean.media_type = listBeanXX.getMedia_type();
            newsBean.operation = listBeanXX.getOperation();
            newsBean.share_url = listBeanXX.getShare_url();
            newsBean.tagshow = listBeanXX.getTagshow();
            newsBean.title = listBeanXX.getTitle();
            openNewsDetail(mActivity, newsBean);
        } else if (tag instanceof BangYangMainReply.StudyListBean.ListBeanX) {
            BangYangMainReply.StudyListBean.ListBeanX listBeanX = (BangYangMainReply.StudyListBean.ListBeanX) tag;
            NewsBean newsBean = new NewsBean();
            newsBean.id = listBeanX.getId();
            newsBean.link_channel_id = listBeanX.getLink_channel_id();
            newsBean.appPlay = listBeanX.getAppPlay();
            newsBean.channel = listBeanX.getChannel();
            newsBean.channel_id = listBeanX.getChannel_id();
            newsBean.date_time = listBeanX.getDate_time();
            newsBean.label = listBeanX.getLabel();
            newsBean.media_type = listBeanX.getMedia_type();
            newsBean.operation = listBeanX.getOperation();
            newsBean.share_url = listBeanX.getShare_url();
            newsBean.tagshow = listBeanX.getTagshow();
            newsBean.title = listBeanX.getTitle();
            openNewsDetail(mActivity, newsBean);
        }
    }

    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
        videoPlayer.s0();
        AnalyticsReporter.reportModuleVisitById(this, "", "");
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_fxby_main);
    }

    @Override
    protected ZPlayer createPlayer() {
        // Also the only place where initView, bindListeners and initData run, so the views, the
        // listeners and the first request depend on this method being called.
        ZPlayer mPlayer = (ZPlayer) getView(R.id.view_player);
        //关闭悬浮视频
        PipManager.getInstance().hide();
        PipManager.getInstance().release();
        // Height is screen width × 400 / 670 in integer arithmetic; for example, a 1080 px width
        // gives 432000 / 670 = 644 px.
        mPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        mPlayer.G0(true)
                .P0(false)
                .O0(false)
                .N0(true)
                .Q0(false)
                .H0(new ZPlayer.n_2() {
                    @Override
                    public void a(boolean isFullScreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        // The callback's boolean, named isFullScreen, picks the layout. In full
                        // screen, the find link and all padding are removed. Otherwise the link
                        // returns, the refresh layout gets 48 dp of bottom padding, and the video
                        // container gets 8 dp on its top and sides.
                        if (isFullScreen) {
                            gotoFindView.setVisibility(View.GONE);
                            refreshLayout.setPadding(0, 0, 0, 0);
                            videoContainer.setPadding(0, 0, 0, 0);
                        } else {
                            gotoFindView.setVisibility(View.VISIBLE);
                            refreshLayout.setPadding(0,0,0, DisplayUtil.dip2px(mActivity, 48.0F));
                            int padding = DisplayUtil.dip2px(mActivity, 8.0F);
                            videoContainer.setPadding(padding, padding, padding,0);
                        }
                    }
                })
                .M0("fitParent")
                .I0(this);

        // Views must be looked up before listeners are bound and before the request starts,
        // because the callbacks of both use these view fields.
        initView();
        bindListeners();
        initData();

        return mPlayer;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            // Playback starts only when the player exists and a reply has supplied a non-empty
            // video address.
            if (videoPlayer != null && !TextUtils.isEmpty(videoUrl)) {
                if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
                    videoPlayer.A0(videoUrl, 0);
                } else {
                    videoPlayer.A0("" + videoUrl, 0);
                }

                // The control layout, made visible by renderMainReply, is hidden once playback is
                // requested.
                playerControlLayout.setVisibility(View.GONE);

                // Sets RESULT_OK as this activity's result for any caller that started it for a
                // result.
                mActivity.setResult(RESULT_OK);
            }
        } else if (id == R.id.tv_bygs_more) {
            Intent intent = new Intent(this, BYGSListActivity.class);
            intent.putExtra("channelId", FXBYSkipEunm.BYGS.getKey());
            intent.putExtra("channelName", FXBYSkipEunm.BYGS.getValue());
            startActivity(intent);
        } else if (id == R.id.tv_notice_more) {
            // Acts only after a reply has been parsed and it names an announcement channel.
            // Otherwise the click does nothing.
            if (null != mainReply) {
                if (null != mainReply.announcementList && !TextUtils.isEmpty(mainReply.announcementList.channelId)) {
                    Intent intent = new Intent(this, FXBYChannelNewsListActivity.class);
                    intent.putExtra("channelId", mainReply.announcementList.channelId);
                    intent.putExtra("channelName", mainReply.announcementList.channelName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
