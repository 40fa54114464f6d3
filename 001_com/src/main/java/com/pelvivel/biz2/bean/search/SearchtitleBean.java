/*
 * A serializable page of title matches: Double totals and a list of entries, each with id, name
 * and terminalId strings.
 */
package com.pelvivel.biz2.bean.search;

import java.io.Serializable;
import java.util.List;

public class SearchtitleBean implements Serializable {

    public Double totalElements;
    public Double totalPages;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String id;
        public String name;
        public String terminalId;

    }
}
