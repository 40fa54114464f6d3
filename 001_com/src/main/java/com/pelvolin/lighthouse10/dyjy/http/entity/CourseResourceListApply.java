package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 课程Entity
 */
public class CourseResourceListApply {

    /**
     * A new instance starts with isDesc "1", pageSize 20, hiddenFlag "0", recommendFlag "0" and
     * brisanixFlag "1", so those values are sent unless a caller changes them.
     */
    public String keyword;          // 可用于关键字搜索
    public String queryFlag;       // 是否需要查询分类 1：是 0：否 不传则按否处理
    public String isDesc = "1";     // 是否按创建时间降序排序 1：是 0：否，默认“1”

    public String orgId;
    public String orgCode;
    public String userId;
    public String compulsoryFlag;   // 查询课程是否必修 1：必修，2：选修
    public String classificationId;

    public int pageNo;
    public int pageSize = 20;
    /**
     * 是否在用户端隐藏 0：否 1：是 默认“0” 不传由服务器处理为全部
     */
    public String hiddenFlag = "0";
    /**
     * 是否推荐 0: 否 1: 是 默认“0”不传由机器处理为全部
     */
    public String recommendFlag = "0";
    /**
     * 1：查询三级分类下课程 0：查询往期 1：查询全校师生网专课程不传入默认“1”
     */
    public String brisanixFlag = "1";
}
