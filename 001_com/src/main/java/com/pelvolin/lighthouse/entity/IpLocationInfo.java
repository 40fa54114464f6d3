package com.pelvolin.lighthouse.entity;

/**
 * Every field is a string, including the status and codes.
 */
public class IpLocationInfo {
    public String status;//	成功状态
    public String info;
    public String infocode;//	返回码
    public String province;//	省份
    public String city;//	城市
    public String adcode;//	行政区编码
    public String rectangle;//	所在城市矩形区域范围

}
