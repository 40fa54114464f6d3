package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

/**
 * Reply of the "personnel types shown to this user" request (HttpUrlAppoint.Show_Personnel_Type2).
 * The body sits in data: the user's team name and the codes of the personnel types the user
 * may choose, matched against PELRIREXPersonalTypeReply.HolidayTypeBean.code.
 */
public class PELRIREXShowPersonalTypeReply extends BaseReplyBeanAppoint {
    public DataBean data;

    public static class DataBean {
        public String teamName;
        public List<String> memberType;
    }
}
