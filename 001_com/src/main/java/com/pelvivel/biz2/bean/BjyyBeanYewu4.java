package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A navigation reply: the list of tabs or apps of one navigation level.
 */
public class BjyyBeanYewu4 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; check before iterating.
     */
    private List<BjyyBeanYewu3> data;

    public List<BjyyBeanYewu3> getData() {
        return data;
    }

    public void setData(List<BjyyBeanYewu3> data) {
        this.data = data;
    }
}
