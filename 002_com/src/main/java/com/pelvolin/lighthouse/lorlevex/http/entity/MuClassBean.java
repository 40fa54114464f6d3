/*
 * Groups an int type and an optional name with a list of courses. The one-argument constructor
 * leaves courses null until it is set.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.util.List;

public class MuClassBean {
    public String name;
    public int type;
    public List<LorlevexCourseBean> courses;


    public MuClassBean(int type) {
        this.type = type;
    }

    public MuClassBean(int type, List<LorlevexCourseBean> courses) {
        this.type = type;
        this.courses = courses;
    }
}
