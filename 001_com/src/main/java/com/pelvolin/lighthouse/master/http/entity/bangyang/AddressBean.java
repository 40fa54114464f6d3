/*
 * Reply body whose datalist holds ProvinceBean entries, on top of the fields from
 * BaseReplyBeanMaster2, with a plain getter and setter.
 */
package com.pelvolin.lighthouse.master.http.entity.bangyang;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.ArrayList;

public class AddressBean extends BaseReplyBeanMaster2 {
    private ArrayList<ProvinceBean> datalist;

    public ArrayList<ProvinceBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<ProvinceBean> datalist) {
        this.datalist = datalist;
    }
}
