/*
 * Request body that sends an array of course ids together with a user id and a publish month.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

public class LorlevexCourseListHaveLearnedStatusApply {
  public String[]  courseIds;
    public String userId;
    public String publishMonth;
}
