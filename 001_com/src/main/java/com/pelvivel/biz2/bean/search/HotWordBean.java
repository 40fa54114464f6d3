/*
 * A serializable page result with Double totals and a list of entries that each carry one word.
 */
package com.pelvivel.biz2.bean.search;

import java.io.Serializable;
import java.util.List;

public class HotWordBean implements Serializable {

    public Double totalElements;
    public Double totalPages;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String word;

    }
}
