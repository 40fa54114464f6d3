/*
 * Shows news for the user's subscribed channels. The channel list for all sites is loaded first.
 * The saved subscription set is then turned into one comma-joined channel id string, and a pull
 * refresh fetches pages for it. mPage is shared between refresh and load-more: it is reset to "1"
 * on refresh, advanced to the server's next_page on success, and a next_page of "-1" marks the
 * end. The toolbar button passes the channel list to the settings screen, and a RESULT_OK return
 * makes this screen rebuild the id string and refresh.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil;
import com.pelvolin.lighthouse.master.consts.SiteId;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListApply;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;
import com.pelvolin.lighthouse10.master.http.entity.NewsListSiteDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

/**
 * Description: 我的订阅
 */
public class SubscibeActivity extends BaseActivity{
    /**
     * Kept as a string because it is copied straight from the reply's next_page.
     */
    private String mPage    = "1";

    private ZRecyclerView zRecyclerView;
    private NewsListSiteAdapter          mRecyclerViewAdapter;
    /**
     * Stays null until the channel list request succeeds. It is used to expand site subscriptions
     * and is passed to the settings screen.
     */
    private ArrayList<ChannelListReply.ChannleList> listChannel;
    /**
     * Comma-joined channel ids built by getSubscribeChannelId; empty when nothing is subscribed.
     */
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setToolbarTitle("我的订阅");
        setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_subscribe_setting_selector);
        initData();
    }

    private void initData(){
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //刷新
                mPage = "1";
                zRecyclerView.setNoMore(false);
                // Type 0 makes the result replace the list; type 1 on load-more appends to it.
                getDataFromServer(0, channelId);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                getDataFromServer(1, channelId);
            }
        });
        requestChannelListData();
    }

    @Override
    protected void onToolBarRightBtnClick(){
        Intent intent = new Intent(this, SubscibeSettingActivity.class);
        // If tapped before the channel list has loaded, the extra is null and
        // SubscibeSettingActivity shows a toast and finishes.
        intent.putParcelableArrayListExtra("data", listChannel);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data){
                // The settings screen sets RESULT_OK whenever any switch is toggled, so any change
                // leads to a new id string and a reload.
                if (resultCode == RESULT_OK){
                    channelId = getSubscribeChannelId();
                    refreshData();
                }
            }
        });
    }

    /**
     * 请求栏目列表
     */
    private void requestChannelListData(){
        ChannelListApply apply = new ChannelListApply();
        // Channels are requested for every site at once, using the joined id string from SiteId.
        apply.siteId = SiteId.getAllSiteJointString();
        ZHttp.get(HttpUrlMaster.CHANNELLIST, apply, new ZResponse<ChannelListReply>(ChannelListReply.class, mActivity, "正在请求数据……") {

            @Override
            public void onSuccess(Response response, ChannelListReply resObj) {
                // When list_data is null nothing further happens: channelId stays unset and no
                // news is requested.
                if (resObj.list_data != null) {
                    listChannel = resObj.list_data;
                    channelId = getSubscribeChannelId();
                    refreshData();
                }
            }
        });
    }

    private void refreshData(){
        zRecyclerView.refreshWithPull();
    }

    /**
     * With a null or empty channelId no request is made: the loading state is ended and the list
     * is replaced with an empty one. Otherwise the page in mPage is requested.
     */
    public void getDataFromServer(final int type, String channelId){
        if(channelId != null && channelId.length() > 0){
            NewsListChannelDataApply apply = new NewsListChannelDataApply();
            apply.channelId = channelId;
            apply.page = mPage;
            HttpHeaderUtil.get(HttpUrlMaster.NEW_SPECIALSUBJECTLIST, apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {

                @Override
                public void onSuccess(Response response, NewsListSiteDataReply resObj){
                    // Example: a refresh (type 0) returning three items replaces the list with
                    // those three, while a load-more appends them.
                    setDataToRecyclerView(resObj.list_data, type == 0);
                    // "-1" means there are no further pages, so load-more is switched off; any
                    // other value becomes the page for the next load-more.
                    if("-1".equals(resObj.next_page)){
                        zRecyclerView.setNoMore(true, 5, mRecyclerViewAdapter.getDatas());
                    }else{//有下一页纪录
                        mPage = resObj.next_page;
                    }
                }

                @Override
                public void onError(int code, String error){
                    super.onError(code, error);
                    // Passes null data with the same replace-or-append choice as a success for
                    // this type.
                    setDataToRecyclerView(null, type == 0);
                }

                @Override
                public void onFinished(){
                    super.onFinished();
                    // Runs after success or error, so the pull or load indicator is always
                    // stopped.
                    zRecyclerView.setPullLoadMoreCompleted();
                }
            });
        }else{
            zRecyclerView.setPullLoadMoreCompleted();
            setDataToRecyclerView(new ArrayList<NewsBean>(), true);
        }
    }

    /**
     * The adapter is created on first use, and item clicks are routed to NewsSkipUtil. isClear
     * chooses between replacing and appending the data.
     */
    private void setDataToRecyclerView(List<NewsBean> listData, boolean isClear){
        if(mRecyclerViewAdapter == null){
            mRecyclerViewAdapter = new NewsListSiteAdapter(this, false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>(){
                @Override
                public void onItemClick(View covertView, int position, NewsBean data){
                    NewsSkipUtil.skip(mActivity, data);
                }
            });
        }

        if(isClear){
            mRecyclerViewAdapter.setDatas(listData);
        }else{
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
    /**
     * 将已保存的订阅项展开为栏目Id，以逗号拼接
     *
     * @return id
     */
    private String getSubscribeChannelId() {
        StringBuilder strBuilder = new StringBuilder();
        // This is the set that SubscibeSettingActivity writes under the same key.
        Set<String> saveValue = SPUtil.getStringSet("channel_checked");
        if (saveValue != null) {
            // A HashSet drops duplicates when a channel is chosen directly and also comes from an
            // expanded site. Example: a saved set of "7" and "101", where site 7 holds channels
            // 101 and 102, yields 101 and 102 once each.
            Set<String> setValue = new HashSet<>();
            for (String checkedId : saveValue) {
                // 站点订阅项展开为该站点下的全部栏目
                if ("7".equals(checkedId)) {
                    ArrayList<ChannelListReply.Channel> list = SiteId.getChannelListBySiteId("7", listChannel);
                    for (Iterator<ChannelListReply.Channel> iterator = list.iterator(); iterator.hasNext(); ) {
                        ChannelListReply.Channel channel = iterator.next();
                        setValue.add(channel.channel_id);
                    }
                } else if ("8".equals(checkedId)) {
                    ArrayList<ChannelListReply.Channel> list = SiteId.getChannelListBySiteId("8", listChannel);
                    for (Iterator<ChannelListReply.Channel> iterator = list.iterator(); iterator.hasNext(); ) {
                        ChannelListReply.Channel channel = iterator.next();
                        setValue.add(channel.channel_id);
                    }
                } else if ("15".equals(checkedId)) {
                    // A saved "15" is expanded with the channels of site "20", not "15".
                    ArrayList<ChannelListReply.Channel> list = SiteId.getChannelListBySiteId("20", listChannel);
                    for (Iterator<ChannelListReply.Channel> iterator = list.iterator(); iterator.hasNext(); ) {
                        ChannelListReply.Channel channel = iterator.next();
                        setValue.add(channel.channel_id);
                    }
                } else {
                    setValue.add(checkedId);
                }
            }
            // The join order follows HashSet iteration, so the order of ids in the string is not
            // fixed.
            for (Iterator it = setValue.iterator(); it.hasNext(); ) {
                String strCheck = (String) it.next();
                strBuilder.append(strCheck).append(",");
            }
            // Drops the trailing comma, so "101,102," becomes "101,102"; an empty set gives an
            // empty string.
            if (strBuilder.length() > 0) {
                strBuilder.deleteCharAt(strBuilder.length() - 1);
            }
        }
        return strBuilder.toString();
    }

}
