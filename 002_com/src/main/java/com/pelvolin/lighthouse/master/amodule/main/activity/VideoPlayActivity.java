/*
 * Plays one video whose id arrives as the "data" bundle value. It fetches the video detail, fills
 * a header with the title, play count and source, shows the cover with a play button, and lists
 * recommended videos beneath. When the "city" extra is "zaozhuang", the detail, cover, media,
 * collect and share addresses use a separate portal host instead of the HttpUrlMaster and
 * HttpUrlReader ones. initPlayer binds the views and configures the player. The collect, share and
 * play handlers all depend on the stored detail reply, so they do nothing until it has arrived.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.common.base.BaseVideoPlayActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.pelvolin.lighthouse.common.video.DtPIPManager;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.VideoDetailReply;
import com.pelvolin.lighthouse.reader.biz.HistoryReaderMgr;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zplayer.library.ZPlayer;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 视频播放页面
 */

public class VideoPlayActivity extends BaseVideoPlayActivity implements View.OnClickListener, ZPlayer.OnNetChangeListener {
    /**
     * Latest detail reply; null until requestVideoDetail succeeds.
     */
    private VideoDetailReply videoDetail;

    //收藏
    private TextView                tvCollect;
    private ZRecyclerView           zRecyclerView;
    private NewsListSiteAdapter mRecyclerViewAdapter;
    private RelativeLayout          rlBottom;
    private SlideBackUtils slideBackUtils;

    private String newsId;
    /**
     * Value of the "city" extra. Only "zaozhuang" changes behaviour; any other value, including
     * null, uses the default hosts.
     */
    private String city;

    private ImageView        ivPlay, ivVideoCover;
    private RelativeLayout   rlPlayControl;
    private TextView mTVTitle, mTVPlayCount, mTVOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("视频详情");
        if (mBundle != null) {
            newsId = mBundle.getString("data");
            // city is read only when a bundle exists; without one it stays null and the default
            // hosts apply.
            city =getIntent().getStringExtra("city");
        }
        // A missing id closes the screen before any request is made.
        if (newsId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        dtPIPManager.setActClass(VideoPlayActivity.class);
        requestVideoDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the player only once the player field is set.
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
    protected int getContentViewId() {
        return R.layout.activity_videoplay;
    }


    @Override
    protected ZPlayer initPlayer() {
        tvCollect = getView(R.id.iv_collect);
        tvCollect.setOnClickListener(this);
        rlBottom = getView(R.id.ll_bottom);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        // Inflated with no parent and then added as the recommend list's header, so the title,
        // count and source views scroll with the list.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.activity_videoplay_headview, null);

        mTVTitle = headerView.findViewById(R.id.tv_title);
        mTVPlayCount = headerView.findViewById(R.id.tv_play_count);
        mTVOrigin = headerView.findViewById(R.id.tv_origin);
        headerView.findViewById(R.id.tv_play_share).setOnClickListener(this);
        zRecyclerView = getView(R.id.recyclerview_recommend);
        // The recommend list shows a fixed set taken from the detail reply, so paging and pull
        // refresh are turned off.
        zRecyclerView.setIsLoadMoreEnabled(false);
        zRecyclerView.setIsRefreshEnabled(false);
        zRecyclerView.addHeaderView(headerView);
        ivPlay = getView(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        ivVideoCover = getView(R.id.iv_video_cover);
        rlPlayControl = getView(R.id.rl_player_control);

        ZPlayer player = getView(R.id.view_player);
        //当进入当前activity的时候关闭悬浮窗
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();

        // Gives the player a 670:400 ratio to the screen width. For example, 1080 px gives
        // 1080*400/670 = 644 px.
        player.getLayoutParams().height = ScreenUtil.getScreenWidth(mActivity) * 400 / 670;
        player.setNetChangeListener(true)
                .setShowTopControl(false) //设置是否显示顶部（全屏正常模式顶部）控制器
                .setShowCenterfullTP(false)//设置是否显示中间title和小电池控制器
                .setShowCenterControl(true) //设置是否显示中间播放，暂停及快进、后退、滑动到某个时间
                .setSupportGesture(false) //设置在全屏的时候是否支持屏幕，声音和进度调节手势
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean isFullScreen) {
                        // The bottom bar is hidden in full screen and shown again when full screen
                        // is left.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        if (isFullScreen) {
                            rlBottom.setVisibility(View.GONE);
                        } else {
                            rlBottom.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setScaleType("fitParent") //视频显示大小
                .setOnNetChangeListener(this); //设置监听网络切换
        // 侧滑返回的有效触摸区域高度：播放器高度加状态栏高度
        int validTouchBackAreaHeight = player.getLayoutParams().height
                + ScreenUtil.getStatusBarHeight(mActivity);
        slideBackUtils = new SlideBackUtils(validTouchBackAreaHeight, -1);
        return player;
    }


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


    private void requestVideoDetail() {
        String url;
        // For "zaozhuang", the detail comes from a fixed page on the portal host with the id
        // appended; any other city uses VIDEODETAIL + "?id=" + id.
        if ("zaozhuang".equals(city)){
            url = "http://zz.portal.example/app/videodetailpage.jspx?id=" + newsId;
        }else {
            url = HttpUrlMaster.VIDEODETAIL + "?id=" + newsId;
        }

        HttpHeaderUtil.get(url, new ZResponse<VideoDetailReply>(VideoDetailReply.class, mActivity) {
            @Override
            public void onSuccess(Response response, VideoDetailReply resObj) {
                // The reply is saved to reading history before the screen is filled.
                HistoryReaderMgr.saveNewsHistory(resObj);
                initData(resObj);
            }
        });
    }

    private void initData(VideoDetailReply videoDetail) {
        this.videoDetail = videoDetail;
        try {
            // When txt holds HTML, the src of its first source element replaces media_path. A
            // missing source element, or a null reply, throws inside the try and is swallowed;
            // media_path then stays as the server sent it, and for a null reply the check below
            // skips the rest.
            if (!StringUtils.isEmpty(videoDetail.txt)) {
                Document document = Jsoup.parse(videoDetail.txt);//获取html document
                Element element = document.selectFirst("source");//获取元素节点等
                String path = element.attr("src");//获取标签内的内容
                videoDetail.media_path = path;
            }
        } catch (Exception e) {
        }

        if (videoDetail != null) {
            mTVTitle.setText(videoDetail.title);
            mTVPlayCount.setText(videoDetail.play_count + "次播放");
            mTVOrigin.setText("来源：" + videoDetail.orgin);

            // Only the exact value "1" shows the collect button as selected.
            if ("1".equals(videoDetail.is_collect)) {
                tvCollect.setSelected(true);
            } else {
                tvCollect.setSelected(false);
            }
            // The play overlay appears only after the detail arrives, because playing needs
            // media_path from it.
            rlPlayControl.setVisibility(View.VISIBLE);

            if ("zaozhuang".equals(city)){
                ImageLoaderUtils.displayImage(mActivity, "http://zz.portal.example" + videoDetail.img_url, ivVideoCover);
            }else {
                ImageLoaderUtils.displayImage(mActivity, HttpUrlMaster.BASE_IMG_URL + videoDetail.img_url, ivVideoCover);
            }

            //推荐数据
            setRecommonedDataToRecyclerView();

            UmengAnalyzeMrg.analyzeVideoBrowse(this, videoDetail.title, newsId);
        }
    }

    /**
     * 推荐数据
     */
    public void setRecommonedDataToRecyclerView() {
        if (videoDetail == null) {
            return;
        }
        // The adapter and its click listener are created once; later calls replace its items with
        // list_recommend.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewsBean data) {
                    // Only the id is passed and no "city" extra, so a recommended video opened
                    // here loads from the default hosts.
                    Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                    intent.putExtra("data", data.id);
                    startActivity(intent);
                }
            });
        }

        mRecyclerViewAdapter.setDatas(videoDetail.list_recommend);
    }

    public void operateCollect() {
        if (videoDetail != null) {
            // operate flips the current state: a selected button sends 0 to remove the collection,
            // and an unselected one sends 1 to add it. For example, id 5 gives
            // "?id=5&operate=1&clientId=MIRCO_VIDEO".
            final int selectNum = tvCollect.isSelected() ? 0 : 1; //0-取消收藏，1-收藏
            String url = ("zaozhuang".equals(city) ? "http://zz.portal.example/app/v2/addcolbook.jspx" : HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2) + "?id=" + videoDetail.id + "&operate=" + selectNum + "&clientId=" + "MIRCO_VIDEO";
            HttpHeaderUtil.get(url, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                @Override
                public void onSuccess(Response response, ReaderCollectStateReply resObj) {

                    // The button follows the sent operate only after a successful reply, so a failed
                    // request leaves the shown state unchanged.
                    tvCollect.setSelected(selectNum == 1);
                    // The result is RESULT_OK when the video ends up not collected and
                    // RESULT_CANCELED when it ends up collected.
                    setResult(tvCollect.isSelected() ? RESULT_CANCELED : RESULT_OK);
                    EventBus.getDefault().post(new CollectUpdateEvent(9900, 1));
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish: {
                onBackPressed();
                break;
            }
            case R.id.iv_collect: {
                operateCollect();

                break;
            }
            case R.id.iv_share:
            case R.id.tv_play_share:{
                String url;
                // The video cover, on the same host it is shown from, or a fixed icon when the
                // video has no cover image.
                if (videoDetail != null && !TextUtils.isEmpty(videoDetail.img_url)){
                    url = ("zaozhuang".equals(city) ? "http://zz.portal.example" : HttpUrlMaster.BASE_IMG_URL) + videoDetail.img_url;
                }else {
                    url = "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";
                }
                // Nothing is shared before the detail arrives. The share link gets the portal host
                // prefixed only for "zaozhuang"; otherwise share_url is sent as received.
                if (videoDetail != null) {
                    if ("zaozhuang".equals(city)){
                        ShareSocialMgr.showShare(mActivity,videoDetail.title,"","http://zz.portal.example"+videoDetail.share_url, url);
                    }else {
                        ShareSocialMgr.showShare(mActivity,videoDetail.title,"",videoDetail.share_url, url);
                    }
                }
                break;
            }

            case R.id.iv_play: {
                // Returns early until the player, the detail and its media path all exist, which
                // leaves the play overlay visible.
                if (player == null||videoDetail==null||videoDetail.media_path
                == null) {
                    return;
                }
                // Absolute http or https paths play as given; anything else is treated as a path
                // on the city's host. For example, "/v/a.mp4" becomes BASE_URL + "/v/a.mp4".
                if (videoDetail.media_path.startsWith("http://")||videoDetail.media_path.startsWith("https://")) {
                    player.play(videoDetail.media_path);
                }else {
                    if ("zaozhuang".equals(city)){
                        player.play("http://zz.portal.example" + videoDetail.media_path);
                    }else {
                        player.play(HttpUrlMaster.BASE_URL + videoDetail.media_path);
                    }
                }

                // The overlay is hidden once playback has been requested.
                rlPlayControl.setVisibility(View.GONE);
                // The picture-in-picture manager receives the title and the media address built by
                // the same rule as the one just passed to the player.
                DtPIPManager.getInstance().setDataPictureTP(videoDetail.title, videoDetail.title, 0, "123123", videoDetail.media_path.startsWith("http://") || videoDetail.media_path.startsWith("https://") ? videoDetail.media_path : ("zaozhuang".equals(city) ? "http://zz.portal.example" : HttpUrlMaster.BASE_URL) + videoDetail.media_path);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling; the finish button also goes through here.
        super.onBackPressed();
    }
}
