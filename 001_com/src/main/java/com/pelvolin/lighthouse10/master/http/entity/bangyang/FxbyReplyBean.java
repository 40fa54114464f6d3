/*
 * Reply entity carrying a list of FxbyBean file records in datalist.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.ArrayList;

public class FxbyReplyBean extends BaseReplyBeanMaster2 {

    public ArrayList<FxbyBean> datalist;
}
