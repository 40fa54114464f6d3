/*
 * Plain holder for a team member's type, header, name and title.
 */
package com.pelvolin.lighthouse10.master.entity;

/**
 * @Description 团队成员
 */
public class MemberInfo {
    // 1：鲜花，2：鸡蛋
    public int type;

    public String header;

    public String name;

    public String title;
}
