package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The app square's groups as the server returns them (and as they are cached in MMKV): a title
 * and the list of groups, each with its apps.
 */
public class BjyyBeanYewu1 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /** null until set, so check it before iterating. */
    private List<BjyyBeanYewu2> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BjyyBeanYewu2> getData() {
        return data;
    }

    public void setData(List<BjyyBeanYewu2> data) {
        this.data = data;
    }
}
