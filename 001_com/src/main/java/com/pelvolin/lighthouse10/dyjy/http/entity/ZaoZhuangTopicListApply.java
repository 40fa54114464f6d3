/*
 * Request naming a columnId and the pageNum to fetch.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangTopicListApply {
    public String columnId;
    public int pageNum;

}
