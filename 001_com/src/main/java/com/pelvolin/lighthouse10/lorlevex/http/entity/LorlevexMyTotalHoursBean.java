/*
 * Reply holding one object whose only field, totalHours, is a boxed Double. It can be null, and
 * unboxing a null Double throws a NullPointerException.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexMyTotalHoursBean extends BaseReplyBeanLorlevex {

    public DtdktClassHourBean data;

    public static class DtdktClassHourBean {

        public Double totalHours;
    }
}
