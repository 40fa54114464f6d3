/*
 * Plays one video whose id arrives under "data". An optional "city" extra switches the detail,
 * image, share and media URLs to a regional host. createPlayer binds the views and sizes and
 * configures the ZPlayer; onCreate checks the id and calls loadDetail, whose reply flows into
 * showDetail. showDetail fills the header, the collect state, the cover and the recommendation
 * list. The loaded detail field is the shared state the click handlers rely on: collecting,
 * sharing and playing do nothing until it is set. Tapping a recommendation opens another instance
 * of this screen.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.VideoDetailReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;
import com.zplayer.library.ZPlayer;

import app.listing.NewsListAdapter;
import app.analytics.AnalyticsReporter;
import api.ApiUrls;
import bus.EventDispatcher;
import com.pelvolin.frame.http.response.ZResponse;
import pip2.CastPipController;
import app.content.NewsHistoryManager;
import html.HtmlParser;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.util.GridPosition;
import app.model3.IntPair;
import pip.PipManager;
import reader.ReaderUrls;
import app.launch.ShareHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

/**
 * 视频播放页
 */
public class VideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.p_2 {

    private TextView  titleView;
    private TextView  playCountView;
    private TextView  originView;
    private TextView  collectButton;
    private ImageView coverImage;
    private ImageView playButton;

    private RelativeLayout bottomLayout;
    private RelativeLayout controlLayout;        //播放视频前,控制视频播放区域的布局,视频播放后就会消失

    private ZRecyclerView   recommendList;    //推荐视频列表
    private NewsListAdapter recommendAdapter;

    private String videoId;
    private String city;
    /**
     * Null until the detail request succeeds; each action that needs the video's data checks it
     * first.
     */
    private VideoDetailReply detail;

    private GridPosition playerLayoutParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("视频详情");
        // Without a bundle, videoId stays null and the null check below closes the screen.
        if (mBundle != null) {
            videoId = mBundle.getString("data");
            // A missing "city" extra leaves city null, which selects the default hosts in every
            // URL choice below.
            city = getIntent().getStringExtra("city");
        }
        if (videoId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        floatWindowManager.setActivityClass(VideoPlayActivity.class);
        loadDetail();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected ZPlayer createPlayer() {

        // Binds every view that showDetail and onClick later use, so these fields must be set
        // before the detail reply arrives.
        collectButton = (TextView) getView(R.id.iv_collect);
        collectButton.setOnClickListener(this);
        bottomLayout = (RelativeLayout) getView(R.id.ll_bottom);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        LinearLayout headListView  =  (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_videoplay_headview, null);
        titleView = (TextView) headListView.findViewById(R.id.tv_title);
        playCountView = (TextView) headListView.findViewById(R.id.tv_play_count);
        originView = (TextView) headListView.findViewById(R.id.tv_origin);
        headListView.findViewById(R.id.tv_play_share).setOnClickListener(this);
        recommendList = (ZRecyclerView) getView(R.id.recyclerview_recommend);
        recommendList.J(false);
        recommendList.K(false);
        recommendList.p(headListView);

        playButton = (ImageView) getView(R.id.iv_play);
        playButton.setOnClickListener(this);
        coverImage = (ImageView) getView(R.id.iv_video_cover);
        controlLayout = (RelativeLayout) getView(R.id.rl_player_control);

        ZPlayer player = (ZPlayer) getView(R.id.view_player);

        PipManager.getInstance().hide();
        PipManager.getInstance().release();

        ViewGroup.LayoutParams lp = player.getLayoutParams();
        // Player height keeps a 670:400 ratio to the screen width, e.g. 1080 * 400 / 670 = 644 px
        // on a 1080 px wide screen.
        lp.height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        player.G0(true).P0(false).O0(false).N0(true).Q0(false).H0(new ZPlayer.n_2() {
            @Override
            public void a(boolean isfullscreen) {
                // Each fullscreen change clears the allow-lock-while-screen-on window flag before
                // it toggles the surrounding layout.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                //视频全屏隐藏播放器外区域
                if (isfullscreen) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        })
                //设置视频view适应播放
                .M0("fitParent").I0(this);


        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        int videoItemHeight = player.getLayoutParams().height;
        // The stored size is the player height plus the status bar, at full width, e.g. 644 + 63 =
        // 707 px.
        playerLayoutParams = new GridPosition(videoItemHeight + statusBarHeight, ViewGroup.LayoutParams.MATCH_PARENT);

        return player;
    }

    private void showDetail(VideoDetailReply result) {
        detail = result;
        //解析视频播放地址
        try {
            // When the reply carries HTML text, the src of its source element replaces media_path;
            // a parse failure is swallowed and the server's media_path is kept.
            if (!StringUtils.isEmpty(result.txt)) {
                result.media_path = HtmlParser.parse(result.txt).select("source").attr("src");
            }
        } catch (Exception ignored) {
        }

        // detail is the same object as result, so this check only skips the display for a null
        // reply.
        if (detail != null) {
            titleView.setText(result.title);
            playCountView.setText(result.play_count + "次播放");
            originView.setText("来源：" + result.orgin);

            //设置收藏标识
            if ("1".equals(result.is_collect)) {
                collectButton.setSelected(true);
            } else {
                collectButton.setSelected(false);
            }

            //显示播放器控制区域和视频预览图
            controlLayout.setVisibility(View.VISIBLE);
            //视频的预览图,图片访问地址
            if ("zaozhuang".equals(city)) {
                ImageLoaderUtils.displayImage(mActivity, "http://zz.portal.example" + result.img_url, coverImage);
            } else {
                ImageLoaderUtils.displayImage(mActivity, ApiUrls.RESOURCE_HOST + result.img_url, coverImage);
            }

            //刷新推荐列表
            refreshRecommend();

            //上报视频浏览
            AnalyticsReporter.reportVideoBrowse(this, result.title, videoId);

        }

    }

    private void loadDetail() {
        String url;
        // Both branches pass the id as a query parameter; only the base URL differs by city.
        if ("zaozhuang".equals(city)) {
            url = "http://zz.portal.example/app/videodetailpage.jspx?id=" + videoId;
        } else {
            url = ApiUrls.VIDEO_DETAIL_URL + "?id=" + videoId;
        }
        //获取视频详情
        HttpHeaderUtil.get(url, new ZResponse<VideoDetailReply>(VideoDetailReply.class, mActivity) {
            @Override
            public void onSuccess(Response call, VideoDetailReply result) {
                //记录浏览历史
                NewsHistoryManager.saveVideoHistory(result);
                // History is saved before display, and showDetail runs only on success, so a
                // failed request leaves detail null and the screen without data.
                showDetail(result);
            }
        });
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

    public void toggleCollect() {
        if (detail != null) {
            int operate;
            // operate is chosen from the button's selected state: 0 when the video currently shows
            // as collected, 1 when it does not.
            if (collectButton.isSelected()) {
                operate = 0;
            } else {
                operate = 1;
            }
            // The request sends detail.id, not videoId, together with a fixed client id.
            String url = ReaderUrls.addColBookV2Url + "?id=" + detail.id + "&operate=" + operate + "&clientId=MIRCO_VIDEO";
            HttpHeaderUtil.get(url, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                @Override
                public void onSuccess(Response call, ReaderCollectStateReply result) {
                    //点击收藏/取消收藏后反转状态
                    collectButton.setSelected(!collectButton.isSelected());
                    // The state flips locally on any successful reply rather than from the reply
                    // content; the result code is RESULT_CANCELED when the video ends collected
                    // and RESULT_OK when it ends uncollected.
                    setResult(collectButton.isSelected() ? RESULT_CANCELED : RESULT_OK);
                    EventDispatcher.getDefault().post(new IntPair(9900, 1));

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_collect) {
            toggleCollect();
        } else if (v.getId() == R.id.tv_play_share || v.getId() == R.id.iv_share) {
            // The default share icon is replaced by the cover image when the loaded detail has
            // one, using the same host choice by city as the cover.
            String iconUrl = "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";
            if (detail != null && !TextUtils.isEmpty(detail.img_url)) {
                iconUrl = ("zaozhuang".equals(city) ? "http://zz.portal.example" : ApiUrls.RESOURCE_HOST) + detail.img_url;
            }
            // Sharing needs the loaded title and share URL, so a tap before the detail arrives
            // does nothing.
            if (detail != null) {
                if ("zaozhuang".equals(city)) {
                    ShareHelper.shareToAnyPlatform(mActivity, detail.title, "", "http://zz.portal.example" + detail.share_url, iconUrl);
                } else {
                    ShareHelper.shareToAnyPlatform(mActivity, detail.title, "", detail.share_url, iconUrl);
                }
            }
        } else if (v.getId() == R.id.iv_play) {
            if (videoPlayer != null && detail != null && detail.media_path != null) {
                // Absolute http/https paths are played as given; a relative path gets the regional
                // host for that city or MEDIA_HOST, e.g. "/v/a.mp4" becomes MEDIA_HOST +
                // "/v/a.mp4".
                if (detail.media_path.startsWith("http://") || detail.media_path.startsWith("https://")) {
                    videoPlayer.z0(detail.media_path);
                } else if ("zaozhuang".equals(city)) {
                    videoPlayer.z0("http://zz.portal.example" + detail.media_path);
                } else {
                    videoPlayer.z0(ApiUrls.MEDIA_HOST + detail.media_path);
                }
                //隐藏播放器控制区域和视频预览图
                controlLayout.setVisibility(View.GONE);

                // The cast session receives the same resolved URL as the player, rebuilt by the
                // same three-way choice.
                CastPipController.getInstance().setSession(detail.title, detail.title, 0.0, "123123", detail.media_path.startsWith("http://") || detail.media_path.startsWith("https://") ? detail.media_path : ("zaozhuang".equals(city) ? "http://zz.portal.example" : ApiUrls.MEDIA_HOST) + detail.media_path);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.u0();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.x0();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //刷新推荐列表
    public void refreshRecommend() {
        if (detail != null) {
            // The adapter and its click handler are created on the first detail only; each later
            // call just swaps in the new recommendation list.
            if (recommendAdapter == null) {
                recommendAdapter = new NewsListAdapter(this, false);
                recommendList.setAdapter(recommendAdapter);

                recommendAdapter.setOnItemClickListener(new a_2.d_2<NewsBean>() {
                    @Override
                    public void onItemClick(View v, int position, NewsBean newsBean) {
                        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                        // The new instance gets no "city" extra, so it loads from the default
                        // hosts even when this one used the regional host.
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    }
                });
            }

            recommendAdapter.setDatas(detail.list_recommend);
        }
    }

}
