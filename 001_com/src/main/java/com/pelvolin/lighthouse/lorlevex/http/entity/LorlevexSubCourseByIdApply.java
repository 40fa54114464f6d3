/*
 * Request body carrying only the id of the course to fetch.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

/**
 * function: 表示一个具体课程的实体
 */

public class LorlevexSubCourseByIdApply  {

    public String id;
}
