package com.pelvivel.biz2.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * A column's content grouped by its sub-columns (and the column's banner entries, which come in
 * the same shape): one {@link ClassificationListData} per group.
 */
public class ClassificationListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ClassificationListData> data;

    public List<ClassificationListData> getData() {
        return data;
    }

    public void setData(List<ClassificationListData> data) {
        this.data = data;
    }
}
