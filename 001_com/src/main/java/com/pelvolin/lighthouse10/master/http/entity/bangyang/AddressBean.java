/*
 * Reply entity whose datalist holds ProvinceBean roots; each province nests cities, then
 * districts, then streets, through its children lists.
 */
package com.pelvolin.lighthouse10.master.http.entity.bangyang;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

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
