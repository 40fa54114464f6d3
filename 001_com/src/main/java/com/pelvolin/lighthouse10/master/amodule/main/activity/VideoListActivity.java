/*
 * Shows a paged list of videos for one channel, with a header image and title taken from the first
 * page; the channel id arrives under "data" in the launching bundle. initRes sets up the
 * pull-to-refresh list and routes refresh to loadPage(0) and load-more to loadPage(1). loadPage
 * fetches the page named by the shared nextPage cursor, appends the reply to newsList and advances
 * the cursor. bindList then pushes newsList into a lazily created adapter whose taps open
 * VideoPlayActivity. The toolbar's right button opens SearchActivity.
 */
package com.pelvolin.lighthouse10.master.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.VideoSubjectListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import app.listing.NewsListAdapter;
import app.analytics.AnalyticsReporter;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 视频专题列表
 */
public class VideoListActivity extends BaseActivity {
    private ZRecyclerView     recyclerView;
    private NewsListAdapter   adapter;
    private ImageView         headerImage;    //视频专题头图

    /**
     * The single backing list for the adapter: it is cleared by refresh replies and appended to by
     * every successful reply.
     */
    private ArrayList<NewsBean> newsList = new ArrayList<>();

    /**
     * Server-supplied cursor for the next request; refresh resets it to "1", and it is left
     * unchanged once the server answers "-1".
     */
    private String nextPage  = "1";
    private String channelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        channelId = mBundle.getString("data");

        // Without a channel id no request URL can be built, so the screen closes at once and
        // initRes never runs.
        if (channelId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }
        initRes();
    }

    protected void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View      headerView = LayoutInflater.from(mActivity).inflate(R.layout.activity_videolist_headerview, null);
        recyclerView.p(headerView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The cursor and the no-more state are reset before loading, so a list that
                // reached its end can page again.
                nextPage = "1";
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        recyclerView.A();

        headerImage = (ImageView) headerView.findViewById(R.id.imageView);
        //设置头图高度
        headerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(this) * 275 / 670;

    }

    public void loadPage(final int page) {
        // The page argument is only a refresh/append flag; which page is fetched comes from
        // nextPage.
        String url = ApiUrls.VIDEO_SUBJECT_LIST_URL + "?page=" + nextPage + "&channel_id=" + channelId;
        HttpHeaderUtil.get(url, new ZResponse<VideoSubjectListReply>(VideoSubjectListReply.class) {
            @Override
            public void onSuccess(Response call, VideoSubjectListReply result) {
                // Only a refresh reply replaces the list and updates the title, the header image
                // and the browse report, so these always follow the first page.
                if (page == 0) {
                    newsList.clear();
                    //设置标题
                    setToolbarTitle(result.title);
                    //设置头图
                    ImageLoaderUtils.displayImage(mActivity, ApiUrls.RESOURCE_HOST + result.img_url, headerImage, R.drawable.listnews_placeholder);
                    AnalyticsReporter.reportVideoSpecialSubjectBrowse(mActivity, result.title, channelId);
                }

                if (result.list_data != null) {
                    for (NewsBean newsBean : result.list_data) {
                        newsBean.appPlay = "0";
                    }
                    newsList.addAll(result.list_data);
                }
                bindList(page);

                // 是否全部加载完成
                if ("-1".equals(result.next_page)) {
                    // Reached on the "-1" last-page marker; nextPage is not advanced in this
                    // branch.
                    recyclerView.S(true, 5, adapter.getDatas());
                } else {
                    // Any other value becomes the cursor for the next request, e.g. "2" after the
                    // first page.
                    nextPage = result.next_page;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Binding on error still creates the adapter if this was the first request, and it
                // shows whatever newsList already holds.
                bindList(page);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void bindList(int page) {
        // The adapter and its click listener are created once; later calls only hand it newsList
        // again, the same list object each time.
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View v, int position, NewsBean newsBean) {
                    Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                    // Passes the item id under "data", the key VideoPlayActivity reads its video
                    // id from.
                    intent.putExtra("data", newsBean.id);
                    startActivity(intent);
                }
            });
            adapter.setDatas(newsList);
        } else {
            adapter.setDatas(newsList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        // Passes "6" under "data", the same string SearchActivity uses as its video tab id.
        intent.putExtra("data", "6");
        startActivity(intent);
    }
}
