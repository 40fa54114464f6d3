/*
 * Pairs a reason name with a checked flag, both public and mutable after construction.
 */
package com.pelvivel.biz2.bean.user;

public class FCancelReasonBean {
    public String name;
    public boolean checked;

    public FCancelReasonBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}
