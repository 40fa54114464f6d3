/*
 * Wraps the list of book columns in result, each with category, name and category id Strings.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.List;

public class BookColumnYewu {

    public static class BookColumnBean{

        public String category;
        public String name;
        public String categoryId;
    }

    public List<BookColumnBean> result;
}
