/*
 * Holds a request naming an organization, a user, a device id and a course, plus a long viewing
 * count.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

/**
 * 1.记录点击 2.获取观看次数
 */
public class PassTimeEndApply {

    public String orgCode;
    public String userId;
    public String phoneUniqueId;
    public long courseId;
    public long studyTimes;//观看次数
}
