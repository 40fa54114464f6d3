package com.pelvolin.lighthouse10.master.http.entity;

/**
 * 保存地址位置
 */
public class SaveAddrApply {

    /**
     * address : 地址
     * ip : ip
     * device_id : 设备编号
     */

    public String address;
    /**
     * All three are strings; ip is not checked for format here.
     */
    public String ip;
    public String device_id;

}
