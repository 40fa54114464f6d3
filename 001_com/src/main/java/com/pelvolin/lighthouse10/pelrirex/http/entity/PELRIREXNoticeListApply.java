package com.pelvolin.lighthouse10.pelrirex.http.entity;

/**
 * Query and delete request; all values, including paging, are Strings.
 */
public class PELRIREXNoticeListApply {
    public String type;// 	1已发布2草稿
    public String createUserId;
    public String pageNum;
    public String pageSize;
    public String team_id;
    public String teamId;//team_id为父级ID teamId 为自己ID 父级ID用于获取子集
    public String id;// id 为删除用的
    public String title;// 消息名称

    public String msbTeamId;
}
