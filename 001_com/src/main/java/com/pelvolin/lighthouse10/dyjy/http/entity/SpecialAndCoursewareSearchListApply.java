/*
 * Holds a search request over specials and courses, with paging, title and classification filters
 * and a recommend flag.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class SpecialAndCoursewareSearchListApply {

    /**
     * 1.scope=1查询模糊查询title，scope=0,模糊查询主题：
     * 2.type=1,查所有课程，type=2查专题，type=3查课程，若为空，则查所有
     * 3.isRecommend=1，查推荐 其他all
     * 4.userId登陆用户ID
     */

    public String scope;
    public String type;
    public int pageNo;
    /**
     * Starts at 20, so a page holds 20 items unless this is overwritten.
     */
    public int pageSize = 20;
    public String title;
    public String classificationId;
    public String isRecommend;
    public String userId;
}
