/*
 * Paged reply listing class members. The counters are ints at the top level, and each ClassPeople
 * row holds name, avatar, hours and identifiers as Strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 班级成员
 */
public class LorlevexClassPeopleReply extends BaseReplyBean85 {

    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int pagerealsize;
    public int totalpages;
    public List<ClassPeople> datalist;

    public static class ClassPeople {

        public String orderId;
        public String realName;
        public String courseHours;
        public String idCardHash;
        public String avatar;
        public String tbtpId;


    }
}
