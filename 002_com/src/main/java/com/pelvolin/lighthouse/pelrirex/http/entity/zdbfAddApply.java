/*
 * Body for a problem-record add request: id, unit, village, type, content, measures, progress and
 * status, all strings, on top of the base reply class.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

public class zdbfAddApply extends BaseReplyBeanAppoint{

    public String id;
    public String teamId;
    public String villageId;
    public String questionType;
    public String questionContent;
    public String rectificationMeasures;
    public String progress;
    public String status;


}
