/*
 * Reply describing one class: its id and publish time as long, its name, direction and
 * description, and two member counts as int.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

/**
 * Description: 班级信息请求回复
 * <br/>
 */

public class ClassInfoReply extends WebHttpBaseReplyBean {

    public long classId;
    public long publishTime;
    public String className;
    public String classDirection;
    public String classDescription;
    public int userNum;
    public int classUserNum;
}
