/*
 * Shows a vertically paged list of online videos and moves one shared SmallVideoZPlayer into
 * whichever page is selected. Intent extras supply the starting list, position, page number,
 * paging flag and source. The current position is cached in SPUtil under "VideoPosition" and read
 * back in onCreate, onPause and onResume. The layout manager's page listener detaches the player
 * from released pages, attaches it to selected ones and fetches the next page near the end of the
 * list. Like, collect and share taps post to the server and update the counts in place. Back
 * returns the list, page, position and played ids as the result.
 */
package com.pelvolin.lighthouse10.master.amodule.onlinevideo;

import android.app.Activity;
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

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.event.WVideoUpdate;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.http.entity.SmallVideoListReply;
import com.zplayer.library.SmallVideoZPlayer;

import api.ApiUrls;

import app.launch.ShareHelper;
import app.launch.UserSession;

import app.model3.IntPair;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import listener.OnPageChangeListener2;

import pip.PipManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

// 线上视频播放页面
@ActivityParam(isFullScreen = true)
public class OnLineVideoActivity extends BaseActivity {

    /**
     * Shared by the adapter, bindVideo, attachPlayer and sendAction; paging only appends to it, so
     * earlier indices keep pointing at the same videos.
     */
    public List<SmallVideoListReply.DatalistBean> videoList = new ArrayList<>(); // 所有视频数据

    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private SmallVideoZPlayer player;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Next page number to request: the caller's "Page" plus one, then incremented only when the
     * server reports further pages.
     */
    private int page = 0;
    private boolean isFullScreen = false;
    private boolean hasNext = true;
    /**
     * Set while a page request is running, so that extra load triggers from page releases are
     * dropped.
     */
    private boolean isLoading = false;
    private int position;  // 当前播放位置
    /**
     * Each id is followed by a comma; onBackPressed trims the last one, so "a,b," is returned as
     * "a,b".
     */
    private StringBuilder playedIds = new StringBuilder(); // 已播放id
    private String from; // 从哪里过来，不同from调用不同的借口
    /**
     * Set by bindVideo and read when the share icon is tapped, so a share always uses the most
     * recently bound video.
     */
    private SmallVideoListReply.DatalistBean currentVideo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_online_video);

        // Without extras the list stays empty and the position comes only from the SPUtil cache.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            List<SmallVideoListReply.DatalistBean> list = bundle.getParcelableArrayList("Data");
            if (list != null && !list.isEmpty()) {
                videoList.addAll(list);
            }
            position = bundle.getInt("Position");  // 点击视频 在集合中的位置
            SPUtil.putInt("VideoPosition", position); // 做个缓存 记录在播放的位置
            page = bundle.getInt("Page") + 1;
            // Needs "Position" to be a valid index into the passed list. The opened video becomes
            // the first played id.
            playedIds.append(videoList.get(position).id).append(",");

            hasNext = bundle.getBoolean("IS_HAVE_NEXT");
            from = bundle.getString("From");
        }
        // With extras this reads back the value just stored. Without them it is the last cached
        // position, or 0.
        position = SPUtil.getInt("VideoPosition", 0);

        initView();

        setupPageListener();

        // Opening the last loaded video fetches the next page at once; for example, with 20 videos
        // and position 19, 20 - 19 == 1.
        if ((videoList.size() - position) == 1 && hasNext) {
            loadVideoList();
        }

    }
    /*-------------********模块4：分页实现********-------------*/
    public void loadVideoList() {
        if (isLoading) return;
        isLoading = true;
        String url = ApiUrls.SMALL_VIDEO_LIST;
        Map<String, String> map = new HashMap<>();
        // "Collection" switches to the collected-videos endpoint, and "SmallList" keeps the
        // default list with no query.
        if ("Collection".equals(from)) {
            url = ApiUrls.COLLECTED_VIDEO_LIST;
        } else if (!"SmallList".equals(from)) {
            // Any other from value sends its text after index 14 as the search query.
            map.put("search_queryParam", from.substring(14, from.length()));
        }
        map.put("pagenum", page + "");
        map.put("pagesize", "20");
        map.put("search_userId", UserSession.getSearchUserId());

        HttpHeaderUtil.post(url, map, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply reply) {
                // A null or empty page changes nothing, including hasNext and page.
                if (reply.datalist != null && !reply.datalist.isEmpty()) {
                    videoList.addAll(reply.datalist);
                    adapter.setDatas(videoList);
                    // The page is the last one when pagenum reaches totalpages - 1. With
                    // totalpages 3, pagenum 2 stops paging; pagenum 1 keeps hasNext and advances
                    // page.
                    if ((reply.totalpages - 1) <= reply.pagenum) {
                        hasNext = false;
                    } else {
                        hasNext = true;
                        page++;
                    }
                    // Rebuilds the view with the existing layout manager and adapter, which the
                    // null checks keep. It scrolls back to position and reattaches the player
                    // there.
                    initView();
                    setupPageListener();
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The guard is cleared here rather than in onSuccess, so that a failed request
                // also allows a retry.
                isLoading = false;
            }
        });
    }

    /**
     * Runs from onCreate and after every loaded page. The layout manager and adapter are created
     * only once, but the adapter is reset and the player reattached each time.
     */
    private void initView() {

        recyclerView = (RecyclerView) getView(R.id.recycler);
        if (null == layoutManager) {
            layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        }

        // Passing the field reuses the existing player; only the first call creates one.
        setupPlayer(player);
        if (null == adapter) {
            adapter = new VideoAdapter();
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(videoList);
        // 默认滚动到点击的条目
        layoutManager.scrollToPositionWithOffset(position, 0);
        // Attaching is deferred until after the scroll has been laid out. Otherwise
        // findViewByPosition may return no view, and attachPlayer would only log the resulting
        // exception.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                attachPlayer(position);
            }
        });
    }

    /**
     * The parameter shadows the field; the resolved player is stored back into the field before it
     * is configured. PiP playback is hidden and released on every call.
     */
    private void setupPlayer(SmallVideoZPlayer player) {
        if (null == player) player = new SmallVideoZPlayer(this);
        this.player = player;
        PipManager.getInstance().hide();
        PipManager.getInstance().release();
        player.F0(true)
                .M0(false)
                .L0(true)
                .K0(true)
                .N0(false)
                .G0(new SmallVideoZPlayer.o_2() {  //全屏监听
                    @Override
                    public void a(boolean isFullScreen) {
                        // Runs on every full-screen change, entering or leaving.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                        OnLineVideoActivity.this.isFullScreen = isFullScreen;
                        // In full screen both pager scrolling and nested scrolling are turned off,
                        // so swipes cannot change the video; leaving full screen turns both back
                        // on.
                        if (OnLineVideoActivity.this.isFullScreen) {
                            layoutManager.setScrollEnabled(false);
                            recyclerView.setNestedScrollingEnabled(false);
                        } else {
                            recyclerView.setNestedScrollingEnabled(true);
                            layoutManager.setScrollEnabled(true);
                        }
                    }
                }).J0("fitParent")
                .H0(new SmallVideoZPlayer.q_2() {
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
                });
    }

    /*-------------********模块3：适配数据********-------------*/
    private void bindVideo(final int position) {
        // 绑定数据
        final List<String> list = new ArrayList<>();
        // Cleared first, so that a failed lookup leaves no stale video for the share listener's
        // null check below.
        currentVideo = null;
        // An out-of-range position throws inside this block. It then returns before the
        // description, labels and click listeners are set.
        try {
            currentVideo = videoList.get(position);
            player.x0(currentVideo.videoUrl);
            String classHourStr = currentVideo.period + "学时";
            player.setClassHour(classHourStr);
            player.O0(currentVideo.likeSum + "", currentVideo.isLike);
            player.C0(currentVideo.collectSum + "", currentVideo.isCollect);
            player.setShare(currentVideo.shareSum + "");
            player.setCourseMakeName(currentVideo.name);
            player.setCourseName(currentVideo.companyName);
            // Tag names are collected here and handed to setCourseLabel after the try block.
            if (currentVideo.tagObj != null && !currentVideo.tagObj.isEmpty()) {
                for (int i = 0; i < currentVideo.tagObj.size(); i++) {
                    list.add(currentVideo.tagObj.get(i).name);
                }
            }
        } catch (Exception e) {
            return;
        }

        if (currentVideo == null) return;
        player.D0(currentVideo.description, false); // 视频描述
        player.setCourseLabel(list);

        // 视频按钮点击
        player.setOnClickFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        player.setOnClickCollection(new SmallVideoZPlayer.r_2() {
            @Override
            public void a(View v, int ff) {
                // The button stays disabled while its request runs; sendAction re-enables it when
                // that request finishes.
                v.setClickable(false);
                v.setEnabled(false);
                // The index is fixed when the video is bound, so the request targets this video
                // even if the page has changed since.
                sendAction(ff, v, "collection", position);
            }
        });

        // 视频描述的展开和隐藏状态
        player.setOnClickCourseDesc(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    TextView text = (TextView) v;
                    // Relies on the view's tag holding a Boolean; the current text is passed back
                    // with the opposite value to toggle the description.
                    boolean tag = (boolean) v.getTag();
                    player.D0(text.getText().toString(), !tag);
                }
            }
        });
        player.setOnClickThumbUp(new SmallVideoZPlayer.r_2() {
            @Override
            public void a(View v, int ff) {
                v.setClickable(false);
                v.setEnabled(false);
                sendAction(ff, v, "thumb_up", position);
            }
        });
        player.setOnClickImageShare(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share title and link come from currentVideo at tap time, not from the bound
                // position.
                ShareHelper.shareWithListener(mActivity, currentVideo.name, "https://www.portal.example/",
                        currentVideo.shareUrl, "https://app.portal.example/r/cms/site/site/common/img/wx-icon.png", new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // A completed share is reported with flag 1, which raises the
                                // shown share count in sendAction.
                                sendAction(1, v, "share", position);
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

    /*-------------********模块3：视频播放接入********-------------*/
    private void attachPlayer(int position) {
        try {
            // Out-of-range positions do nothing, checked against both the activity's list and the
            // adapter's own copy.
            if (position >= videoList.size() || position >= adapter.getItemCount() || position < 0)
                return;
            View item = recyclerView.getLayoutManager().findViewByPosition(position);
            if (player == null) player = new SmallVideoZPlayer(OnLineVideoActivity.this);
            // A View can have only one parent, so the player is taken out of its old page first;
            // addView would throw otherwise.
            ViewParent parents = player.getParent();
            if (parents != null && parents instanceof RelativeLayout)
                ((RelativeLayout) parents).removeView(player);

            // Bound before it is moved, so the player already shows this video's details when it
            // appears in the new page.
            bindVideo(position);
            RelativeLayout rootView = (RelativeLayout) item.findViewById(R.id.root_view);
            // Clears the page's container so the player is its only child.
            rootView.removeAllViews();
            rootView.addView(player);
            if (!player.p0()) {
                player.x0(videoList.get(position).videoUrl);
            }
            // Caches the attached position, which onPause and onResume read back.
            SPUtil.putInt("VideoPosition", position);
        } catch (Exception e) {
            // Any failure, such as no laid-out view at this position, is logged and the attach is
            // skipped.
            Log.d("ViewPagerActivity", e.toString());
        }
    }

    /**
     * Uses the same bounds check as attachPlayer. Afterwards the player has no parent, ready for
     * the next attach.
     */
    private void detachPlayer(int position) {
        try {
            if (position >= videoList.size() || position >= adapter.getItemCount() || position < 0)
                return;
            player.t0();
            ViewParent parents = player.getParent();
            if (parents != null && parents instanceof RelativeLayout)
                ((RelativeLayout) parents).removeView(player);

        } catch (Exception e) {
            Log.d("ViewPagerActivity", e.toString());
        }
    }

    /**
     * Called again after each page load; each call registers a new listener object.
     */
    private void setupPageListener() {
        layoutManager.setPageListener(new OnPageChangeListener2() {
            @Override
            public void onInitComplete(int position) {
                Log.e("ViewPagerActivity", "onInitComplete===" + position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // 释放掉视频
                Log.e("ViewPagerActivity", "释放位置:" + position + " 下一页:" + isNext);
                // Releases reported beyond the loaded list are ignored.
                if ((videoList.size() - 1) < position) return;
                detachPlayer(position);

                // 自动加载更多逻辑
                int remain = videoList.size() - position;
                if (remain > 0 && remain <= 2 && hasNext) {
                    loadVideoList();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // 视频播放
                Log.e("ViewPagerActivity", "播放的位置:" + position + " 是否是最后一页:" + isBottom);
                // Pages beyond the loaded list are ignored.
                if ((videoList.size() - 1) < position) {
                    return;
                }
                // Stored before attaching, so onBindViewHolder compares against the newly selected
                // page.
                OnLineVideoActivity.this.position = position;
                if (!player.p0()) {
                    attachPlayer(position);
                    // Ids are appended on every selection, so a revisited video appears more than
                    // once.
                    playedIds.append(videoList.get(position).id).append(",");
                }
            }
        });

    }

    /*-------------********模块1：通用设置********-------------*/
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Reloads the position last cached by attachPlayer or onCreate.
            position = SPUtil.getInt("VideoPosition", 0);
            if (null != player) player.t0();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Run only if a player was ever created.
            if (null != player) player.s0();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Keeps the field in step with the cache after returning to the activity.
            position = SPUtil.getInt("VideoPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Forwarded so the player can react to rotation or a size change.
            if (null != player) player.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes straight to onBackPressed, so the result is set the same way as for
        // the finish button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Player teardown failures are only logged, so the result is still set and the activity
        // still finishes.
        try {
            player.w0();
            player.V0();
            player.s0();
        } catch (Exception e) {
            Log.d("ViewPagerActivity", e.toString());
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // videoList is created as an ArrayList, which this cast relies on.
        bundle.putParcelableArrayList("Data", (ArrayList<? extends Parcelable>) videoList);
        bundle.putInt("Page", page);
        bundle.putInt("Position", position);
        if (playedIds.length() > 0) {
            // Drops the trailing comma left by the last appended id.
            playedIds.delete(playedIds.length() - 1, playedIds.length());
        }
        bundle.putString("ids", playedIds.toString());
        intent.putExtras(bundle);
        // Always reports RESULT_OK, with the possibly extended list and the last position.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Paired with onRestoreInstanceState, which reads the same "Position" key back.
        outState.putInt("Position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        position = savedInstanceState.getInt("Position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /*-------------********模块2：接口封装********-------------*/
    private void sendAction(final int flag, final View v, final String which, final int index) {
        // When not logged in only a toast is shown and no request is sent.
        if (!UserSession.isLogin()) {
            ToastUtils.showLong("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("idCardHash", UserSession.getIdCardHash());
        map.put("courseId", videoList.get(index).id);
        // Flag 1 adds a like, collect or share, and any other value removes it; the flag is sent
        // to the server unchanged.
        map.put("flag", flag + "");
        String url = "";
        // Only these three action names select an endpoint.
        if ("thumb_up".equals(which)) {
            url = ApiUrls.VIDEO_THUMB_UP;
        } else if ("collection".equals(which)) {
            url = ApiUrls.VIDEO_COLLECT;
        } else if ("share".equals(which)) {
            url = ApiUrls.VIDEO_SHARE;
        }
        HttpHeaderUtil.post(url, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 bean) {
                // On success the count is updated only when the tapped view is a TextView; the
                // server's updated totals are not read.
                if (bean.success) {
                    if (v instanceof TextView) {
                        TextView tv = (TextView) v;
                        if ("thumb_up".equals(which)) {
                            // Flag 1 switches the icon to checked, stores the drawable id as the
                            // tag and increments likeSum; otherwise likeSum is decremented.
                            if (flag == 1) {
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_heart_checked), null, null);
                                tv.setTag(R.drawable.ic_heart_checked);
                                videoList.get(index).likeSum = videoList.get(index).likeSum + 1;
                                tv.setText(videoList.get(index).likeSum + "");
                                videoList.get(index).isLike = 1;
                            } else {
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_heart_unchecked), null, null);
                                tv.setTag(R.drawable.ic_heart_unchecked);
                                // Removing clamps at zero: a likeSum of 0 stays 0 instead of
                                // showing -1.
                                if ((videoList.get(index).likeSum - 1) >= 0) {
                                    tv.setText((videoList.get(index).likeSum - 1) + "");
                                    videoList.get(index).likeSum = videoList.get(index).likeSum - 1;
                                } else {
                                    tv.setText("0");
                                    videoList.get(index).likeSum = 0;
                                }
                                videoList.get(index).isLike = 0;
                            }
                            // Posts the changed video so other screens can refresh their copy.
                            EventBus.getDefault().post(new WVideoUpdate(videoList.get(index)));
                        } else if ("collection".equals(which)) {
                            if (flag == 1) {
                                ToastUtil.toastShort("收藏成功");
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_collected), null, null);
                                tv.setTag(R.drawable.ic_collected);
                                videoList.get(index).collectSum = videoList.get(index).collectSum + 1;
                                tv.setText(videoList.get(index).collectSum + "");
                                videoList.get(index).isCollect = 1;
                            } else {
                                ToastUtil.toastShort("已取消收藏");
                                tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_uncollected), null, null);
                                tv.setTag(R.drawable.ic_uncollected);
                                // Same clamp as for likes; a collectSum of 0 stays 0.
                                if ((videoList.get(index).collectSum - 1) >= 0) {
                                    tv.setText((videoList.get(index).collectSum - 1) + "");
                                    videoList.get(index).collectSum = videoList.get(index).collectSum - 1;
                                } else {
                                    videoList.get(index).collectSum = 0;
                                    tv.setText("0");
                                }
                                videoList.get(index).isCollect = 0;
                            }
                            EventBus.getDefault().post(new WVideoUpdate(videoList.get(index)));
                            // Collection changes post a second event besides the video update.
                            EventBus.getDefault().post(new IntPair(9900, 1));
                        } else if ("share".equals(which)) {
                            // Only completed shares (flag 1) change the count.
                            if (flag == 1) {
                                tv.setText(videoList.get(index).shareSum + 1 + "");
                                videoList.get(index).shareSum = videoList.get(index).shareSum + 1;
                                EventBus.getDefault().post(new WVideoUpdate(videoList.get(index)));
                            }
                        }
                    }
                } else {
                    ToastUtil.toastShort("操作失败");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);
                ToastUtil.toastShort("操作失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error, re-enabling the button disabled in the click
                // listener.
                v.setClickable(true);
                v.setEnabled(true);
            }
        });
    }

    /*-------------********模块3：适配器********-------------*/
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        /**
         * Holds its own copy of the list; attachPlayer checks positions against this copy as well
         * as against videoList.
         */
        private List<SmallVideoListReply.DatalistBean> items = new ArrayList<>();

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rootLayout;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_view);
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView adds the item view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_online_video, parent, false);
            return new VideoViewHolder(view);
        }

        public void setDatas(List<SmallVideoListReply.DatalistBean> items) {
            // Null or empty input is ignored, leaving the current items shown. Otherwise the
            // contents are replaced, not appended, so passing the full list adds no duplicates.
            if (items != null && !items.isEmpty()) {
                // 传入的是完整列表，先清空避免重复
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // This count is what attachPlayer and detachPlayer use as their upper bound.
            return items.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // Fills the shared player only when the bound item is the current one.
            // attachPlayer binds again for the selected position.
            if (position == OnLineVideoActivity.this.position) bindVideo(position);
        }
    }
}
