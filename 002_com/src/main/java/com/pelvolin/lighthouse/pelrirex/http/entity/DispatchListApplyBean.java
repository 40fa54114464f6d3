package com.pelvolin.lighthouse.pelrirex.http.entity;

/**
 * 工作交办列表post bean
 */
public class DispatchListApplyBean {

    public String title;
    public int pageNum;
    public int pageSize;
    /**
     * The string "1" or "2", unlike the int paging fields above.
     */
    public String type; // 1查询发送方 2查询接收方
    public String teamCode; // 角色
    public String receiver; // 用户id

}
