/*
 * Request bean with no logic. It describes a user, their organization and a push terminal (unique
 * id, brand, model and push token) as public String fields.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

public class DTMsgBindApply {
    public String orgId;             //所属单位id
    public String orgName;           //所属单位名称
    public String channelCode;       //用来标识各个渠道
    public String userId;            //用来标识用户
    public String userName;          //用来标识用户昵称
    public String terminalUniqueId;  //终端唯一标识
    public String terminalBrand;     //终端品牌
    public String terminalModel;     //终端型号
    public String terminalCode;      //推送token
}
