/*
 * Plain data holder with public string fields and a list of nested entries, each pairing a
 * unifiedItemId with an optionsIds string.
 */
package com.pelvolin.lighthouse.dywlxy.http.entity;

import java.util.List;

/**
 * 描述：通用接口实体类
 */

public class DywlxyCommonApply {

    public String id;
    public String unifiedId;
    public String startExamTime;
    public String submitExamTime;
    public String idCardHash;
    public String courseId;
    public String classId;
    public String examType;
    public List<ExOptionBean> examUserDetailList;

    /**
     * One entry in examUserDetailList, with two string fields and no behavior.
     */
    public static class ExOptionBean {

        public String unifiedItemId;
        public String optionsIds;
    }
}
