/*
 * Builds a screen with a header video, a tabbed two-column grid of example items, a capped list of
 * study items, and links to list and detail screens. initPlayer sizes and configures the player,
 * then calls initView, initListener and initData in that order. initData requests the main page,
 * and setResultData parses the reply into the shared reply field and fills each section from it.
 * The tab listener and the notice-more click read reply later, so they act on the latest
 * successful load. Item clicks from every section go through skipToDetail, which copies the item
 * into a NewsBean and opens the news detail screen.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.common.widget.BYPartFourItemLayout;
import com.pelvolin.lighthouse.common.widget.FXBYTextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.MarqueeView;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.BYGSFirstAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.BYHttpUrl;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.entity.FXBYSkipEunm;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现榜样  首页面
 */

public class FXBYMainActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {
    private int mZmsjMax = 4;
    // 学做榜样展示几条
    private int mXzbyMax = 6;

    private TabLayout tabBygs;
    private ImageView ivVideoCover;
    private RelativeLayout rlPlayControl;
    private ImageView ivPlay;
    private LinearLayout llBygs;
    private TextView tvBxgsMore;

    /**
     * Neither value changes in the shown code, so the first load and every pull-to-refresh request
     * page 1 with 20 items.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Null until the first successful parse, then replaced on each refresh; the tab listener and
     * the notice-more click read it after the load finishes.
     */
    private BangYangMainReply reply;

    private ZSwipeRefreshLayout mZSwipeRefreshLayout;

    // 模块四 榜样故事
    private BYPartFourItemLayout mBYGS;
    // 模块五 学做榜样
    private FXBYTextTopPartLayout mXZBY;
    private RecyclerView rcyFxby;
    private BYGSFirstAdapter fxbyAdapter;

    /**
     * Set only when a reply carries a header video and never cleared, so a later reply without one
     * leaves the earlier URL in place.
     */
    private String videoUrl;
    private TextView gotoFind;
    private View rl_video;
    private LinearLayout ll_marquee;
    private MarqueeView marqueeView;

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_fxby_main;
    }

    /**
     * Any floating picture-in-picture window is stopped and reset before this player is
     * configured. The view setup, listeners and request run here, after the player exists, and
     * each step depends on the one before it.
     */
    @Override
    protected ZPlayer initPlayer() {
        ZPlayer player = getView(R.id.view_player);
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
        // Fixes the player height to a 670:400 width ratio using integer math; on a 1080 px wide
        // screen the height is 1080 * 400 / 670 = 644 px.
        player.getLayoutParams().height = (ScreenUtil.getScreenWidth(mActivity) * 400 / 670);

        player.setNetChangeListener(true)
                .setShowTopControl(false)
                .setShowCenterfullTP(false)
                .setShowCenterControl(true)
                .setSupportGesture(false)
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean fullScreen) {
                        // Cleared on every switch, whether entering or leaving full screen.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        // Full screen hides the entry button and drops the padding so the video
                        // can fill the screen. Leaving full screen restores 48 dp bottom padding
                        // on the refresh layout and 8 dp on every side of the video container
                        // except the bottom.
                        if (fullScreen) {
                            gotoFind.setVisibility(View.GONE);
                            mZSwipeRefreshLayout.setPadding(0, 0, 0, 0);
                            rl_video.setPadding(0, 0, 0, 0);
                        } else {
                            gotoFind.setVisibility(View.VISIBLE);
                            mZSwipeRefreshLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(mActivity, 48));
                            int pad = DisplayUtil.dip2px(mActivity, 8);
                            rl_video.setPadding(pad, pad, pad, 0);
                        }

                    }
                })
                .setScaleType("fitParent")
                .setOnNetChangeListener(this);

        // initListener attaches listeners to fxbyAdapter and the section layouts that initView
        // creates or looks up, so the order must stay. initData comes last because its callback
        // uses the refresh layout.
        initView();
        initListener();
        initData();
        return player;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity class to the base class's picture-in-picture manager field.
        dtPIPManager.setActClass(FXBYMainActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sends the site key and the fixed page values as query parameters. The same request runs on
     * first load and on every pull-to-refresh.
     */
    private void initData() {
        Map<String, String> param = new HashMap<>();
        param.put("siteId", FXBYSkipEunm.FXBY.getKey());
        param.put("page", page + "");
        param.put("pageSize", pageSize + "");
        ZHttp.get(BYHttpUrl.BANGYANG_MAIN_PAGE, param, new ZStringResponse() {

            @Override
            public void onError(int httpCode, Call call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, final String resObj) {
                // The raw response string is handed over unparsed; parsing and any parse failure
                // are handled in setResultData.
                setResultData(resObj);
            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner once the request finishes, so a refresh does
                // not keep spinning.
                super.onFinished();
                if (mZSwipeRefreshLayout.isRefreshing()) {
                    mZSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Parses the reply and fills every section. Any exception, such as unparsable JSON, skips all
     * steps after the failing one and only stops the spinner.
     */
    private void setResultData(String resObj) {
        try {
            reply = GsonUtil.stringToBean(resObj, BangYangMainReply.class);
            // Old tabs are removed first so that a refresh rebuilds the tab row instead of
            // appending a second set.
            tabBygs.removeAllTabs();
            tabBygs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // A tab's position is used as an index into exampleChildList. This only works
                    // because the tabs below are added in list order, one per entry.
                    fxbyAdapter.setDatas(reply.getExampleList().exampleChildList.get(position).list);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // A null header video skips only the video setup; the sections below are still filled.
            if (reply.getHeader_video() != null) {
                // Stored for the play button, which builds the final address from it when tapped.
                videoUrl = reply.getHeader_video().getVideo_url();
                ImageLoaderUtils.displayImage(mActivity, BYHttpUrl.BASE_IMG_URL + reply.getHeader_video().getImg_url(), ivVideoCover);
                // Shows the cover and play control; tapping play hides them again.
                rlPlayControl.setVisibility(View.VISIBLE);

                //设置点播子界面悬浮窗数据
                DtPIPManager.getInstance().setDataPictureTP(reply.getHeader_video().getTitle(), reply.getHeader_video().getTitle(),  0.0, "123123", reply.getHeader_video().getVideo_url());
            }

            //初始化板块二 榜样公示
            if (reply.getExampleList() != null && reply.getExampleList().exampleChildList != null && !reply.getExampleList().exampleChildList.isEmpty()) {
                // One tab per category, in list order, so that tab positions match list indexes.
                for (BangYangMainReply.ExampleListBean.TypeBean bean : reply.getExampleList().exampleChildList) {
                    tabBygs.addTab(tabBygs.newTab().setText(bean.channelName));
                }

                //默认加载第一个分类的数据
                List<BangYangMainReply.ExampleListBean.ListBean> defaultData = reply.getExampleList().exampleChildList.get(0).list;
                // Fills the grid with the first category, whose index is 0, so the grid is not
                // empty before the user picks a tab.
                fxbyAdapter.setDatas(defaultData);

                // The section is shown only when there is at least one category; a null or empty
                // list hides it.
                llBygs.setVisibility(View.VISIBLE);
            } else {
                llBygs.setVisibility(View.GONE);
            }

            //初始化板块五 学做榜样
            if (reply.getStudyList() != null && reply.getStudyList().getList() != null && !reply.getStudyList().getList().isEmpty()) {
                // The server list is copied into display entries, and each keeps its source bean
                // in extObj so a click can route it back to skipToDetail.
                List<FXBYTextTopPartLayout.TextTopPartEntity> temp = new ArrayList<>();

                List<BangYangMainReply.StudyListBean.ListBeanX> list = reply.getStudyList().getList();
                for (BangYangMainReply.StudyListBean.ListBeanX listBeanX : list) {
                    FXBYTextTopPartLayout.TextTopPartEntity tp = new FXBYTextTopPartLayout.TextTopPartEntity();
                    tp.title = listBeanX.getTitle();  // 标题
                    tp.extObj = listBeanX;  // 待用

                    temp.add(tp);

                    // Stops once mXzbyMax entries are collected; with 9 study items only the first
                    // 6 are shown, and with 3 all 3 are shown.
                    if (temp.size() >= mXzbyMax)
                        break;
                }

                // 设置数据
                mXZBY.setKejianDatas(temp);
                // Shown only after the data is set, and a null or empty study list hides the
                // section instead.
                mXZBY.setVisibility(View.VISIBLE);
                // 切换到第一页
                mXZBY.switchPage(0);

            } else {
                // Hides the section so stale entries from an earlier load are not left on screen.
                mXZBY.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Stops the spinner when parsing or filling fails partway. Any section filled before
            // the failure keeps its new content.
            if (mZSwipeRefreshLayout.isRefreshing()) {
                mZSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Looks up the views, creates the grid adapter and sets the fixed section titles. It also
     * starts module browse tracking, which onDestroyHook ends.
     */
    private void initView() {
        rl_video = getView(R.id.rl_video);

        llBygs = getView(R.id.ll_bygs);
        tabBygs = getView(R.id.tab_bygs);
        tvBxgsMore = getView(R.id.tv_bygs_more);
        rcyFxby = getView(R.id.rcy_fxby);

        // Handled in onClick, which opens the announcement channel once a reply has loaded.
        getView(R.id.tv_notice_more).setOnClickListener(this);

        tvBxgsMore.setOnClickListener(this);

        ivPlay = getView(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        ivVideoCover = getView(R.id.iv_video_cover);
        rlPlayControl = getView(R.id.rl_player_control);

        // 设置toolbar标题
        setToolbarTitle("发现榜样");

        mZSwipeRefreshLayout = getView(R.id.zswiperefresh);

        mBYGS = getView(R.id.layout_fxby_bygs);
        mBYGS.setTitle("榜样故事");

        mXZBY = getView(R.id.layout_fxby_xzby);
        mXZBY.setKejianText("学做榜样");
        mXZBY.setXueshiVisibility(View.GONE);

        gotoFind = getView(R.id.goto_find);

        marqueeView = getView(R.id.marqueeView);
        ll_marquee = getView(R.id.ll_marquee);

        // 初始化RecyclereView
        GridLayoutManager m = new GridLayoutManager(this, 2);
        // Two columns, scrolling vertically, for the example items.
        m.setOrientation(GridLayoutManager.VERTICAL);
        rcyFxby.setLayoutManager(m);

        // 初始化适配器
        fxbyAdapter = new BYGSFirstAdapter(this);
        // The adapter starts empty; setResultData and the tab listener swap its data.
        rcyFxby.setAdapter(fxbyAdapter);

        mXZBY.showLine(0);

        // 执行模块浏览开始
        UmengAnalyzeMrg.analyzeModuleBrowseStart("fxby");
    }

    /**
     * Must run after initView, since it attaches listeners to fxbyAdapter, mBYGS, mXZBY and
     * gotoFind.
     */
    private void initListener() {
        mZSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same page-1 request and rebuilds every section from the
                // new reply.
                initData();
            }
        });
        // 发现榜样点击事件
        fxbyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BangYangMainReply.ExampleListBean.ListBean>() {
            @Override
            public void onItemClick(View covertView, int position, BangYangMainReply.ExampleListBean.ListBean data) {
                // Grid items are ExampleListBean.ListBean, which skipToDetail matches in its first
                // branch.
                skipToDetail(data);
            }
        });
        // 模块四点击事件
        mBYGS.setOnItemClickListener(new BYPartFourItemLayout.OnItemClickListener() {
            @Override
            public void onItemClick(BangYangMainReply.ExampleListBean.ListBean bean) {
                skipToDetail(bean);
            }

        });
        mBYGS.setOnMoreClickListener(new BYPartFourItemLayout.onMoreClickListener() {
            @Override
            public void onClick() {
                // Opens the same story list with the same extras as the tv_bygs_more button in
                // onClick.
                Intent intent = new Intent(FXBYMainActivity.this, BYGSListActivity.class);
                intent.putExtra("channelId", FXBYSkipEunm.BYGS.getKey());
                intent.putExtra("channelName", FXBYSkipEunm.BYGS.getValue());
                startActivity(intent);
            }
        });

        // 模块五点击事件
        mXZBY.setOnItemClickListener(new FXBYTextTopPartLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int page, FXBYTextTopPartLayout.TextTopPartEntity entity) {
                // extObj holds the StudyListBean.ListBeanX stored in setResultData, so the study
                // branch of skipToDetail handles it.
                skipToDetail(entity.extObj);
            }
        });
        mXZBY.setOnViewMoreClickListener(new FXBYTextTopPartLayout.OnViewMoreClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(FXBYMainActivity.this, FXBYChannelNewsListActivity.class);
                intent.putExtra("channelId", FXBYSkipEunm.XZBY.getKey());
                intent.putExtra("channelName", FXBYSkipEunm.XZBY.getValue());

                // With CLEAR_TOP, if the list screen is already in the task, the activities above
                // it are closed rather than a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        gotoFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发现榜样入口
                Intent intent = new Intent(mActivity, FXBYActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Converts one of three item types into a NewsBean with the same twelve fields and opens the
     * detail screen. A null or any other type matches no branch, so nothing happens.
     */
    private void skipToDetail(Object extObj) {
        if (extObj instanceof BangYangMainReply.ExampleListBean.ListBean) {
            BangYangMainReply.ExampleListBean.ListBean listBeanX = (BangYangMainReply.ExampleListBean.ListBean) extObj;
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
            newsSkitDetail(mActivity, newsBean);
        } else if (extObj instanceof BangYangMainReply.BeautyListBean.ListBeanXX) {
            BangYangMainReply.BeautyListBean.ListBeanXX listBeanX = (BangYangMainReply.BeautyListBean.ListBeanXX) extObj;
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
            newsSkitDetail(mActivity, newsBean);
        } else if (extObj instanceof BangYangMainReply.StudyListBean.ListBeanX) {
            BangYangMainReply.StudyListBean.ListBeanX listBeanX = (BangYangMainReply.StudyListBean.ListBeanX) extObj;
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
            newsSkitDetail(mActivity, newsBean);
        }
    }

    /**
     * Opens NewsDetailActivity with the fixed "fxby" tag under "city" and the bean under "data".
     */
    private void newsSkitDetail(Activity activity, NewsBean bean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("city", "fxby");
        intent.putExtra("data", bean);
        activity.startActivity(intent);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The player's network-change callbacks are accepted but do nothing on this screen.
     */
    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onNoAvailable() {

    }

    @Override
    public void onClick(View v) {
        // A single click handler for the play button and both more links, chosen by view id.
        int i = v.getId();
        if (i == R.id.iv_play) {
            // Does nothing until a header video has been loaded or if the player is missing.
            if (player == null || TextUtils.isEmpty(videoUrl)) {
                return;
            }
            // 相对地址需拼接视频服务器前缀
            if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
                // Absolute addresses are played as they are, and a relative one such as "a/b.mp4"
                // gets the fixed server prefix; both start at position 0.
                player.play(videoUrl, 0);
            } else {
                player.play("http://v.video-host.example/dyjy/video/" + videoUrl, 0);
            }
            // Hides the cover and play control so the video is visible once playback starts.
            rlPlayControl.setVisibility(View.GONE);
            // Reports RESULT_OK to the activity that opened this screen once a video has been
            // played.
            mActivity.setResult(Activity.RESULT_OK);
        } else if (i == R.id.tv_bygs_more) {
            Intent intent = new Intent(this, BYGSListActivity.class);
            intent.putExtra("channelId", FXBYSkipEunm.BYGS.getKey());
            intent.putExtra("channelName", FXBYSkipEunm.BYGS.getValue());
            startActivity(intent);
        } else if (i == R.id.tv_notice_more) {
            // Before the first successful load, or when the reply has no announcement channel id,
            // the tap is ignored.
            if (reply == null || reply.announcementList == null || TextUtils.isEmpty(reply.announcementList.channelId)) return;
            Intent intent = new Intent(this, FXBYChannelNewsListActivity.class);
            intent.putExtra("channelId", reply.announcementList.channelId);
            intent.putExtra("channelName", reply.announcementList.channelName);

            // Brings an existing instance of the list screen forward, closing the screens above
            // it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Resumes playback state when the screen returns, if the player exists.
            player.onResume();
        }
    }


    @Override
    protected void onDestroyHook() {
        super.onDestroyHook();
        // Releases the player, then ends the module browse tracking that initView started.
        player.onDestroy();
        // 执行模块浏览结束
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "发现榜样", "fxby");
    }
}
