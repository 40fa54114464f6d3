/*
 * Holds ranking sections in result, each with a title and an ArrayList of child entries shaped
 * like GoodCourseYwu's children, beside an int total.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.ArrayList;
import java.util.List;

public class RankingYewu {

    public static class RankingBean {

        public String title;

        public ArrayList<RakingChildBean> list;

    }

    public static class RakingChildBean {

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

    public List<RankingBean> result;
}
