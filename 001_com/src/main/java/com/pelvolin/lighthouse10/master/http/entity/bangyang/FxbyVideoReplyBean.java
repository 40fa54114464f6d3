/*
 * Reply entity carrying a single FxbyBean file record in data.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class FxbyVideoReplyBean extends BaseReplyBeanMaster2 {
    public FxbyBean data;
}
