package com.pelvolin.lighthouse10.master.entity;

/**
 * id holds digits but is a String, so compare it as text.
 */
public class TabMainEntity {

    /**
     * title : 微新闻
     * id : 5
     */

    //数字
    public String id;

    //展示名
    public String title;

}
