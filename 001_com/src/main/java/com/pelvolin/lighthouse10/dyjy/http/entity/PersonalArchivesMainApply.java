package com.pelvolin.lighthouse10.dyjy.http.entity;

public class PersonalArchivesMainApply {
    public String userId;
    /**
     * year is sent as 0 when it is not set.
     */
    public int year;
}
