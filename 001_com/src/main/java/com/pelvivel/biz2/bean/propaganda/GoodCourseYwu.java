/*
 * Groups courses into titled sections: result holds GoodCourseBean sections, each with an
 * ArrayList of child entries carrying links, a picture, a join count and type Strings, beside an
 * int total.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.ArrayList;
import java.util.List;

public class GoodCourseYwu {

    public static class GoodCourseBean {

        public String title;
        public ArrayList<GoodCourseChildBean> list;

    }

    public static class GoodCourseChildBean {

        public String appUrl;
        public String joinNum;
        public String id;
        public String name;
        public String pictureUrl;
        public String redirectUrl;
        public String type;
        public String resourceType;

    }

    public int total;
    public List<GoodCourseBean> result;
}
