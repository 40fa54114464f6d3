package com.pelvivel.biz2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the app lists: the app (or group header) it shows and the row style that the list
 * uses to pick its item layout.
 */
public class BjyyActFragment251Bean implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    /** The row style (item view type). */
    private int type;
    private BjyyBeanYewu3 mBean;

    public BjyyActFragment251Bean() {
    }

    public BjyyActFragment251Bean(int type, BjyyBeanYewu3 mBean) {
        this.type = type;
        this.mBean = mBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BjyyBeanYewu3 getmBean() {
        return mBean;
    }

    public void setmBean(BjyyBeanYewu3 mBean) {
        this.mBean = mBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
