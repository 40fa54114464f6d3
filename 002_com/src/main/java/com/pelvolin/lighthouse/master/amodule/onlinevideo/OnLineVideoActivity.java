/*
 * Shows a vertical, page-by-page feed of short course videos, with one shared player view moved
 * into whichever page is current. The launching screen passes the list, the start position, the
 * page number, the source screen and whether more pages exist. The position is also stored in
 * SPUtil under "VideoPosition" and read back on create, resume and pause. The pager layout manager
 * reports when a page is released or selected: the player is paused and detached, the new page is
 * played, and the next server page is requested near the end of the list. On back, the list, page,
 * position and watched ids go back as the activity result.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.common.event.WVideoUpdate;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.zplayer.library.SmallVideoZPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@ActivityParam(isFullScreen = true)
public class OnLineVideoActivity extends BaseActivity {


    private static final String TAG = "ViewPagerActivity";
    /**
     * Single source of truth for the feed; the adapter keeps a copy, the player reads items by
     * index, and server pages are appended here.
     */
    public List<SmallVideoListReply.DatalistBean> videos = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Index of the current page, mirrored in SPUtil under "VideoPosition" so it survives pause and
     * resume.
     */
    private int videoPosition;
    /**
     * One player instance reused for every page; playVideo moves it into the selected page's
     * root_view.
     */
    private SmallVideoZPlayer currentPlayer;
    private long mTime;
    /**
     * Next page number to request: the incoming "Page" plus one, so an incoming page 0 makes the
     * first load ask for page 1.
     */
    private int mPage = 0;
    private boolean isFull = false;
    /**
     * Whether the server has more pages; it starts from IS_HAVE_NEXT and is reset after each load.
     */
    private boolean isCalLoadMore = true;
    /**
     * Ensures only one list request is in flight, since release events can fire several times near
     * the end.
     */
    private boolean isLoading = false;
    /**
     * Comma-separated ids of videos started in this screen; the trailing comma is trimmed before
     * the ids are returned.
     */
    private StringBuilder ids = new StringBuilder();
    /**
     * Item last loaded into the player; the share listener reads it when tapped, not when it was
     * registered.
     */
    private SmallVideoListReply.DatalistBean bean = null;

    /**
     * Expected to be "Collection", "SmallList", or "SmallListSearch" followed by the search text.
     */
    private String fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_online_video);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<SmallVideoListReply.DatalistBean> data = bundle.getParcelableArrayList("Data");
            if (data != null && !data.isEmpty()) {
                videos.addAll(data);
            }
            videoPosition = bundle.getInt("Position");
            // Stored so that the read below picks it up; with no extras, the last stored value
            // (default 0) is used instead.
            SPUtil.putInt("VideoPosition", videoPosition);
            mPage = bundle.getInt("Page");
            mPage += 1;
            // The first video is recorded here because onPageSelected only records a video when it
            // starts playback itself.
            ids.append(videos.get(videoPosition).id);
            ids.append(",");
            isCalLoadMore = bundle.getBoolean("IS_HAVE_NEXT");
            fromActivity = bundle.getString("From");
        }
        videoPosition = SPUtil.getInt("VideoPosition", 0);
        initView();
        initListener();
        //如果当前播放的是最后一个视频，可以做加载
        if (videos.size() - videoPosition == 1 && isCalLoadMore) {
            // For example, with 5 videos and position 4, 5 - 4 == 1, so the next page is requested
            // now; no release event will come from the end.
            getDataFromServer();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // playVideo stores each newly started position, so this re-syncs the field with the
            // page actually playing.
            videoPosition = SPUtil.getInt("VideoPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            videoPosition = SPUtil.getInt("VideoPosition", 0);
            if (currentPlayer != null) {
                // Pauses playback while the activity is not in the foreground.
                currentPlayer.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (currentPlayer != null) {
                currentPlayer.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (currentPlayer != null) {
                // Forwarded so the player can relayout, for example for full screen after
                // rotation.
                currentPlayer.onConfigurationChanged(newConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        mRecyclerView = (RecyclerView) getView(R.id.recycler);
        // Created here because initListener, called next, registers its page listener on this
        // manager.
        if (mLayoutManager == null) {
            mLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        }
        // currentPlayer is still null on the first call, so initPlayer creates and configures the
        // player.
        initPlayer(currentPlayer);
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDatas(videos);
        //跳转到上次保存位置
        mLayoutManager.scrollToPositionWithOffset(videoPosition, 0);
        // Posted so it runs after layout; findViewByPosition in playVideo only finds the page once
        // it has been laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                playVideo(videoPosition);
            }
        });
    }


    private void initListener() {
        mLayoutManager.setPageListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(int minePosition) {
                Log.e(TAG, "onInitComplete===" + minePosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // Positions past the end of the list are ignored.
                if (videos.size() - 1 < position) {
                    return;
                }
                releaseVideo(position);
                // Items left from the released page onward; for example, with 20 items, releasing
                // position 18 gives 2 and triggers a load.
                int d_value = videos.size() - position;
                //如果当前播放的是最后一个视频，可以做加载
                if (d_value > 0 && d_value <= 2 && isCalLoadMore) {
                    getDataFromServer();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "播放的位置:" + position + " 是否是最后一页:" + isBottom);
                if (videos.size() - 1 < position) {
                    return;
                }
                videoPosition = position;
                // Selection only starts playback and records the id when the player is idle, so an
                // already playing video is not restarted.
                if (!currentPlayer.isPlaying()) {
                    playVideo(position);
                    ids.append(videos.get(position).id);
                    ids.append(",");
                }
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo(int position) {
        try {
            if (position >= videos.size()) return;
            if (position >= mAdapter.getItemCount()) return;
            if (position < 0) return;
            // Null if the page is not laid out yet; the exception that follows is caught and
            // logged.
            View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
            if (currentPlayer == null) {
                currentPlayer = new SmallVideoZPlayer(this);
            }
            // A view can have only one parent, so the player is removed from the previous page
            // before it is reused.
            ViewParent parent = currentPlayer.getParent();
            if (parent != null && parent instanceof RelativeLayout) {
                ((RelativeLayout) parent).removeView(currentPlayer);
            }
            // Loads the URL, metadata and button listeners before the player is attached to the
            // new page.
            initPlayerInfo(position);

            RelativeLayout rootView = itemView.findViewById(R.id.root_view);
            // Empties the page container so the player is its only child.
            rootView.removeAllViews();
            rootView.addView(currentPlayer);
            // initPlayerInfo already called play, so this only runs if that did not start
            // playback.
            if (!currentPlayer.isPlaying()) {
                currentPlayer.play(videos.get(position).videoUrl);
            }
            // Persisted for onResume, onPause and a later onCreate.
            SPUtil.putInt("VideoPosition", position);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }


    /**
     * 释放视频
     */
    private void releaseVideo(int index) {
        try {
            if (index >= videos.size()) return;
            if (index >= mAdapter.getItemCount()) return;
            if (index < 0) return;
            // Pauses and detaches the shared player; playVideo for the next page attaches it
            // again.
            currentPlayer.onPause();
            ViewParent parent = currentPlayer.getParent();
            if (parent != null && parent instanceof RelativeLayout) {
                ((RelativeLayout) parent).removeView(currentPlayer);
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Errors here are only logged, so the result below is still set before finishing.
            currentPlayer.pause();
            currentPlayer.stop();
            currentPlayer.onDestroy();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast works because videos is an ArrayList; its items are written as Parcelables.
        bundle.putParcelableArrayList("Data", (ArrayList<? extends Parcelable>) videos);
        bundle.putInt("Page", mPage);
        bundle.putInt("Position", videoPosition);
        // Trims the trailing comma, for example "a,b," becomes "a,b".
        if (ids.length() > 0)
            ids.delete(ids.length() - 1, ids.length());
        bundle.putString("ids", ids.toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through onBackPressed so the result bundle is set before the
            // activity finishes.
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the position is saved with the rest of the instance state.
        outState.putInt("Position", videoPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        videoPosition = savedInstanceState.getInt("Position");
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Pages hold only an empty root_view container; all visible content comes from the shared
     * player placed in it.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        private List<SmallVideoListReply.DatalistBean> video = new ArrayList<>();

        public MyAdapter() {

        }

        /**
         * Null or empty lists are ignored, so the adapter is never cleared to zero items.
         */
        public void setDatas(List<SmallVideoListReply.DatalistBean> datas) {
            if (datas != null && !datas.isEmpty()) {
                video.clear();
                video.addAll(datas);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_online_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the row that holds the shared player, while it is idle, reloads it; a prefetched
            // neighbour or a page refresh does not.
            if (currentPlayer != null && currentPlayer.getParent() == holder.videoView && !currentPlayer.isPlaying()) {
                initPlayerInfo(position);
            }
        }

        @Override
        public int getItemCount() {
            return video.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The container that playVideo fills with the player and that onBindViewHolder
             * compares with the player's parent.
             */
            RelativeLayout videoView;
            TextView tvClassHour;

            public ViewHolder(View itemView) {
                super(itemView);
                videoView = itemView.findViewById(R.id.root_view);
            }
        }
    }

    /**
     * Assigns currentPlayer before configuring, so later calls see the configured instance.
     */
    private void initPlayer(SmallVideoZPlayer player) {
        if (player == null) {
            player = new SmallVideoZPlayer(this);
        }
        currentPlayer = player;

        // Closes any picture-in-picture window and resets its manager before this player is used.
        PIPManager.getInstance().stopFloatWindow();
        PIPManager.getInstance().reset();
        player.setNetChangeListener(true)//设置监听手机网络
                .setShowTopControl(false)
                .setShowNavIcon(true)
                .setShowCenterControl(true)
                .setSupportGesture(false)
                .setOnFullScreenListener(new SmallVideoZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreen(boolean fullScreen) {
                        // While in full screen, paging and nested scrolling are turned off so a
                        // swipe cannot change the video.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        isFull = fullScreen;
                        if (isFull) {
                            mLayoutManager.setCanScroll(false);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            mRecyclerView.setNestedScrollingEnabled(true);
                            mLayoutManager.setCanScroll(true);
                        }
                    }
                })
                //设置视频适配模式
                .setScaleType("fitParent")
                .setOnNetChangeListener(new SmallVideoZPlayer.OnNetChangeListener() {
                    // Network events are listened for, but every callback is empty.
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

                });
    }

    /**
     * Fills the shared player with the item at position and registers its buttons; the listeners
     * capture position, so server calls and count updates apply to that item.
     */
    private void initPlayerInfo(int position) {
        List<String> labels = new ArrayList<>();

        // Any exception, such as an out-of-range position, is logged and the method returns before
        // the description, labels and listeners are set.
        bean = null;
        try {
            bean = videos.get(position);
            currentPlayer.play(bean.videoUrl);
            currentPlayer.setClassHour(bean.period + "学时");
            currentPlayer.setThumbsUpCount(bean.likeSum + "", bean.isLike);
            currentPlayer.setCollection(bean.collectSum + "", bean.isCollect);
            currentPlayer.setShare(bean.shareSum + "");
            currentPlayer.setCourseMakeName(bean.name);
            currentPlayer.setCourseName(bean.companyName);
            // Collects tag names; a null or empty tagObj leaves labels empty.
            if (bean.tagObj != null && !bean.tagObj.isEmpty()) {
                for (int index = 0; index < bean.tagObj.size(); index++) {
                    labels.add(bean.tagObj.get(index).name);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return;
        }
        if (bean == null) return;
        currentPlayer.setCourseDesc(bean.description, false);
        currentPlayer.setCourseLabel(labels);

        currentPlayer.setOnClickFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        currentPlayer.setOnClickCollection(new SmallVideoZPlayer.OnOperateBtnClickListener() {
            @Override
            public void onClick(View v, int flag) {
                //防止多次点击
                v.setClickable(false);
                v.setEnabled(false);
                // The button stays disabled until userOperate's request finishes and onFinished
                // re-enables it.
                userOperate(flag, v, "collection", position);
            }
        });

        currentPlayer.setOnClickCourseDesc(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    TextView desc = (TextView) v;
                    // The description view's tag holds a Boolean expanded flag; each tap toggles
                    // between full and short text.
                    boolean showAll = (boolean) desc.getTag();
                    currentPlayer.setCourseDesc(desc.getText().toString(), !showAll);
                }
            }
        });

        //点赞回调
        currentPlayer.setOnClickThumbUp(new SmallVideoZPlayer.OnOperateBtnClickListener() {
            @Override
            public void onClick(View v, int flag) {
                //防止多次点击
                v.setClickable(false);
                v.setEnabled(false);
                userOperate(flag, v, "thumb_up", position);
            }
        });


        //分享回调
        currentPlayer.setOnClickImageShare(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSocialMgr.showShare(mActivity, bean.name, "https://www.share-host.example/", bean.shareUrl, "https://app.share-host.example/img/wx-icon.png", new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // A completed share is reported with flag 1, which raises the share count
                        // on success.
                        userOperate(1, v, "share", position);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.toastShort("取消了");
                    }
                });


            }
        });

    }

    /**
     * Requires a logged-in user, then posts userId, idCardHash, courseId and flag to the endpoint
     * chosen by whichOpe. On success it updates the item's counts and the tapped button; flag 1
     * means add, any other value means remove.
     */
    private void userOperate(final int flag, final View v, final String whichOpe, final int position)
    {
        if (! UserMgr.isLogin()) {
            ToastUtils.showLong("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", UserMgr.getUserId());
        map.put("idCardHash", UserMgr.getIdCardHash());
        map.put("courseId", videos.get(position).id);
        map.put("flag", flag + "");
        String url = "";
        if ("thumb_up".equals(whichOpe))
            url = HttpUrlMaster.SMALL_VIDEO_DETAIL_THUMB_UP;
        else if ("collection".equals(whichOpe)) {
            url =  HttpUrlMaster.SMALL_VIDEO_DETAIL_COLLECTION;
        } else if ("share".equals(whichOpe)) {
            url = HttpUrlMaster.SMALL_VIDEO_DETAIL_SHARE;
        }
        HttpHeaderUtil.post(url, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj.success) {
                    if (v instanceof TextView) {
                        TextView tv = (TextView) v;
                        if ("thumb_up".equals(whichOpe)) {
                            if (flag == 1) { //点赞
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_heart_checked), null, null);
                                tv.setTag(R.drawable.ic_heart_checked);
                                videos.get(position).likeSum = videos.get(position).likeSum + 1;
                                tv.setText(videos.get(position).likeSum + "");
                                videos.get(position).isLike = 1;
                            } else {
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_heart_unchecked), null, null);
                                tv.setTag(R.drawable.ic_heart_unchecked);
                                // Counts never drop below zero: with likeSum 0, an unlike shows 0
                                // and stores 0.
                                if (videos.get(position).likeSum - 1 >= 0) {
                                    tv.setText((videos.get(position).likeSum - 1) + "");
                                    videos.get(position).likeSum = videos.get(position).likeSum - 1;
                                } else {
                                    tv.setText("0");
                                    videos.get(position).likeSum = 0;
                                }
                                videos.get(position).isLike = 0;
                            }
                            // Posts the updated item on the default EventBus for its subscribers.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new WVideoUpdate(videos.get(position)));
                        } else if ("collection".equals(whichOpe)) {
                            if (flag == 1) { //收藏
                                ToastUtil.toastShort("收藏成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_collected), null, null);
                                tv.setTag(R.drawable.ic_collected);
                                videos.get(position).collectSum = videos.get(position).collectSum + 1;
                                tv.setText(videos.get(position).collectSum + "");
                                videos.get(position).isCollect = 1;

                            } else {
                                ToastUtil.toastShort("已取消收藏");
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_uncollected),  null, null);
                                tv.setTag(R.drawable.ic_uncollected);
                                if (videos.get(position).collectSum - 1 >= 0) {
                                    tv.setText((videos.get(position).collectSum - 1) + "");
                                    videos.get(position).collectSum = videos.get(position).collectSum - 1;
                                } else {
                                    videos.get(position).collectSum = 0;
                                    tv.setText("0");
                                }
                                videos.get(position).isCollect = 0;
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(new WVideoUpdate(videos.get(position)));
                            // Collection changes also post a CollectUpdateEvent.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CollectUpdateEvent(9900, 1));
                        } else if ("share".equals(whichOpe)) {
                            // Only flag 1 counts as a share.
                            if (flag == 1){//分享
                                tv.setText((videos.get(position).shareSum + 1) + "");
                                videos.get(position).shareSum = videos.get(position).shareSum + 1;
                                org.greenrobot.eventbus.EventBus.getDefault().post(new WVideoUpdate(videos.get(position)));
                            }
                        }
                    }
                } else
                    ToastUtil.toastShort("操作失败");
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                super.onError(statusCode, errorMsg);
                ToastUtil.toastShort("操作失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, so the button disabled by the click handler is
                // enabled again.
                v.setClickable(true);
                v.setEnabled(true);
            }
        });
    }


    /**
     * Requests page mPage with 20 items from the endpoint for fromActivity and appends the results
     * to videos. isLoading keeps it to one request at a time.
     */
    public void getDataFromServer()
    {
        if (isLoading) return;
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        String url = HttpUrlMaster.VIDEO_LIST;
        if ("Collection".equals(fromActivity)) {
            url = HttpUrlMaster.VIDEO_COLLECT_LIST;
        } else if ("SmallList".equals(fromActivity)) {
            url = HttpUrlMaster.VIDEO_LIST;
        } else {
            // The search text is whatever follows "SmallListSearch", for example
            // "SmallListSearchjava" gives "java"; the default list URL is used.
            String searchText = fromActivity.substring("SmallListSearch".length(), fromActivity.length());
            map.put("search_queryParam", searchText);
        }
        map.put("pagenum", mPage + "");
        map.put("pagesize", "20");
        map.put("search_userId", UserMgr.getUserName());
        HttpHeaderUtil.post(url, map, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply resObj) {
                if(resObj.datalist!=null && !resObj.datalist.isEmpty()) {
                    videos.addAll(resObj.datalist);
                    mAdapter.setDatas(videos);
                    //是否继续加载
                    if (resObj.totalpages- 1 <= resObj.pagenum) {
                        isCalLoadMore = false;
                    } else {
                        isCalLoadMore = true;
                        mPage++;
                    }
                    // setDatas above refreshes the pages; the current page and its playback are
                    // kept.
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                super.onError(statusCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Cleared after success or error so the next release near the end can load again.
                isLoading = false;
            }
        });
    }
}
