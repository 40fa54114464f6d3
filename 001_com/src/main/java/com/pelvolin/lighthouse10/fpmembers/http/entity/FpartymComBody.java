package com.pelvolin.lighthouse10.fpmembers.http.entity;

/**
 * 流动党员请求
 */

public class FpartymComBody {

    public String name;         // 姓名
    public String idcard;       // 身份证
    public String phone;        // 电话
    public String orgId;        // 组织机构id
    public String orgName;      // 组织机构名称
    public String includ;     //查询范围
    public String type;        // 类型
    public String code;        // 地区或机构的code
    public String hash;        //身份证hash值
    public String remark;       // 查询条件备注
    public String operateId;    //当前用户id
    public String orgCode;      //机构代码
    public String level;        // 当前管理员的级别
    public String regionCode;   // 地区代码
    public String regionName;   // 地区名称
    public String selectCode;   //选中的地区或机构的code
    public String pureProvince; // 是否为省级管理员
    public String provinceCode; // 省份代码
    public String provinceName; // 省份名称

    public String idcardHash;   //身份证hash值
}
