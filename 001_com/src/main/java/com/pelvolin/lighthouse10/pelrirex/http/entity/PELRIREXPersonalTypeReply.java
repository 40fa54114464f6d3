package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXPersonalTypeReply  extends BaseReplyBeanAppoint {

    public List<HolidayTypeBean> datalist;

    /**
     * Separate from PELRIREXHolidayTypeReply.HolidayTypeBean despite the same name; it has only code
     * and name.
     */
    public static class HolidayTypeBean {
        public String code;
        public String name;

    }
}
