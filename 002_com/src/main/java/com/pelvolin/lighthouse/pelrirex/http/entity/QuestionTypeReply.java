/*
 * Lists code and name pairs in datalist; each QuestionBean holds just those two Strings.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class QuestionTypeReply extends BaseReplyBeanMaster2 {


    public List<QuestionBean> datalist;

    public static class QuestionBean {

        public String code;
        public String name;
    }
}
