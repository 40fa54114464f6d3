package app.launch;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.biz.ZCFGKApiMgr;

/**
 * Requests of the policy and regulation library (政策法规库): its channels and the news list of a
 * channel, searched by keyword and read page by page. The replies are ChannelListReply and
 * ZCFGKNewsReply.
 */
public final class NewsApi {

    private NewsApi() {
    }

    /** The library's channels. */
    public static void getChannelList(ZResponse response) {
        ZCFGKApiMgr.requestChannelListData(response);
    }

    /**
     * One page of the news of channelId whose titles match keyword (empty for all); page is the
     * page number the previous reply gave as next_page.
     */
    public static void getNews(String channelId, String keyword, String page, ZResponse response) {
        ZCFGKApiMgr.requestNewsList(channelId, keyword, page, response);
    }

    /** The same list under the name the learning-resources page uses. */
    public static void getZcfgkNews(String channelId, String keyword, String page, ZResponse response) {
        getNews(channelId, keyword, page, response);
    }

    /** The same list under the name the library's own screen uses. */
    public static void getNewsList(String channelId, String keyword, String page, ZResponse response) {
        getNews(channelId, keyword, page, response);
    }
}
