package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's own apps ("my apps") as returned by the server and cached in MMKV.
 */
public class BjyyActFragment251Bean2 implements Serializable {
    private static final long serialVersionUID = 1L;

    /** null until set, so check it before iterating. */
    private List<BjyyActFragment251Bean> data;

    public List<BjyyActFragment251Bean> getData() {
        return data;
    }

    public void setData(List<BjyyActFragment251Bean> data) {
        this.data = data;
    }
}
