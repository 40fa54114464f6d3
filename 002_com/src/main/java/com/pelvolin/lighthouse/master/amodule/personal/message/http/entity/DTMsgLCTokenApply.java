/*
 * Request bean holding an app id, client id, push token and push type as strings.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

public class DTMsgLCTokenApply {
    public String app_id;       //应用标识
    public String client_id;    //客户端标识
    public String push_token;   //设备推送token
    public String type;         //推送类型
}
