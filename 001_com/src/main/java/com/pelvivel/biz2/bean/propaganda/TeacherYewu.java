/*
 * A page of teachers: list holds entries with name, level label, picture, position, app link and
 * course count as text, beside an int total.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.List;

public class TeacherYewu {

    public List<TeacherBean> list;
    public int total;

    public static class TeacherBean {

        public String appUrl;
        public String id;
        public String teacherName;
        public String levelLabel;
        public String pictureUrl;
        public String position;
        public String courseNum;

    }

}
