package com.pelvolin.lighthouse10.master.entity;

public class SearchTabApply {

    /**
     * title : 一站式服务
     * id : 1
     */

    // 1: app, 4:视频 6：专题 10：咨询
    public String id;

    /**
     * id is a string, so compare it with "1", "4" and so on as text.
     */
    public String title;
}
