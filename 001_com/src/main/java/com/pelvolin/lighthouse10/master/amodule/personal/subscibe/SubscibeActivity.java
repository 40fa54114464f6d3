/*
 * Shows a paged news list filtered by the channels the user subscribed to. The channel tree is
 * fetched first, and on success the channel ids saved under "channel_checked" become a
 * comma-separated id string. The refresh and load-more callbacks then pass that string and the
 * current page to loadNews. The toolbar button opens SubscibeSettingActivity with the channel
 * tree, and a RESULT_OK from it recomputes the id string. page is shared state: it is reset to "1"
 * on refresh and advanced from each reply's next_page.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.subscibe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.entity.NewsBean;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListApply;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import channel.ChannelUtil;
import app.http.RequestHelper;
import app.listing.NewsListAdapter;
import app.navigation.NewsNavigator;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

/**
 * 我的订阅
 */
public class SubscibeActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private NewsListAdapter adapter;//新闻列表适配器

    /**
     * Channel tree from the server; it is null until requestChannelList succeeds and is passed to
     * the settings screen and to ChannelUtil when parent ids are expanded.
     */
    private ArrayList<ChannelListReply.ChannleList> channelList;
    /**
     * Comma-separated channel ids sent as the news filter; when it is empty or null, loadNews
     * shows an empty list without a request.
     */
    private String channelId;
    /**
     * Page number held as a String; it starts at "1" and takes each reply's next_page value.
     */
    private String page = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setToolbarTitle("我的订阅");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_subscribe_setting_selector);

        initData();
    }

    private void initData() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and clears the no-more state before loading in mode
                // 0, which replaces the list.
                page = "1";
                recyclerView.setNoMore(false);
                loadNews(0, channelId);
            }

            @Override
            public void onLoadMore() {
                // Load-more uses mode 1 with the stored page, which appends the reply to the
                // current list.
                loadNews(1, channelId);
            }
        });
        requestChannelList();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        Intent intent = new Intent(this, SubscibeSettingActivity.class);
        // The current channel tree is passed under the "data" key, which the settings screen reads
        // back.
        intent.putParcelableArrayListExtra("data", channelList);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // The ids are rebuilt from preferences only when the settings screen returns
                    // RESULT_OK.
                    channelId = getCheckedChannelIds();
                    stopRecyclerRefresh();
                }
            }
        });
    }

    private void stopRecyclerRefresh() {
        recyclerView.A();
    }

    /**
     * 得到选中的频道id
     */
    private String getCheckedChannelIds() {
        // Builds the filter from saved preferences. Ids "7" and "8" are replaced by their child
        // channel ids, "15" is replaced by the children of "20", and any other id is kept as it
        // is. A HashSet drops duplicates, so the order in the result follows set iteration rather
        // than the saved order. For example, saved {"7","42"} with children "71" and "72" under
        // "7" gives 71, 72 and 42 joined by commas. A missing or empty saved set gives "".
        StringBuilder result = new StringBuilder();
        Set<String> channel_checked = SPUtil.getStringSet("channel_checked");
        if (channel_checked != null) {
            Set<String> setList = new HashSet<>();
            for (String id : channel_checked) {
                if ("7".equals(id)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.getChildChannels("7", channelList);
                    for (ChannelListReply.Channel channel : list) {
                        setList.add(channel.channel_id);
                    }
                } else if ("8".equals(id)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.getChildChannels("8", channelList);
                    for (ChannelListReply.Channel channel : list) {
                        setList.add(channel.channel_id);
                    }
                } else if ("15".equals(id)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.getChildChannels("20", channelList);
                    for (ChannelListReply.Channel channel : list) {
                        setList.add(channel.channel_id);
                    }
                } else {
                    setList.add(id);
                }
            }
            for (String e : setList) {
                result.append(e);
                result.append(",");
            }
            // Removes the trailing comma left by the join loop; this is skipped when no ids were
            // added.
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
        }
        return result.toString();
    }

    /**
     * 默认显示的频道列表
     */
    private void requestChannelList() {
        // The site id comes from ChannelUtil, and the reply's list_data replaces channelList only
        // when it is not null, otherwise the previous tree stays.
        ChannelListApply param = new ChannelListApply();
        param.siteId = ChannelUtil.getSiteId();
        RequestHelper.postObjectJson(ApiUrls.CHANNEL_LIST, param, new ZResponse<ChannelListReply>(ChannelListReply.class, mActivity, "正在请求数据……") {
            @Override
            public void onSuccess(Response call, ChannelListReply response) {
                ArrayList<ChannelListReply.ChannleList> list_data = response.list_data;
                if (list_data != null) {
                    channelList = list_data;
                    channelId = getCheckedChannelIds();
                    stopRecyclerRefresh();
                }
            }
        });
    }

    /**
     * Creates the adapter on the first result and wires item clicks to NewsNavigator.openNews;
     * isRefresh replaces the data, and otherwise the new items are appended.
     */
    private void updateAdapter(List<NewsBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<NewsBean>() {
                @Override
                public void onItemClick(View view, int position, NewsBean data) {
                    NewsNavigator.openNews(mActivity, data);
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * mode 0 means refresh and mode 1 load-more; the channelId parameter, not the field, decides
     * whether a request is made.
     */
    public void loadNews(final int mode, String channelId) {
        if (channelId != null && channelId.length() > 0) {
            NewsListChannelDataApply request = new NewsListChannelDataApply();
            request.channelId = channelId;
            request.page = page;
            HttpHeaderUtil.get(ApiUrls.NEWS_LIST_CHANNEL_DATA, request, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
                @Override
                public void onSuccess(Response call, NewsListSiteDataReply response) {
                    updateAdapter(response.list_data, mode == 0);
                    // A next_page of "-1" marks the last page and leaves page unchanged; any other
                    // value becomes the page for the next load-more.
                    if ("-1".equals(response.next_page)) {
                        recyclerView.S(true, 5, adapter.getDatas());
                    } else {
                        page = response.next_page;
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On error the adapter is still updated, with null data, in the same replace
                    // or append mode.
                    updateAdapter(null, mode == 0);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    recyclerView.W();
                }
            });
        } else {
            // With no channels selected, no request is made and the list is replaced by an empty
            // one.
            recyclerView.W();
            updateAdapter(new ArrayList<NewsBean>(), true);
        }
    }
}
