/*
 * Groups a list of LorlevexCourseBean under an int type. The one-argument constructor leaves
 * courses and name null.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import java.util.List;

public class MuClassBean {

    public int type;

    public List<LorlevexCourseBean> courses;

    public String name;

    public MuClassBean(int type) {
        this.type = type;
    }

    public MuClassBean(int type, List<LorlevexCourseBean> courses) {
        this.type = type;
        this.courses = courses;
    }

}
