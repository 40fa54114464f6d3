/*
 * Holds fixed site id strings plus two helpers: one joins five of the ids into a comma list, and
 * the other picks one site's channels out of a fetched channel list.
 */
package com.pelvolin.lighthouse.master.consts;

import com.pelvolin.lighthouse10.master.http.entity.ChannelListReply;

import java.util.ArrayList;

public class SiteId {
    public static final String mainpage = "6";//首页

    public static final String dangjian = "7";

    public static final String jiceng = "8";//基层党建

    public static final String dangyuan = "15";

    public static final String ganbugongzuo = "1000053";//干部工作

    public static final String diyishuji = "20";//第一书记

    /**
     * Joins every id except mainpage in a fixed order, giving "7,8,15,1000053,20".
     */
    public static String getAllSiteJointString() {
        return new StringBuilder(dangjian).append(",").append(jiceng).append(",").append(dangyuan).append(",")
                .append(ganbugongzuo).append(",").append(diyishuji).toString();
    }

    /**
     * Searches in order and the first entry whose site_id equals siteId wins; that entry's own
     * list object is returned. No match yields a new empty list, and a null siteId or listData
     * throws.
     */
    public static ArrayList<ChannelListReply.Channel> getChannelListBySiteId(String siteId,
                                                                             ArrayList<ChannelListReply.ChannleList> listData) {
        for (ChannelListReply.ChannleList channleList : listData) {
            if (siteId.equals(channleList.site_id)) {
                return channleList.channel_list;
            }
        }
        return new ArrayList<>();
    }
}
