package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a column's content entries: the entries of the page and the total count of the
 * column.
 */
public class ClassificationListByPageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;
    private List<ClassificationBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ClassificationBean> getData() {
        return data;
    }

    public void setData(List<ClassificationBean> data) {
        this.data = data;
    }
}
