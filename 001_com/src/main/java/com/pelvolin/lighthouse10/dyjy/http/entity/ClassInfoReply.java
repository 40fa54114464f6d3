/*
 * Reply that describes one class: a long id, publishTime, name, description and direction, and two
 * head counts held as ints.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 班级详情Entity
 */
public class ClassInfoReply extends BaseReplyBean85 {

    public long publishTime;
    public long classId;
    public int userNum;
    public int classUserNum;
    public String className;
    public String classDescription;
    public String classDirection;
}
