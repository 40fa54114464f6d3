/*
 * Shows a news list built from the channel selection saved under "channel_checked". initViews sets
 * up the list and requests the channel list, which the channels field holds. getCheckedChannelIds
 * turns the saved keys into a comma-separated id string. Some keys expand to every channel of a
 * category taken from channels, so the result depends on that list having been fetched.
 * loadNewsPage requests news for such a string, or clears the list when the string is empty.
 * openSettings hands channels to SubscibeSettingActivity, and SettingResultListener receives its
 * result.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.LogUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.channel.ChannelUtil;
import com.pelvolin.lighthouse.module.ui.list.adapter.NewsListAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ChannelListApply;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的订阅
 */

public class SubscibeActivity extends BaseActivity {

    ZRecyclerView        recyclerView;
    ArrayList<ChannelListReply.ChannleList> channels;
    NewsListAdapter adapter;
    /**
     * Sent as the page value of every news request.
     */
    String page = "1";
    String checkedIds;

    /**
     * Collects ids in a set, so duplicates drop out, then joins them with commas. Example: saved
     * {"8","101"}, where category "8" holds channels 11 and 12, gives {11,12,101} and a string
     * such as "11,12,101". The order follows HashSet iteration and is not fixed.
     */
    final String getCheckedChannelIds() {
        StringBuilder sb = new StringBuilder();
        Set<String> checkedSet = SPUtil.getStringSet("channel_checked");
        // When nothing has been saved, the method returns an empty string.
        if (checkedSet != null) {
            Set<String> ids = new HashSet<>();

            for (String string : checkedSet) {
                //取 7 分类下的频道
                if ("7".equals(string)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.filterChannels("7", channels);
                    for (ChannelListReply.Channel channel : list) ids.add(channel.channel_id);
                }
                //取 8 分类下的频道
                else if ("8".equals(string)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.filterChannels("8", channels);
                    for (ChannelListReply.Channel channel : list) ids.add(channel.channel_id);
                }
                //15 取 20 分类下的频道
                else if ("15".equals(string)) {
                    List<ChannelListReply.Channel> list = ChannelUtil.filterChannels("20", channels);
                    for (ChannelListReply.Channel channel : list) ids.add(channel.channel_id);
                }
                //其他的直接作为频道ID
                else {
                    // A key that matches none of the above is used as a channel id directly.
                    ids.add(string);
                }
            }

            for (String string : ids) {
                sb.append(string).append(",");
            }

            // Removes the trailing comma. The guard covers an empty id set, where nothing was
            // appended.
            if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.a(new RefreshLoadListener(this));

        // The channel list is fetched as part of view setup, so channels stays unset until that
        // request answers.
        requestChannelList();
    }

    final void stopRefresh() {
        recyclerView.h();
    }

    private void requestChannelList() {
        ChannelListApply entity = new ChannelListApply();
        entity.siteId = ChannelUtil.getSiteId();
        RequestCanceller.get("https://app.portal.example/app/channelList.jspx", entity, new ChannelListCallback(this, ChannelListReply.class, context, "正在请求数据……"));
    }

    @Override
    protected void openSettings() {
        Intent i = new Intent(this, SubscibeSettingActivity.class);
        // If channels is still null here, the extra is null, and SubscibeSettingActivity shows an
        // error toast and finishes.
        i.putParcelableArrayListExtra("data", channels);
        startForResult(i, new SettingResultListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setTitle("我的订阅");
        setRightIcon(R.drawable.btn_subscribe_setting_selector);
        initViews();
    }

    /**
     * offset is passed through to NewsListCallback. With an empty id string no request is made and
     * the list is reset to empty.
     */
    public void loadNewsPage(final int offset, String ids) {
        if (ids.length() > 0) {
            NewsListChannelDataApply entity = new NewsListChannelDataApply();
            entity.channelId = ids;
            entity.page = page;
            HttpHeaderUtil.get("https://app.portal.example/app/channelpage.jspx", entity, new NewsListCallback(this, NewsListSiteDataReply.class, offset));
        } else {
            recyclerView.k();
            showNews(new ArrayList<NewsBean>(), true);
        }
    }

    /**
     * The adapter and its click listener are created on the first call only. Later calls either
     * replace the data (isResetList) or append to it.
     */
    private void showNews(List<NewsBean> list, boolean isResetList) {
        if (adapter == null) {
            adapter = new NewsListAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new NewsItemClickListener(this));
        }

        if (isResetList) adapter.setData(list);
        else adapter.addData(list);
    }
}
