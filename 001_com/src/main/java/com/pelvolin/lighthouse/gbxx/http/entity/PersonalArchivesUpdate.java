/*
 * Reply holding one dataId, built on BaseReplyBeanMaster2 rather than BaseReplyBean85.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class PersonalArchivesUpdate extends BaseReplyBeanMaster2 {

    public String dataId;


}
