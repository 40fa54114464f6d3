/*
 * Holds a request for one course's detail, looked up by its id.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

public class ZaoZhuangCourseDetailApply {

    public String id;

}
