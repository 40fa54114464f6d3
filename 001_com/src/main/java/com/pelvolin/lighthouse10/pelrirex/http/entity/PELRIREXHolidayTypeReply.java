/*
 * Reply for holiday types: data holds one HolidayTypeBean and datalist several, each with code,
 * name, category and an attachment flag.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXHolidayTypeReply extends BaseReplyBeanAppoint {

    public HolidayTypeBean data; //详情用

    public List<HolidayTypeBean> datalist;

    public static class HolidayTypeBean {
        public String code;
        public String name;
        public String category;
        public boolean attachment;//是否需要上传附件

    }

}
