/*
 * Shows a paged news list drawn from the channels the user subscribed to. On creation it fetches
 * the site's channel list. It then turns the ids saved under "channel_checked" into a comma-joined
 * id string with getCheckedChannelIds and calls refreshList. The pull listener's onRefresh and
 * onLoadMore both call loadNews, which sends those ids with the current page and passes the reply
 * to showNews. The page field carries the server's next_page between requests. channelList is
 * shared with getCheckedChannelIds, which expands group ids against it, and with the settings
 * screen, which receives it as an extra.
 */
package com.pelvolin.lighthouse.amodule.personal.subscibe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.http.HttpUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.amodule.main.adapter.NewsAdapter;
import com.pelvolin.lighthouse.entity.NewsBean;
import com.pelvolin.lighthouse.http.master.MasterHttpClient;
import com.pelvolin.lighthouse.http.master.entity.ChannelListApply;
import com.pelvolin.lighthouse.http.master.entity.ChannelListReply;
import com.pelvolin.lighthouse.http.master.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse.http.master.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse.utils.LighthouseUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

/**
 * 频道
 */
public class SubscibeActivity extends BaseActivity {

    private ZRecyclerView recyclerView;

    private NewsAdapter adapter;

    /**
     * Page sent with the next request; kept as a string because it is copied straight from the
     * reply's next_page, and it starts at "1".
     */
    private String page = "1";

    /**
     * Channel tree from the last channel list reply; null until requestChannelList succeeds.
     */
    private ArrayList<ChannelListReply.ChannleList> channelList;
    /**
     * Comma-joined subscribed channel ids passed to loadNews; null before the channel list
     * arrives, and empty when nothing is subscribed, in which case loadNews shows an empty list
     * without a request.
     */
    private String channelIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setToolbarTitle("我的订阅");
        setToolbarRightIcon(R.drawable.btn_subscribe_setting_selector);
        initView();
    }

    /**
     * Creates the adapter and its click handling lazily on the first call; clear is true for a
     * refresh (type 0) and false for a load-more (type 1), choosing between the two adapter calls
     * below.
     */
    private void showNews(List<NewsBean> dataList, boolean clear) {
        if (adapter == null) {
            adapter = new NewsAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.a(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean newsBean) {
                    // A media_type of "1" opens the video player with only the item id; any other
                    // value, null included, opens the detail screen with the whole bean.
                    if ("1".equals(newsBean.media_type)) {// 视频类型
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra("data", newsBean.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("data", newsBean);
                        startActivity(intent);
                    }
                }
            });
        }
        if (clear) {
            adapter.b(dataList);
        } else {
            adapter.a(dataList);
        }
    }

    private void initView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.b(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts paging from the first page and clears the no-more state so
                // load-more works again after an earlier last page.
                page = "1";
                recyclerView.setNoMore(false);
                loadNews(0, channelIds);
            }

            @Override
            public void onLoadMore() {
                loadNews(1, channelIds);
            }
        });
        // loadNews needs channelIds, so the first fill of the list starts from the channel list
        // reply rather than here.
        requestChannelList();
    }

    private void requestChannelList() {
        ChannelListApply channelListApply = new ChannelListApply();
        channelListApply.siteId = LighthouseUtils.getSiteId();
        HttpUtil.request("https://app.news-portal.example/app/channelList.jspx", channelListApply, new HttpResponseCallback<ChannelListReply>(ChannelListReply.class, activity, "正在请求数据……") {
            @Override
            public void onSuccess(Response call, ChannelListReply channelListReply) {
                // A reply without list_data leaves channelList and channelIds as they were, and no
                // list load starts.
                if (channelListReply.list_data != null) {
                    channelList = channelListReply.list_data;
                    channelIds = getCheckedChannelIds();
                    refreshList();
                }
            }
        });
    }

    private void refreshList() {
        recyclerView.f();
    }

    //订阅设置选择的频道
    private String getCheckedChannelIds() {
        // Ids "7" and "8" expand into the channels listed under the same id in channelList, "15"
        // into the channels under "20", and any other id is used as is. The HashSet drops
        // duplicates: saved {"7", "42"} with channels "a" and "b" under "7" gives "a,b,42" in set
        // order. With nothing saved the result is an empty string.
        StringBuilder builder = new StringBuilder();
        Set<String> checkedIds = SPUtil.getStringSet("channel_checked");
        if (checkedIds != null) {
            Set<String> idsSet = new HashSet<>();
            for (String id : checkedIds) {
                if ("7".equals(id)) {
                    for (ChannelListReply.Channel channel : LighthouseUtils.getChannels("7", channelList)) {
                        idsSet.add(channel.channel_id);
                    }
                } else if ("8".equals(id)) {
                    for (ChannelListReply.Channel channel : LighthouseUtils.getChannels("8", channelList)) {
                        idsSet.add(channel.channel_id);
                    }
                } else if ("15".equals(id)) {
                    for (ChannelListReply.Channel channel : LighthouseUtils.getChannels("20", channelList)) {
                        idsSet.add(channel.channel_id);
                    }
                } else {
                    idsSet.add(id);
                }
            }

            for (String id : idsSet) {
                builder.append(id);
                builder.append(",");
            }
            // Removes the trailing comma; the length check stops an empty set from deleting at
            // index -1.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    /**
     * type 0 replaces the list and type 1 appends; both read the shared page field, so a refresh
     * resets it first, as onRefresh does.
     */
    public void loadNews(int type, String channelid) {
        if (channelid != null && channelid.length() > 0) {
            NewsListChannelDataApply apply = new NewsListChannelDataApply();
            apply.channelId = channelid;
            apply.page = page;
            MasterHttpClient.request("https://app.news-portal.example/app/channelpage.jspx", apply, new HttpResponseCallback<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
                @Override
                public void onError(int i, String errorString) {
                    super.onError(i, errorString);
                    // On error showNews still runs, with null data and the same replace-or-append
                    // choice.
                    showNews(null, type == 0);
                }

                @Override
                public void onSuccess(Response call, NewsListSiteDataReply newsListSiteDataReply) {
                    showNews(newsListSiteDataReply.list_data, type == 0);
                    // next_page "-1" marks the last page and leaves page unchanged; otherwise page
                    // becomes the server's value, e.g. "2" after the first page.
                    if ("-1".equals(newsListSiteDataReply.next_page)) {
                        recyclerView.a(true, 5, adapter.d());
                    } else {
                        SubscibeActivity.this.page = newsListSiteDataReply.next_page;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // The empty-ids branch below makes the same call, so both paths end with it.
                    recyclerView.h();
                }
            });
        } else {
            recyclerView.h();
            // With no subscribed channels an empty list replaces whatever was shown and no request
            // is made.
            showNews(new ArrayList<NewsBean>(), true);
        }
    }

    /**
     * 打开设置
     */
    @Override
    protected void openSettings() {
        // The settings screen gets channelList to build its switches; it saves its choice under
        // "channel_checked" and sets RESULT_OK when a switch changes.
        Intent i = new Intent(this, SubscibeSettingActivity.class);
        i.putParcelableArrayListExtra("data", channelList);
        startActivityWithCallback(i, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent obj) {
                // Only on RESULT_OK are the ids rebuilt from storage and the list reloaded;
                // leaving without changes keeps the current list.
                if (resultCode == RESULT_OK) {//有变化
                    channelIds = getCheckedChannelIds();
                    refreshList();
                }
            }
        });
    }
}
