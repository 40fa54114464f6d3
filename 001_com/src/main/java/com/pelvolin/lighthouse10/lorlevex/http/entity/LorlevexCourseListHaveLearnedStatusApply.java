/*
 * Asks for the learned status of a batch of course ids for one user and month.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

public class LorlevexCourseListHaveLearnedStatusApply {
    public String[] courseIds ;
    public String userId;// 用户id
    public String publishMonth;// 发布月份
}
