package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.CommonApply;

/**
 * Filters of the policy answer, provincial faction and briefing lists and details; all strings,
 * paging (pageNum/pageSize) comes from CommonApply.
 */
public class PELRIREXPolicyComApply extends CommonApply {
    public String id;      //详情id
    public String teamId;  //单位id
    public String type;    //政策问答类型
    public String keyword; //搜索关键字
    public String title;   //标题
    public String status;  //是否发布(1：发布)
}
