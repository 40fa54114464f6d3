/*
 * Wraps one question configuration whose only field is a web form string.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class QuestionRelpy  extends BaseReplyBeanMaster2{

    public QuestionConfig data;

    public static class QuestionConfig {

        /**
         * Kept as the raw string received; nothing here parses it.
         */
        public String webForm;
    }
}
