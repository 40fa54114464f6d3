/*
 * Holds a response message, a success flag and paging counts shared by list replies.
 */
package com.pelvivel.biz2.bean;

/***
所有列表基类
 */
public class BaseListBean {
    public String message;

    public boolean success;

    public int totalpages;

    public int pagenum;

    public int pagesize;

    public int pagerealsize;
}
