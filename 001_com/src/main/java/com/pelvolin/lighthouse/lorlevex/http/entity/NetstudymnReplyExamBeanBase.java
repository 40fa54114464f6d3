/*
 * Exam reply with its fields at top level rather than in a data block: a double score, a long
 * useTime, and string ids, times and name.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class NetstudymnReplyExamBeanBase extends BaseReplyBeanLorlevex {

    public double score;
    public String sourceClient;
    public String idCardHash;
    public String id;
    public String tbtpId;
    public String start;
    public String end;
    public long useTime;
    public String examId;
    public String name;
}
