/*
 * Reply holding one problem record with its type, content, rectification measures, progress,
 * status, owning unit and village, and attachments.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class ZDFPQuestionDetailBean extends BaseReplyBeanMaster2 {

    public DataBean data;


    public static class DataBean {

        public String admCode;
        /**
         * admId and currentStep are typed Object, so their runtime type depends on the JSON parser
         * and callers must check it before casting.
         */
        public Object admId;
        public String admName;
        public String auditUnit;
        public String createDatetime;
        public Object currentStep;
        public boolean del;
        public String id;
        public String lastFillTime;
        public String lastUpdateDatetime;
        public String progress;
        public String questionContent;
        public String questionType;
        public String questionType_dict;
        public String rectificationMeasures;
        public String status;
        public String status_dict;
        public String teamCode;
        public String teamId;
        public String teamName;
        public String villageId;
        public List<PELRIREXUploadPicBean> appAttachments;

    }
}
