/*
 * News search request; the TYPE constants are String values for modeId, which is also a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class SearchNewsApply {
    public static final String TYPE_ALL = "0";
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_VIDEO = "6";

    public String page;
    public String search_text;
    //6是视频，0全部，1内容
    public String modeId;
    public String channelId;
}
