/*
 * One course topic with its descriptive and paging values, on top of BaseReplyBean85. Most fields,
 * even pageNo and pageSize, are Strings, while count is an int.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * desc: 课程专题排序查询
 */
public class CourseSpecialRelQueryReply extends BaseReplyBean85 {

    public String       classificationId;
    public String       classificationName;
    public String       desc;
    public String       maker;
    public String       recommendFlag;
    public String       screenshotPath;
    public String       sort;
    public String       specialDesc;
    public String       specialId;
    public String       specialName;
    public String       version;
    public String       createBy;
    public String       publishTime;
    public String       updateBy;
    public String       publishFlag;
    public String       standby1;
    public String       standby2;
    public String       standby3;
    public String       pageNo;
    public String       pageSize;
    public String       databasePageNo;
    public int          count;
    /**
     * Items are typed Object, so their structure is not fixed by this class.
     */
    public List<Object> course;
}
