/*
 * Holds a request that names one specialist id, carried as a String.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangCourseSpecialListApply{

    public String specialistId;
}
