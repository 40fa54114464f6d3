/*
 * Shows a paged video list for one channel, with a header image above the list. onCreate takes the
 * channel id from the "data" extra, finishing the screen if it is missing, then initViews adds the
 * header and the load-more listener to the recycler view. loadVideoList requests one page for the
 * current page and channel and hands the reply to VideoListReplyCallback. updateAdapter creates
 * the adapter on its first call and on every call passes it the whole newsList.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.news.ui.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.VideoSubjectListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {
    ZRecyclerView recyclerView;

    ArrayList<NewsBean> newsList = new ArrayList<>();
    NewsListAdapter videoAdapter;
    String channelId;       //特定的频道Id
    /**
     * Held as a string because it is concatenated straight into the request query.
     */
    String page = "1";      //加载的页码

    ImageView headerImage;

    /**
     * Sends "6" under "data", the same id the search screen uses for its video tab.
     */
    @Override
    protected void onRightClick() {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("data", "6");// 视频界面
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    protected void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);//处理滑动冲突

        View headerView = LayoutInflater.from(activity).inflate(R.layout.activity_videolist_headerview, null);
        recyclerView.b(headerView);

        recyclerView.a(new VideoListLoadMoreListener(this));
        recyclerView.h();

        headerImage = (ImageView) headerView.findViewById(R.id.imageView);
        //对头部图片进行高度的设置以保证比例一致
        headerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 275 / 670;
    }

    /**
     * Reads page and channelId from the fields at call time. operateType does not appear in the
     * URL and goes only to the callback.
     */
    public void loadVideoList(int operateType) {
        String url = "https://app.dtdjzx.gov.cn/app/videoinchannel.jspx?page=" + page + "&channel_id=" + channelId;
        HttpHeaderUtil.get(url, new VideoListReplyCallback(this,VideoSubjectListReply.class, operateType));
    }

    /**
     * The adapter and its item click listener are set up only once, and each call then passes the
     * full newsList, not just the newest page.
     */
    public void updateAdapter(int operateType) {
        if (videoAdapter == null) {
            videoAdapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(videoAdapter);
            videoAdapter.a(new VideoListItemClickListener(this));
            videoAdapter.b(newsList);
        } else {
            videoAdapter.b(newsList);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        channelId = extras.getString("data");
        if (channelId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initViews();
    }
}
