package com.pelvolin.lighthouse.dyjy.http.entity;

public class SpecialAndCoursewareSearchListApply {

    public String title; //关键字
    public String scope; //请求来源
    public String type;  // 展示形式
    public String isRecommend; //是否推荐
    public String classificationId; //分类id
    public int    pageNo; //页码
    /**
     * pageSize defaults to 20. pageNo stays 0 unless the caller sets it.
     */
    public int pageSize = 20;
    public String userId;   //用户id
}
