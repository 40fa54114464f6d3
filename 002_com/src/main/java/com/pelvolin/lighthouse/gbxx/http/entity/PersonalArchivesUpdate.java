/*
 * Reply that adds only dataId to BaseReplyBeanMaster2; the sample's time totals have no field
 * here.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class PersonalArchivesUpdate extends BaseReplyBeanMaster2 {

    /**
     * totalStudyTime : 11875
     * onlineTime : 2375
     * dataId : 2a4f230c-c227-4a68-85a0-f10e711a6bee
     * offlineTime : 0
     */
    public String dataId;
}
