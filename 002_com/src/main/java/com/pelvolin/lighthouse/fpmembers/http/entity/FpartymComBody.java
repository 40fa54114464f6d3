/*
 * Serves as a request body with public String fields and no defaults, so any field left unset
 * stays null. Values that look numeric or boolean, such as level or pureProvince, are passed as
 * strings too.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

public class FpartymComBody {

    public String operateId;

    public String includ;

    public String type;

    public String provinceName;

    public String name;

    public String level;

    public String regionCode;

    public String orgCode;

    public String regionName;

    public String provinceCode;

    public String orgId;

    public String pureProvince;

    public String phone;

    public String code;

    public String selectCode;

    public String remark;

    public String orgName;

    public String idcard;

    public String hash;

    public String idcardHash;


}
