/*
 * Holds one member's avatar URL, name, id and selection flag.
 */
package com.pelvivel.appzzsr.bean;

public class BirthdayMemberBean {
    public String headUrl;
    public String name;
    public String id;
    public boolean checked;
}
