/*
 * Holds a success flag, a message and a list of entries, each with an id, name, value and type,
 * all through public fields without accessors.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbAppListBean implements Serializable {

    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public String name;
        public String value;
        public String type;
    }
}
