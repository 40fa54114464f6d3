/*
 * Reply whose datalist holds FxbyBean file entries, besides the inherited reply fields.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.ArrayList;

public class FxbyReplyBean extends BaseReplyBeanMaster2 {

    public ArrayList<FxbyBean> datalist;
}
