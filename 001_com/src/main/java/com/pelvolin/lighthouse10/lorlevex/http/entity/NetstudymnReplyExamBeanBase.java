/*
 * Reply that puts the exam record fields directly on the reply object, with no nested data bean.
 * score is a double and useTime is a long.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class NetstudymnReplyExamBeanBase extends BaseReplyBeanLorlevex {

    public String id;
    public String idCardHash;
    public String tbtpId;
    public String name;
    public String examId;
    public String start;
    public String end;
    public double score;
    public long useTime;
    public String sourceClient;
}
