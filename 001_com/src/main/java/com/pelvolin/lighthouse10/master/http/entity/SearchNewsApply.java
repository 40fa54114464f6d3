package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 搜索新闻
 */
public class SearchNewsApply {

    /**
     * search_text : 搜索的内容
     * modeId : 模块id，如果全部，则为""
     * page : 页码
     * pageSize : 每页个数
     * channelId : 存在模块id用新闻id，不存在用"",就是channel
     * searchTitle : 0 查询标题或内容，不填则为标题
     */

    public String search_text;
    public String modeId;
    public String page;
    /**
     * page and pageSize are strings, unlike the int paging fields of the message requests.
     */
    public String pageSize;
    public String channelId;
    public String searchTitle;
}
