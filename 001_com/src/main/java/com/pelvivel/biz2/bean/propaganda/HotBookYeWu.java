/*
 * Holds book categories in sublevels, each with a cover, a list of items and a single show item.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.List;

public class HotBookYeWu {

    public static class HotBookBean {

        public Integer id;
        public String name;
        public String category_cover;
        public List<ShowResult> list_data;
        public ShowResult show;
        public static class ShowResult {

            public int count;
            public long id;
            /**
             * A boxed Integer here, unlike the int in BookYewuN.BookBean, so it can be null.
             */
            public Integer isCollection;
            public int issueId;
            public String issueName;
            /**
             * Holds more ShowResult objects, so entries can nest to any depth, and code walking
             * them must stop on a null or empty list.
             */
            public List<ShowResult> list_data;
            public String linkUrl;

            public String originalCover;
            public String resourceId;
            public String resourceName;
            public int resourceType;
            public int start;

        }
    }

    public List<HotBookBean> sublevels;


}
