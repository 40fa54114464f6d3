/*
 * Reply whose data holds a single configuration pair, configCode with its configValue, on top of
 * the shared base reply fields.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class AshBean extends BaseReplyBeanMaster2 {

    /**
     * errcode : 0
     */

    public DataBean data;

    public static class DataBean {
        /**
         * configCode : h5_toolbar_url
         */

        public String configValue;
        public String configCode;
    }
}
