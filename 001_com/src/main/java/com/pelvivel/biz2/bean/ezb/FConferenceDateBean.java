/*
 * Carries a success flag and a list of date strings; neither is checked, and the getter returns
 * the stored list itself, so edits through it change this object.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FConferenceDateBean implements Serializable {

    private List<String> datalist;
    private boolean success;

    public List<String> getDatalist() {
        return datalist;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatalist(List<String> datalist) {
        this.datalist = datalist;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
