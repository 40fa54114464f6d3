/*
 * Reply whose data holds a single FxbyBean file entry.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class FxbyVideoReplyBean extends BaseReplyBeanMaster2 {

    public FxbyBean data;
}
