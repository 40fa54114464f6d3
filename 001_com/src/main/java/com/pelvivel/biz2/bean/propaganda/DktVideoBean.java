/*
 * Wraps one DktVideoItemBean behind a private result field with a plain getter and setter.
 */
package com.pelvivel.biz2.bean.propaganda;

public class DktVideoBean {

    public DktVideoItemBean getResult() {
        return result;
    }

    public void setResult(DktVideoItemBean result) {
        this.result = result;
    }

    private DktVideoItemBean result;
}
