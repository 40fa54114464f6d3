/*
 * Holds one gift option plus a checked flag for selection state.
 */
package com.pelvivel.appzzsr.bean;

public class BirthdayGiftBean {
    public String code;
    public String name;
    public String id;
    public String remark;
    public boolean checked;
}
