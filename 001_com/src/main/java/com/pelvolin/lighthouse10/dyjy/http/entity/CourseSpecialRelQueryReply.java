/*
 * Reply describing one special through its id, name, description, classification, publishing and
 * ordering fields, plus a course list typed as List<Object>.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseSpecialRelQueryReply extends BaseReplyBean85 {

    /**
     * The paging values pageSize and pageNo are Strings here, while count is an int.
     */
    public String pageSize;
    public String pageNo;
    public String databasePageNo;
    public int count;
    public String specialId;
    public String version;
    public String specialName;
    public String specialDesc;
    public String classificationId;
    public String classificationName;
    public String publishFlag;
    public String publishTime;
    public String maker;
    public String screenshotPath;
    public String recommendFlag;
    public String sort;
    public String standby1;
    /**
     * 班级名字
     */
    public String standby2;
    /**
     * 用户id
     */
    public String standby3;
    public String createBy;
    public String updateBy;
    public String desc;
    /**
     * The elements are plain Object, so callers must cast or convert each entry themselves.
     */
    public List<Object> course;
}
