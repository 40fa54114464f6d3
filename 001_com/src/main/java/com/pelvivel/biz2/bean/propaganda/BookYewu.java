/*
 * A page of books: an int total and a list of entries whose count is text while resourceType is an
 * int.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.List;

public class BookYewu {

    public int total;
    public List<BookBean> result;


    public static class BookBean {

        public String count;
        public String issueId;
        public String originalCover;
        public String resourceId;
        public String resourceName;
        public int resourceType;

    }
}
