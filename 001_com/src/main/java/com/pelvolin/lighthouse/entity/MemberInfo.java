/*
 * Plain holder for a member's name, header, title and numeric type.
 */
package com.pelvolin.lighthouse.entity;

public class MemberInfo {
    public String name;
    public String header;
    public String title;
    public int type;
}
