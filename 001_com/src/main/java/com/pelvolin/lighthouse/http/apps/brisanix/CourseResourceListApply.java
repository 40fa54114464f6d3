package com.pelvolin.lighthouse.http.apps.brisanix;

public class CourseResourceListApply {

    /**
     * pageSize : 显示行数(默认20)
     * pageNo : 页面值
     * classificationId : 资源类型
     * hiddenFlag : 是否查到隐藏资源0-不查，1-查( 默认0)
     * keyword : 检索关键字
     * orgCode : 组织编码
     * orgId : 组织id
     * queryFlag : 1 ,机构查询
     * userId : 用户id
     * recommendFlag : 推荐标识(是否是推荐资源、0-否；1-是)
     * brisanixFlag : 固定参数 1 为支部
     */

    public int pageSize = 20;
    /**
     * Has no default, so it is 0 unless set.
     */
    public int pageNo;
    public String classificationId;
    /**
     * hiddenFlag and recommendFlag default to "0" and brisanixFlag to "1", matching the notes
     * above.
     */
    public String hiddenFlag = "0";
    public String keyword;
    public String orgCode;
    public String orgId;
    public String queryFlag;
    public String userId;
    public String recommendFlag = "0";
    public String brisanixFlag = "1";
}
