package com.pelvolin.lighthouse.competition.http.entity;

import java.io.Serializable;

/**
 * 应答实体的基类：the server's result code and message, {"code":200,"msg":"..."}. The screens
 * check {@link #getCode()} == 200 themselves before they read the data of a reply.
 */
public class BaseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
