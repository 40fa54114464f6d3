/*
 * Paged class list request; pageSize defaults to 20, while endFlag and includeFlag start null
 * unless set.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

/**
 * Description: 班级列表请求
 * <br/>
 */

public class ClassListApply {

    public int pageNo;
    public int pageSize = 20;
    /**
     * 是否过滤结束班级
     */
    public String endFlag;
    /**
     * 是否只获取自己加入的班级
     * 0代表全部获取，1代表只获取自己加入的班级
     */
    public String includeFlag;

    public String userId;
}
