/*
 * Request body carrying a client id, type, push token and app id.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

public class DTMsgLCTokenApply {

    public String client_id;
    public String type;
    public String push_token;
    public String app_id;

}
