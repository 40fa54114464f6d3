/*
 * Holds a success flag and a tree of name/value entries, where each entry may list child entries
 * of its own type.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class EzbActivityTypesBean {


    public List<EzbActivityTypeBean> datalist;
    public boolean success;

    public static class EzbActivityTypeBean implements Serializable {

        public String name;
        public String value;
        public List<EzbActivityTypeBean> list;

    }

}
