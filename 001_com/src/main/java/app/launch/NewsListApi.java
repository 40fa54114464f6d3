/*
 * Fetches one page of a fixed news channel and returns the request helper's result.
 */
package app.launch;

import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.NewsListChannelDataApply;

import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.frame.http.response.ZResponse;

public class NewsListApi {
    public static String fetchNewsList(String page, ZResponse callback) {
        NewsListChannelDataApply apply = new NewsListChannelDataApply();
        // The channel id is fixed, so only the page string varies between calls.
        apply.channelId = "1000058";
        apply.page = page;
        return HttpHeaderUtil.get(HttpUrlMaster.CHANNELPAGE, apply, callback);
    }
}
