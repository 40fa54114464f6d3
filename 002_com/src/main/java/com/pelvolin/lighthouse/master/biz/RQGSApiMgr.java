/*
 * Builds a channel news list request from a fixed channel id and the caller's page string, sends
 * it as a GET through HttpHeaderUtil, and returns that call's result.
 */
package com.pelvolin.lighthouse.master.biz;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;

public class RQGSApiMgr {

    /**
     * 获取频道新闻列表
     */
    public static String getNewsList(String page, ZResponse response) {
        NewsListChannelDataApply apply = new NewsListChannelDataApply();
        apply.channelId = "1000058";
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlMaster.CHANNELPAGE, apply, response);
    }

}
