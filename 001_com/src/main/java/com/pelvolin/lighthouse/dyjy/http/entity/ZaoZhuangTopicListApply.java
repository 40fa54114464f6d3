/*
 * Request carrying a page number and a column id for a topic list.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ZaoZhuangTopicListApply {

    public int pageNum;
    public String columnId;
}
