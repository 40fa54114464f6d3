/*
 * A full-screen vertical pager that shows one video per page, using a list handed over by the
 * caller and loading more pages from the server. onCreate copies the list, position, page and
 * source from the intent, builds the pager and the shared player, and loads the next page at once
 * if the start item is the last one. One player view moves between pages: playVideoAt detaches it
 * from its old item and adds it to the new one, and stopVideoAt detaches it. The current position
 * is kept in the VideoPosition preference, which onCreate, onResume, onPause and playVideoAt read
 * or write. On back, the list, page, position and watched ids go back to the caller as the result.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.module.data.UserSession;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放页面（在线视频，小视频）
 */
@ActivityParam(isFullScreen = true)
public class OnLineVideoActivity extends BaseActivity {

    /**
     * Main list shared with the caller; the adapter keeps its own copy, so both sizes are checked
     * before use.
     */
    public List<SmallVideoListReply.DatalistBean> videoList        = new ArrayList<>();
    /**
     * Next page to request; onCreate sets it to the caller's page plus one.
     */
    int                                           page             = 0;
    boolean                                       loading          = false;
    /**
     * Comes from IS_HAVE_NEXT and controls the early load in onCreate.
     */
    boolean                                       hasNext          = true;
    RecyclerView                                  recyclerView;
    VideoPagerAdapter                             adapter;
    ViewPagerLayoutManager                        layoutManager;
    int     currentPosition;
    /**
     * A single player view reused for every page.
     */
    com.zplayer.library.n player;
    /**
     * Chooses the endpoint in loadVideoList and must be non-null there.
     */
    private String source;
    /**
     * Comma-separated ids of watched videos, each followed by a comma; onBackPressed removes the
     * last comma before returning it.
     */
    StringBuilder     playedIds =  new StringBuilder();
    /**
     * Set by bindVideoInfo and null until a bind succeeds.
     */
    SmallVideoListReply.DatalistBean currentVideo = null;

    public void loadVideoList() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        // Collection uses the per-user endpoint; SmallList and any other source use app_query.
        if ("Collection".equals(source)) {
            url = "http://s.video-portal.example/wsapi/coursemanage/queryByUser";
        } else if ("SmallList".equals(source)) {
            url = "http://s.video-portal.example/wsapi/coursemanage/app_query";
        } else {
            url = "http://s.video-portal.example/wsapi/coursemanage/app_query";
            // Any other source has its search text after the first 14 characters; for example, a
            // 20-character source sends its last 6, and a source shorter than 14 characters throws
            // here.
            String queryParam = source.substring(14, source.length());
            params.put("search_queryParam", queryParam);
        }
        // Page number, a page size of 20 and the user id are all sent as text.
        params.put("pagenum", "" + page);
        params.put("pagesize", "20");
        params.put("search_userId", UserSession.getUserId());
        HttpHeaderUtil.post(url, params, new VideoListCallback(this, SmallVideoListReply.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed so the result is always set, and the event is
        // not passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Errors during player teardown are only logged, so the result is still set and the
        // activity still finishes.
        try {
            player.d();
            player.f();
            player.b();
        } catch (Exception e) {
            Log.d("ViewPagerActivity", e.toString());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Data, Page and Position are what SmallVideoListActivity reads in onActivityResult for
        // request code 100.
        bundle.putParcelableArrayList("Data", (ArrayList) videoList);
        bundle.putInt("Page", page);
        bundle.putInt("Position", currentPosition);
        if (playedIds.length() > 0) {
            // Removes the trailing comma, so "a,b," becomes "a,b".
            playedIds.delete(playedIds.length() - 1, playedIds.length());
        }
        bundle.putString("ids",playedIds.toString() );

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onRestoreInstanceState can put the same position back.
        outState.putInt("Position", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int currentIndex = savedInstanceState.getInt("Position");
        currentPosition = currentIndex;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_online_video);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Copies the caller's list; a missing or empty list leaves videoList empty, and the
            // get below then throws.
            ArrayList<SmallVideoListReply.DatalistBean> list = bundle.getParcelableArrayList("Data");
            if (list != null && !list.isEmpty()) {
                videoList.addAll(list);
            }
            currentPosition = bundle.getInt("Position");
            // The start position is written to the preference and read back below, so with no
            // extras the last stored position (or 0) is used.
            SPUtil.putInt("VideoPosition", currentPosition);
            page = bundle.getInt("Page");
            // The caller's page is already loaded, so the next request asks for the one after it.
            page++;
            // The starting video counts as watched.
            playedIds.append(videoList.get(currentPosition).id);
            playedIds.append(",");
            hasNext = bundle.getBoolean("IS_HAVE_NEXT");
            source = bundle.getString("From");
        }
        currentPosition = SPUtil.getInt("VideoPosition", 0);
        initViews();
        initPageListener();
        // Example: 20 videos starting at position 19 gives 20 - 19 = 1, so the next page is
        // fetched at once when hasNext is set.
        if (videoList.size() - currentPosition == 1 && hasNext) {
            loadVideoList();
        }
    }

    final void initPageListener() {
        // Needs layoutManager, so it must run after initViews.
        layoutManager.setPageListener(new VideoPageListener(this));
    }

    final void initViews() {
        recyclerView = (RecyclerView) getView(R.id.recycler);
        if (layoutManager == null) {
            //纵向翻页
            layoutManager = new ViewPagerLayoutManager(this, 1);
        }
        // Called with the field, which is still null at this point, so setupPlayer creates the
        // player.
        setupPlayer(player);
        if (adapter == null) {
            adapter = new VideoPagerAdapter();
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter copies the items into its own list, so later additions to videoList must
        // also be appended to the adapter.
        adapter.appendVideos(videoList);
        layoutManager.f(currentPosition, 0);
        // Posted so it runs after the RecyclerView has been laid out.
        recyclerView.post(new ScrollToPositionTask(this));
    }

    final void playVideoAt(int position) {
        try {
            // Both lists are checked because the adapter holds a separate copy.
            if (position >= videoList.size() || position >= adapter.getItemCount()) {
                return;
            }
            if (position < 0) {
                return;
            }
            View itemView = recyclerView.getLayoutManager().c(position);
            // Created on demand if setupPlayer has not run.
            if (player == null) {
                player = new com.zplayer.library.n(this);
            }
            ViewParent viewParent = player.getParent();
            // A view can have only one parent, so the player is removed from its previous page
            // before being added here.
            if (viewParent != null && viewParent instanceof RelativeLayout) {
                ((RelativeLayout) viewParent).removeView(player);
            }
            bindVideoInfo(position);
            RelativeLayout rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
            // Clears the item before the player goes in.
            rootView.removeAllViews();
            rootView.addView(player);
            if (!player.a()) {
                player.a(videoList.get(position).videoUrl);
            }
            // Stores the playing position so onResume and onPause can restore currentPosition from
            // it.
            SPUtil.putInt("VideoPosition", position);
        } catch (Exception e) {
            // Any failure is only logged and the pages stay as they were.
            Log.d("ViewPagerActivity", e.toString());
        }
    }

    final void stopVideoAt(int position) {
        try {
            if (position >= videoList.size() || position >= adapter.getItemCount()) {
                return;
            }
            if (position < 0) {
                return;
            }
            // Uses the same bounds as playVideoAt, then takes the player off its page.
            player.c();
            ViewParent viewParent = player.getParent();
            if (viewParent != null && viewParent instanceof RelativeLayout) {
                ((RelativeLayout) viewParent).removeView(player);
            }
        } catch (Exception e) {
            Log.d("ViewPagerActivity", e.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (player != null) {
                // Passes configuration changes on to the player.
                player.onConfigurationChanged(newConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // currentPosition follows the stored value, which playVideoAt updates.
            currentPosition = SPUtil.getInt("VideoPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            currentPosition = SPUtil.getInt("VideoPosition", 0);
            if (player != null) {
                player.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (player != null) {
                player.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder> {

        /**
         * A separate copy of the items; appendVideos only adds to it.
         */
        private List<SmallVideoListReply.DatalistBean> videoList = new ArrayList<>();

        public void appendVideos(List<SmallVideoListReply.DatalistBean> videoList) {
            // Null or empty input leaves both the list and the views unchanged.
            if (videoList != null && !videoList.isEmpty()) {
                this.videoList.addAll(videoList);
                notifyDataSetChanged();
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_online_video, parent, false);
            VideoViewHolder holder = new VideoViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            // Rebinds info only for the item that currently holds the player; other items stay
            // empty until playVideoAt moves the player in.
            if (player != null && player.getParent() == holder.itemRoot) {
                bindVideoInfo(position);
            }
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout itemRoot;

            public VideoViewHolder(View itemView) {
                super(itemView);
                itemRoot = (RelativeLayout) itemView.findViewById(R.id.root_view);
            }
        }
    }

    /**
     * 绑定视频信息数据至视频pager item
     *
     * @param position 视频索引
     */
    private void bindVideoInfo(int position) {
        List<String> tags = new ArrayList<>();
        // Cleared first so a failed lookup leaves it null.
        currentVideo = null;
        try {
            currentVideo = videoList.get(position);
            player.a(currentVideo.videoUrl);
            // The period is shown with the 学时 suffix.
            player.setClassHour(currentVideo.period + "学时");
            player.c("" + currentVideo.likeSum, currentVideo.isLike);
            player.b("" + currentVideo.collectSum, currentVideo.isCollect);
            player.setShare("" + currentVideo.shareSum);
            player.setCourseMakeName(currentVideo.companyName);
            player.setCourseName(currentVideo.name);
            // Collects the tag names; missing or empty tags give an empty label list.
            if (currentVideo.tagObj != null && !currentVideo.tagObj.isEmpty()) {
                for (int i = 0; i < currentVideo.tagObj.size(); i++) {
                    tags.add(currentVideo.tagObj.get(i).name);
                }
            }
        } catch (Exception e) {
            // On failure the listeners below are not set again, so the player keeps those from the
            // previous video.
            Log.d("ViewPagerActivity", e.toString());
            return;
        }

        if (currentVideo == null) {
            return;
        }

        player.a(currentVideo.description, false);
        player.setCourseLabel(tags);
        // Each listener is given position so its action applies to this video.
        player.setOnClickFinish(new FinishClickListener(this));
        player.setOnClickCollection(new CollectionClickListener(this, position));
        player.setOnClickCourseDesc(new CourseDescClickListener(this));
        player.setOnClickThumbUp(new ThumbUpClickListener(this, position));
        player.setOnClickImageShare(new ShareClickListener(this, position));
    }

    /**
     * 点赞/收藏/转发
     */
    private void postInteraction(final int flag, final View view, final String type, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        // courseId comes from videoList at position, so position must be in range.
        params.put("courseId", videoList.get(position).id);
        String url = "";
        // flag is sent as text.
        params.put("flag", "" + flag);
        // type picks the endpoint: thumb_up, collection or share; any other type leaves url empty.
        if ("thumb_up".equals(type)) {
            url = "http://s.video-portal.example/wsapi/userlike/like";
        } else if ("collection".equals(type)) {
            url = "http://s.video-portal.example/wsapi/usercollect/collect";
        } else if ("share".equals(type)) {
            url = "http://s.video-portal.example/wsapi/usershare/share";
        }
        // The callback receives view, type, flag and position so it can act on the reply.
        HttpHeaderUtil.post(url, params, new InteractionCallback(this, BaseReplyBeanMaster2.class, view, type, flag, position));
    }

    private void setupPlayer(com.zplayer.library.n player) {
        // The parameter shadows the field; a null argument creates a new player, which is then
        // stored in the field.
        if (player == null) {
            player = new com.zplayer.library.n(this);
        }
        this.player = player;
        this.player.b(true).e(false).d(true).c(true).f(false).a(new PlayerCallback(this)).b("fitParent")
                .a(new PlayerEventListener(this));
    }


}
