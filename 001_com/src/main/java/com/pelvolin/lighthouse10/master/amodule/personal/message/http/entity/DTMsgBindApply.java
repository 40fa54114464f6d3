/*
 * Request body naming a user, their organisation and a device terminal; public fields only, set
 * one by one by the caller.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

public class DTMsgBindApply {

    public String userId;
    public String userName;
    public String orgId;
    public String orgName;
    public String channelCode;
    public String terminalCode;
    public String terminalBrand;
    public String terminalModel;
    public String terminalUniqueId;

}
