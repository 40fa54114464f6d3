/*
 * Reply carrying one configuration pair, configCode and configValue, on the BaseReplyBeanMaster2
 * base.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class AshBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public String configValue;
        public String configCode;

    }
}
