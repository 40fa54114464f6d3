/*
 * Builds the 发现榜样 screen: a header video above three content sections (榜样故事, 最美瞬间, 学做榜样).
 * initPlayer sizes and configures the player, then looks up the views, attaches listeners and
 * requests the topic list. showMainData parses the reply JSON, stores the header video URL and
 * fills or hides each section. A later tap on the play button reads that stored URL. Item taps
 * reach openItemDetail, which copies the clicked bean into a NewsBean and opens
 * NewsDetailActivity, while the lifecycle overrides forward to the player whenever it is non-null.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity2;
import com.pelvolin.lighthouse.common.widget.BYPartFourItemLayout;
import com.pelvolin.lighthouse.common.widget.FXBYTextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.NewsPartFourItemLayout;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.pelvolin.lighthouse.master.amodule.bangyang.http.entity.FXBYSkipEunm;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;
import com.zplayer.library.ZPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：发现榜样
 */
public class FXBYMainActivity extends BaseActivity2 implements View.OnClickListener, ZPlayer.e {

    /**
     * Package-private; the catch block in showMainData uses it to end a running refresh when
     * parsing or binding fails.
     */
    ZSwipeRefreshLayout swipeRefreshLayout;

    private ImageView videoCoverView;

    private ImageView playButton;

    private RelativeLayout playerControlLayout;

    private FXBYTextTopPartLayout textTopPartLayout;

    private NewsPartFourItemLayout newsPartLayout;

    private BYPartFourItemLayout byPartLayout;

    /**
     * Filled only by showMainData from the header video. Until then it is null, so
     * TextUtils.isEmpty makes a tap on play do nothing.
     */
    private String videoUrl;

    TextView gotoFindView;

    /**
     * Caps the 最美瞬间 section at 4 items; the 榜样故事 list is shown uncapped.
     */
    private int beautyLimit = 4;

    /**
     * Caps the 学做榜样 section at 6 items.
     */
    private int studyLimit = 6;

    /**
     * Sent as the "page" query value, so the request carries "1" and "20".
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fxby_main;
    }

    /**
     * Must run before bindListeners, since the listeners are attached to the fields assigned here
     * and would hit null otherwise.
     */
    private void initViews() {
        playButton = findView(R.id.iv_play);
        playButton.setOnClickListener(this);
        videoCoverView = findView(R.id.iv_video_cover);
        playerControlLayout = findView(R.id.rl_player_control);

        setTitle("发现榜样");

        swipeRefreshLayout = findView(R.id.zswiperefresh);
        byPartLayout = findView(R.id.layout_fxby_bygs);
        byPartLayout.setTitle("榜样故事");
        newsPartLayout = findView(R.id.layout_fxby_zmsj);
        newsPartLayout.setTitle("最美瞬间");
        textTopPartLayout = findView(R.id.layout_fxby_xzby);
        textTopPartLayout.setKejianText("学做榜样");
        textTopPartLayout.setXueshiVisibility(View.GONE);
        gotoFindView = findView(R.id.goto_find);
    }

    @Override
    protected ZPlayer initPlayer() {
        ZPlayer videoPlayer = findView(R.id.view_player);
        // Keeps a 670:400 aspect ratio. On a 1080 px wide screen, 1080 * 400 = 432000, and 432000
        // / 670 gives 644 px after integer division. Multiplying first avoids losing precision
        // early.
        videoPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) * 400 / 670;
        videoPlayer.b(true)
                .d(false)
                .c(true)
                .e(false)
                .a(new VideoPlayerCallback(this))
                .c("fitParent")
                .a(this);

        // Order matters: views first, then listeners on those views, then the network load whose
        // reply fills them.
        initViews();
        bindListeners();
        loadTopics();
        return videoPlayer;
    }

    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        byPartLayout.setOnItemClickListener(new ExampleItemClickListener(this));
        byPartLayout.setOnMoreClickListener(new ExampleMoreClickListener(this));
        newsPartLayout.setOnItemClickListener(new BeautyItemClickListener(this));
        newsPartLayout.setOnMoreClickListener(new BeautyMoreClickListener(this));
        textTopPartLayout.setOnItemClickListener(new StudyItemClickListener(this));
        textTopPartLayout.setOnViewMoreClickListener(new StudyMoreClickListener(this));
        gotoFindView.setOnClickListener(new GotoFindClickListener(this));
    }

    /**
     * Package-private and final, so other classes in this package can trigger a reload.
     */
    final void loadTopics() {
        Map<String, String> rp = new HashMap<>();
        rp.put("siteId", FXBYSkipEunm.FXBY.getKey());
        rp.put("page", "" + pageIndex);
        rp.put("pageSize", "" + pageSize);
        // The reply is handed to a TopicsListCallback that holds this activity.
        RequestCanceller.request("https://app.portal.example/app/topicsList.jspx", rp, new TopicsListCallback(this));
    }

    /**
     * Any exception, whether from Gson, a null header video or a section bean, is caught. The only
     * recovery is ending the refresh indicator, so sections bound before the failure stay as they
     * are.
     */
    final void showMainData(String json) {
        try {
            BangYangMainReply bangYangMainReply = GsonUtil.stringToBean(json, BangYangMainReply.class);
            videoUrl = bangYangMainReply.getHeader_video().getVideo_url();
            // The reply's img_url is appended directly to the host string, so it is treated as a
            // server path.
            ImageLoaderUtils.displayImage(activity, "https://app.portal.example" + bangYangMainReply.getHeader_video().getImg_url(), videoCoverView);
            // Reveals the play control only after a reply has supplied the cover and videoUrl.
            playerControlLayout.setVisibility(View.VISIBLE);

            // ================== 榜样故事 ================
            if (bangYangMainReply.getExampleList() == null || bangYangMainReply.getExampleList().getList() == null || bangYangMainReply.getExampleList().getList().isEmpty()) {
                byPartLayout.setVisibility(View.GONE);
            } else {
                List<BYPartFourItemLayout.ImageTitleItem> imageTitleItems = new ArrayList<>();
                for (BangYangMainReply.ExampleListBean.ListBean listBean : bangYangMainReply.getExampleList().getList()) {
                    BYPartFourItemLayout.ImageTitleItem imageTitleItem = new BYPartFourItemLayout.ImageTitleItem();
                    imageTitleItem.imageUrl = listBean.getImg_url();
                    imageTitleItem.title = listBean.getTitle();
                    // The tag keeps the source bean so openItemDetail can pick the branch from its
                    // runtime type.
                    imageTitleItem.tag = listBean;
                    imageTitleItems.add(imageTitleItem);
                }
                // Every example item is passed on; no limit applies here.
                byPartLayout.setContentList(imageTitleItems);
                byPartLayout.setVisibility(View.VISIBLE);
            }

            // ================== 最美瞬间 ================
            if (bangYangMainReply.getBeautyList() == null || bangYangMainReply.getBeautyList().getList().isEmpty()) {
                newsPartLayout.setVisibility(View.GONE);
            } else {
                List<NewsPartFourItemLayout.ContentItem> contentItems = new ArrayList<>();
                for (BangYangMainReply.BeautyListBean.ListBeanXX listBean : bangYangMainReply.getBeautyList().getList()) {
                    NewsPartFourItemLayout.ContentItem contentItem = new NewsPartFourItemLayout.ContentItem();
                    contentItem.imageUrl = listBean.getImg_url();
                    contentItem.title = listBean.getTitle();
                    // The publish date is shown as the subtitle.
                    contentItem.subtitle = listBean.getDate_time();
                    contentItem.tag = listBean;
                    contentItems.add(contentItem);
                    // The check comes after the add. With 7 beauty items, the loop adds 4 and then
                    // breaks.
                    if (contentItems.size() >= beautyLimit) {
                        break;
                    }
                }
                newsPartLayout.setContentList2(contentItems);
                newsPartLayout.setVisibility(View.VISIBLE);
            }

            // ================= 学做榜样 ==================
            if (bangYangMainReply.getStudyList() == null || bangYangMainReply.getStudyList().getList() == null || bangYangMainReply.getStudyList().getList().isEmpty()) {
                textTopPartLayout.setVisibility(View.GONE);
            } else {
                List<FXBYTextTopPartLayout.TextTopItem> kejianData = new ArrayList<>();
                for (BangYangMainReply.StudyListBean.ListBeanX listBean : bangYangMainReply.getStudyList().getList()) {
                    FXBYTextTopPartLayout.TextTopItem topItem = new FXBYTextTopPartLayout.TextTopItem();
                    topItem.title = listBean.getTitle();
                    topItem.tag = listBean;
                    kejianData.add(topItem);
                    if (kejianData.size() >= studyLimit) {
                        break;
                    }
                }
                textTopPartLayout.setKejianDatas(kejianData);
                textTopPartLayout.setVisibility(View.VISIBLE);
                // Selects the first tab after the data is set.
                textTopPartLayout.selectTab(0);
            }
        } catch (Exception e) {
            // Ends the refresh only when swipeRefreshLayout.b() returns true.
            if (swipeRefreshLayout.b()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the play button is handled; other view ids fall through silently.
        switch (v.getId()) {
            case R.id.iv_play:
                if (videoPlayer != null) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
                            videoPlayer.a(videoUrl, 0);
                        } else {
                            videoPlayer.a("http://v.portal.example/dyjy/video/" + videoUrl, 0);
                        }

                        // Hides the cover and controls once playback is requested, and reports
                        // RESULT_OK to the caller.
                        playerControlLayout.setVisibility(View.GONE);
                        activity.setResult(Activity.RESULT_OK);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down.
        if (videoPlayer != null) {
            videoPlayer.c();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            // Notifies the player before the base pause runs.
            videoPlayer.d();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the base resume runs first, then the player is notified.
        if (videoPlayer != null) {
            videoPlayer.e();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Notifies the player before the base stop runs.
        if (videoPlayer != null) {
            videoPlayer.i();
        }
        super.onStop();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * These empty overrides satisfy the implemented interfaces; no action is taken for them.
     */
    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    /**
     * Lets the item click listeners open the detail page of a clicked item.
     */
    static void showItemDetail(FXBYMainActivity activity, Object item) {
        // Static entry point that delegates to the private openItemDetail of the given activity.
        activity.openItemDetail(item);
    }

    /**
     * Dispatches on the runtime type of the item tag. Each of the three bean types copies the same
     * twelve fields into a NewsBean. Any other object, including null, matches no branch and is
     * ignored.
     */
    private void openItemDetail(Object item) {
        if (item instanceof BangYangMainReply.ExampleListBean.ListBean) {
            BangYangMainReply.ExampleListBean.ListBean listBean = (BangYangMainReply.ExampleListBean.ListBean) item;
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
            startNewsDetail(activity, newsBean);
        } else if (item instanceof BangYangMainReply.BeautyListBean.ListBeanXX) {
            BangYangMainReply.BeautyListBean.ListBeanXX listBean = (BangYangMainReply.BeautyListBean.ListBeanXX) item;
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
            startNewsDetail(activity, newsBean);
        } else if (item instanceof BangYangMainReply.StudyListBean.ListBeanX) {
            BangYangMainReply.StudyListBean.ListBeanX listBean = (BangYangMainReply.StudyListBean.ListBeanX) item;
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
            startNewsDetail(activity, newsBean);
        }
    }

    private void startNewsDetail(Activity act, NewsBean bean) {
        // Every detail page opened from this screen carries "city" = "fxby" plus the bean under
        // "data". NewsBean must be Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(act, NewsDetailActivity.class);
        intent.putExtra("city", "fxby");
        intent.putExtra("data", bean);
        act.startActivity(intent);
    }
}
