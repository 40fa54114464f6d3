/*
 * Reply that adds a dataId string to the fields of BaseReplyBeanMaster2.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class PersonalArchivesUpdate extends BaseReplyBeanMaster2 {
    public String dataId;
}
