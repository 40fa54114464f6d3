/*
 * Plays one video identified by a string id passed in the "data" extra. onCreate reads the id and
 * fetches the detail; a successful reply is saved to HistoryRepository, then fills the title, play
 * count, collect state, cover image and recommendation list. initPlayer builds the views and
 * player and creates the gesture helper that dispatchTouchEvent needs. The detail field is shared
 * by play, share, collect and recommendations, and each of them does nothing while it is still
 * null. Tapping a recommendation opens another instance of this activity for that item's id.
 */
package com.pelvolin.lighthouse.amodule.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.data.HistoryRepository;
import com.pelvolin.lighthouse.amodule.base.ActivityConfig;
import com.pelvolin.lighthouse.amodule.base.BasePlayerActivity;
import com.pelvolin.lighthouse.amodule.helper.GestureDismisser;
import com.pelvolin.lighthouse.amodule.main.adapter.NewsAdapter;
import com.pelvolin.lighthouse.config.AppStorage;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.http.master.entity.VideoDetailReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zplayer.library.ZPlayer;

import java.io.File;

import okhttp3.Response;

@ActivityConfig(swipeBack = false, fitStatusBar = false)
public class VideoPlayActivity extends BasePlayerActivity implements View.OnClickListener {
    /**
     * Read from the "data" extra; when it is null the activity shows a toast and finishes without
     * any request.
     */
    private String              videoId;
    /**
     * Null until the detail request succeeds, and it stays null if that request fails.
     */
    private VideoDetailReply    detail;
    private NewsAdapter         recommendAdapter;
    private TextView            titleView;
    private TextView            playCountView;
    private TextView            collectView;
    private RelativeLayout      bottomLayout;
    private RelativeLayout      rl_control;
    private ImageView           iv_play;
    private ImageView           iv_cover;
    private ZRecyclerView       recommendList;
    private GestureDismisser    touchHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplay;
    }

    /**
     * All clickable controls, including the share button inside the inflated header, report to
     * this activity's onClick, which switches on the view id.
     */
    @Override
    protected ZPlayer initPlayer() {
        collectView = (TextView) findView(R.id.iv_collect);
        collectView.setOnClickListener(this);

        bottomLayout = (RelativeLayout) findView(R.id.ll_bottom);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);

        LinearLayout headview = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_videoplay_headview, null);
        titleView = (TextView) headview.findViewById(R.id.tv_title);
        playCountView = (TextView) headview.findViewById(R.id.tv_play_count);
        headview.findViewById(R.id.tv_play_share).setOnClickListener(this);

        recommendList = (ZRecyclerView) findView(R.id.recyclerview_recommend);
        recommendList.b(false);
        recommendList.c(false);
        recommendList.a(headview);

        iv_play = (ImageView) findView(R.id.iv_play);
        iv_play.setOnClickListener(this);
        iv_cover = (ImageView) findView(R.id.iv_video_cover);
        rl_control = (RelativeLayout) findView(R.id.rl_player_control);

        ZPlayer zPlayer = (ZPlayer) findView(R.id.view_player);
        // Keeps a 670:400 frame: a 1080px-wide screen gives 1080*400/670 = 644px after integer
        // division.
        zPlayer.getLayoutParams().height = ScreenUtil.getScreenWidth((Context) activity) * 400 / 670;
        zPlayer.setNetChangeListener(true).setShowTopControl(false).setShowCenterControl(true).setSupportGesture(false).setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
            @Override
            public void onFullScreen(boolean isFullScreen) {
                // Full screen hides the bottom bar, and leaving full screen shows it again.
                if (isFullScreen) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        }).setScaleType("fillParent");
        // Dismiss distance is the player height plus the status bar, e.g. 644 + 72 = 716px, and is
        // passed to GestureDismisser along with -1.
        int maxDisScrollY = zPlayer.getLayoutParams().height + ScreenUtil.getStatusBarHeight(activity);
        touchHelper = new GestureDismisser(maxDisScrollY, -1);
        return zPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When extras is null, videoId stays null and the same error path runs.
        if (extras != null) {
            videoId = extras.getString("data");
        }
        if (videoId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            requestDetail();
        }
    }

    /**
     * Forwards resume and pause to the player only when it exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the helper reports a handled gesture, the activity finishes and the event is not
        // passed on; touchHelper is created in initPlayer, so that must run before the first
        // touch.
        if (touchHelper.handleTouchEvent(ev)) {//消费事件
            activity.finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestDetail() {
        // The id is appended to the query string as is; on success the detail is saved to history
        // before it is shown.
        MasterHttpClient.get("https://api.portal.example/app/videodetailpage.jspx?id=" + videoId, new HttpResponseCallback<VideoDetailReply>(VideoDetailReply.class, activity) {
            @Override
            public void onSuccess(Response response, VideoDetailReply result) {
                HistoryRepository.save(result);
                showDetail(result);
            }
        });
    }

    private void showDetail(VideoDetailReply reply) {
        this.detail = reply;
        if (detail != null) {
            titleView.setText(detail.title);
            playCountView.setText(detail.play_count + "次播放");
            // Only "1" marks the item as collected; any other value, including null, clears the
            // selection.
            if ("1".equals(detail.is_collect)) {
                collectView.setSelected(true);
            } else {
                collectView.setSelected(false);
            }
            rl_control.setVisibility(View.VISIBLE);
            // img_url is relative and is joined to the fixed host prefix before loading the cover.
            ImageLoaderUtils.displayImage(activity, "https://api.portal.example" + detail.img_url, iv_cover);
            showRecommend();
        }
    }

    /**
     * The adapter and its listener are created once; later calls only pass the current detail's
     * list_recommend to b.
     */
    public void showRecommend() {
        if (detail != null) {
            if (recommendAdapter == null) {
                recommendAdapter = new NewsAdapter(this, false);
                recommendList.setAdapter(recommendAdapter);
                recommendAdapter.a(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                    @Override
                    public void onItemClick(View view, int position, NewsBean newsBean) {
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    }
                });
            }
            recommendAdapter.b(detail.list_recommend);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Plays only when the detail carries a media_path, and then hides the cover and
                // play control overlay.
                if (player != null && detail != null && detail.media_path != null) {
                    player.play("https://api.portal.example" + detail.media_path);
                    rl_control.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_collect:
                toggleCollect();
                break;
            case R.id.iv_share:
            case R.id.tv_play_share:
                // The thumbnail is the remote cover when img_url is non-empty; otherwise a
                // launcher icon is copied once from assets to FILE_DIR and the local path is used.
                String thumpurl = "https://api.portal.example";
                if (detail != null && !TextUtils.isEmpty(detail.img_url)) {
                    thumpurl += detail.img_url;
                } else {
                    File f = new File(AppStorage.FILE_DIR + "icon_share.png");
                    if (!f.exists()) {
                        FileUtil.copyFileFromAssets(this, "ic_launcher.png", f.getAbsolutePath());
                    }
                    thumpurl = f.getAbsolutePath();
                }
                // The share sheet opens only when detail is loaded, with an empty text field.
                if (detail != null) {
                    ShareSocialMgr.showShare(activity, detail.title, "", detail.share_url, thumpurl);
                }
                break;
        }
    }

    public void toggleCollect() {
        if (detail != null) {
            // operate is 0 when the item is currently collected and 1 otherwise, so each tap asks
            // for the opposite state.
            final int operate = collectView.isSelected() ? 0 : 1;
            MasterHttpClient.get("https://api.portal.example/app/addcolbook.jspx?id=" + detail.id + "&operate=" + operate, new HttpResponseCallback<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                @Override
                public void onSuccess(Response response, ReaderCollectStateReply result) {
                    // The selection changes only after a successful reply, so a failed request
                    // leaves the shown state unchanged; the result is RESULT_OK when the item ends
                    // up uncollected and RESULT_CANCELED when collected.
                    collectView.setSelected(operate == 1);
                    setResult(!collectView.isSelected() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                }
            });
        }
    }
}
