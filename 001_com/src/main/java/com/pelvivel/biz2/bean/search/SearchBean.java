/*
 * A serializable search result page with Integer totals and a list of entries. Each entry has
 * display strings, a nested ExtBean of extra attributes and several loosely typed Object fields.
 */
package com.pelvivel.biz2.bean.search;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {

    public Integer totalelements;
    public Integer totalpages;
    public List<ListBean> list;

    public static class ListBean implements Serializable{

        /**
         * Object-typed fields such as address hold any value, including null, so check the runtime
         * type before casting.
         */
        public Object address;
        public Object contactPerson;
        public Object contactPhone;
        public ExtBean ext;
        public String id;
        public Object partyServiceCenter;
        public Integer pv;
        /**
         * A boxed Long, so it stays null when absent instead of reading 0.
         */
        public Long releaseTime;
        public String status;
        public String subTitle;
        public String title;
        public String type;

        /**
         * Extra attributes: its numeric fields are boxed Integer and stay null when absent, and
         * several others are plain Object.
         */
        public static class ExtBean implements Serializable {

            public Object classType;
            public String origin;
            public Object icon;
            public Integer lessonCount;
            public Object thumbnail;
            public String appUrl;
            public Object teacher;
            public String sourceApp;
            public Object lessonOrganize;
            public Integer studyHour;
            public Object lessonProduceOrganize;
            public String url;
            public Object openTime;
            public Integer resourceHour;
            public Integer resourcePv;

        }
    }
}
