/*
 * Holds a total learning-hour string plus a list of per-entry records (study hour, system code,
 * source, year), all as public fields with no accessors.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class studycenterBean implements Serializable {
    public String learnHour;
    /**
     * Null unless it is assigned, so check it before looping over it.
     */
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String studyHour;
        public String systemCode;
        public String systemSource;
        public String year;
    }
}
