/*
 * Plays one video and shows its details, collection state and a recommended list. onCreate reads
 * the video id and an optional city from the extras and calls loadDetail, which sends the reply to
 * VideoDetailCallback. showDetail stores the detail, fills the header, sets the collect state,
 * shows the cover overlay and loads the recommendations. createPlayer binds the screen's views and
 * sizes the player. Most actions read detail and do nothing while it is null. A city of
 * "zaozhuang" sends the detail, cover, collection, share and media addresses to a second host.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.core.analytics.StatisticsAgent;
import com.pelvolin.lighthouse.core.config.AppDirs;
import com.pelvolin.lighthouse.core.util.ChatInputHelper;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BasePlayerActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.news.ui.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.http.entity.VideoDetailReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import java.io.File;
import java.util.List;

@ActivityParam(isShowToolBar = false, isImmerse = false)
public class VideoPlayActivity extends BasePlayerActivity implements View.OnClickListener, ZPlayer.e {
    /**
     * Required: onCreate finishes the screen when it is null.
     */
    private String videoId;
    /**
     * Stays null until showDetail runs with a reply; toggleCollect, loadRecommend, sharing and
     * playback all check it.
     */
    private VideoDetailReply detail;
    private TextView titleView;
    private TextView playCountView;
    private TextView originView;
    private ZRecyclerView recommendRecyclerView;        //视频列表RecyclerView
    private NewsListAdapter recommendAdapter;           //视频显示RecyclerView对应的Adapter
    private ImageView coverView;                        //视频封面
    private ImageView playButton;                       //播放按钮
    RelativeLayout bottomLayout;                        //底部布局文件
    TextView collectView;
    private RelativeLayout controlLayout;              //视频播放界面RelativeLayout

    /**
     * Holds the player height plus the status bar height, with a match-parent width.
     */
    private ChatInputHelper playerLayoutParams;
    /**
     * Null unless the "city" extra is set; any value other than "zaozhuang" uses the default host.
     */
    private String city;

    private void loadDetail() {
        String detailUrl;
        if ("zaozhuang".equals(city)) {
             detailUrl = "http://zz.dtdjzx.gov.cn/app/videodetailpage.jspx?id=" + videoId;
        } else {
            detailUrl = "https://app.dtdjzx.gov.cn/app/videodetailpage.jspx?id=" + videoId;
        }
        HttpHeaderUtil.get(detailUrl, new VideoDetailCallback(this,VideoDetailReply.class, activity));
    }

    private void showDetail(VideoDetailReply detail) {
        // Assigned before the null check, so a null reply also clears any earlier detail and turns
        // the detail-dependent actions back off.
        this.detail = detail;
        if (detail != null) {
            titleView.setText(detail.title);
            playCountView.setText(detail.play_count + "次播放");
            originView.setText("来源：" + detail.orgin);
            // Only the string "1" marks the video as collected; null or any other value leaves the
            // icon unselected.
            if ("1".equals(detail.is_collect)) {
                collectView.setSelected(true);
            } else {
                collectView.setSelected(false);
            }
            // Shows the cover and play overlay; the play button hides it again once playback
            // starts.
            controlLayout.setVisibility(View.VISIBLE);
            if ("zaozhuang".equals(city)) {
                ImageLoaderUtils.displayImage(activity, "http://zz.dtdjzx.gov.cn" + detail.img_url, coverView);
            } else {
                ImageLoaderUtils.displayImage(activity, "https://app.dtdjzx.gov.cn" + detail.img_url, coverView);
            }
            // Runs after this.detail is assigned, because loadRecommend reads the field, not the
            // parameter.
            loadRecommend();

            StatisticsAgent.recordVideoView(this, detail.title, videoId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplay;
    }

    /***
     * 创建播放器
     *
     * @return the player
     */
    @Override
    protected ZPlayer createPlayer() {
        // Besides building the player, this binds the screen's views and click handlers, so fields
        // such as collectView, titleView and controlLayout stay null until it has run.
        collectView = (TextView) findView(R.id.iv_collect);
        collectView.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findView(R.id.ll_bottom);

        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);


        LinearLayout headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_videoplay_headview, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        playCountView = (TextView) headerView.findViewById(R.id.tv_play_count);
        originView = (TextView) headerView.findViewById(R.id.tv_origin);
        headerView.findViewById(R.id.tv_play_share).setOnClickListener(this);

        recommendRecyclerView = (ZRecyclerView) findView(R.id.recyclerview_recommend);
        recommendRecyclerView.a(false);
        recommendRecyclerView.b(false);
        recommendRecyclerView.b(headerView);

        playButton = (ImageView) findView(R.id.iv_play);
        playButton.setOnClickListener(this);
        coverView = (ImageView) findView(R.id.iv_video_cover);
        controlLayout = (RelativeLayout) findView(R.id.rl_player_control);

        ZPlayer player = (ZPlayer) findView(R.id.view_player);
        // A 1080 px wide screen gives 1080 × 400 / 670 = 644 px in integer math.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(activity) * 400 / 670; // 按屏幕宽度比例设置播放器高度
        player.b(true).d(false).c(true).e(false).a(new PlayerEventListener(this)).c("fitParent").a(this);
        // Adds the status bar to the player height, for example 644 + 72 = 716 px.
        int playerViewHeight = player.getLayoutParams().height + ScreenUtil.getStatusBarHeight(activity);
        playerLayoutParams = new ChatInputHelper(playerViewHeight, ViewGroup.LayoutParams.MATCH_PARENT);

        return player;
    }

    //收藏
    public void toggleCollect() {
        if (detail != null) {
            // Sends operate=0 when the icon is currently selected and 1 otherwise. The icon is not
            // changed here; CollectStateCallback receives the reply.
            int type = collectView.isSelected() ? 0 : 1;
            String host = "zaozhuang".equals(city) ? "http://zz.dtdjzx.gov.cn" : "https://app.dtdjzx.gov.cn";
            HttpHeaderUtil.get(host + "/app/addcolbook.jspx?id=" + detail.id + "&operate=" + type, new CollectStateCallback(this,ReaderCollectStateReply.class));
        }
    }

    //加载推荐列表
    public void loadRecommend() {
        if (detail != null) {
            // The adapter and its click listener are created once, and each later call replaces
            // the items with detail.list_recommend.
            if (recommendAdapter == null) {
                recommendAdapter = new NewsListAdapter(this, false);
                recommendRecyclerView.setAdapter(recommendAdapter);
                recommendAdapter.a(new RecommendItemClickListener(this));
            }
            recommendAdapter.b((List) detail.list_recommend);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_share:
            case R.id.tv_play_share:
                String iconPath;
                // With no detail or an empty cover path, the icon comes from a local file that is
                // copied out of the assets the first time it is needed. Otherwise a fixed remote
                // icon is used rather than the video cover.
                if (detail == null || TextUtils.isEmpty(detail.img_url)) {
                    File shareFile = null;
                    shareFile = new File(AppDirs.IMAGE_DIR + "icon_share_new.png");
                    if (!shareFile.exists()) {//如果需要分享的文件不存在将资源中的文件拷贝出来
                        FileUtil.copyFileFromAssets(this, "ic_launcher.png", shareFile.getAbsolutePath());
                    }
                    iconPath = shareFile.getAbsolutePath();
                } else {
                    iconPath = "https://app.dtdjzx.gov.cn/r/cms/qilu/qilu/common/img/wx-icon.png";
                }
                // Sharing needs detail, so with no detail the icon file may still be copied but no
                // share sheet opens. The zaozhuang share_url is relative and gets the host
                // prefixed, while the default one is used as given.
                if (detail != null) {
                    if ("zaozhuang".equals(city)) {
                        ShareSocialMgr.showShare(this.activity, detail.title, "", "http://zz.dtdjzx.gov.cn" + detail.share_url, iconPath);
                    } else {
                        ShareSocialMgr.showShare(this.activity, detail.title, "", detail.share_url, iconPath);;
                    }

                }
                break;
            case R.id.iv_play:
                if (player != null && detail != null && detail.media_path != null) {
                    //点击视频封面开始播放视频
                    if (detail.media_path.startsWith("http://") || detail.media_path.startsWith("https://")) {
                        player.a(detail.media_path);
                    } else {
                        if ("zaozhuang".equals(city)) {
                            player.a("http://zz.dtdjzx.gov.cn" + detail.media_path);
                        } else {
                            player.a("https://app.dtdjzx.gov.cn" + detail.media_path);
                        }
                    }
                    controlLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, videoId stays null and the null check below finishes the screen.
        if (extras != null) {
            videoId = extras.getString("data");
            city = getIntent().getStringExtra("city");
        }
        if (videoId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        loadDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player reference can still be null here, so pause and resume are forwarded only when
        // it exists.
        if (player != null) {
            player.d();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.e();
        }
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

    @Override
    public void f() {
    }
}
