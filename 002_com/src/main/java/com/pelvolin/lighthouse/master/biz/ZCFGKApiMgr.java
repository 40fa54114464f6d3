/*
 * Sends two requests, one for the channel list and one for a searchable, paged news list, and
 * passes the caller's response object straight to the HTTP helpers.
 */
package com.pelvolin.lighthouse.master.biz;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.ChannelListApply;
import com.pelvolin.lighthouse10.master.http.entity.ZCFGKNewsApply;

public class ZCFGKApiMgr {
    public static void requestChannelListData(ZResponse response){
        ChannelListApply channelListApply = new ChannelListApply();
        ZHttp.get(HttpUrlMaster.ZCFGK_CHANNELLIST, channelListApply,response);
    }

    public static void requestNewsList(String channelId, String keyWord, String page, ZResponse response) {
        ZCFGKNewsApply listApply = new ZCFGKNewsApply();
        listApply.page = page;
        listApply.search_text = keyWord;
        listApply.channel_id = channelId;
        // Unlike the channel list, which goes as a GET through ZHttp, this goes as a POST through
        // HttpHeaderUtil; the three arguments are copied in without checks.
        HttpHeaderUtil.post(HttpUrlMaster.ZCFGK_NEWSLIST, listApply, response);
    }
}
