/*
 * Carries one String, playFlag, inside data; DtdktRecordLearnTimeApply.ReceiveBean has a playFlag
 * field as well.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktVideoUpdateTimeReply extends BaseReplyBeanDtdkt {

    public DataBean data;

    public static class DataBean {

        public String playFlag;

    }
}
