/*
 * Single item reply on the lighthouse10 base; id and channelid are int while the rest, dates and
 * links included, are String.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class OtherSpecialSubjectTelReply extends BaseReplyBeanMaster {

    public String date_time;
    public String txt;
    public String link_url;
    public String media_type;
    public String videoImg;
    public String title;
    public int id;
    public String origin;
    public String label;
    public String channelname;
    public int channelid;
}
