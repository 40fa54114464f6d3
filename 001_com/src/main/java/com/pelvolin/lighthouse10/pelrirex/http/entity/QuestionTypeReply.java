/*
 * List of question types, each a code and name pair.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class QuestionTypeReply extends BaseReplyBeanMaster2 {

    public List<QuestionBean> datalist;

    public static class QuestionBean {

        public String code;
        public String name;
    }
}
