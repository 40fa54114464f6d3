/*
 * Reply describing one class: a numeric id, name and publishTime, two user counts as ints, and
 * direction and description text.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ClassInfoReply extends BaseReplyBean85 {

    public long classId;
    public String className;
    public long publishTime;
    public int userNum;
    public int classUserNum;
    public String classDirection;
    public String classDescription;
}
