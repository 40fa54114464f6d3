package com.pelvivel.libutils.libretrofit;

import java.io.Serializable;

/**
 * The envelope of the older app API replies, filled by Gson from
 * {@code {"code": 0, "msg": "...", "data": {...}}}: code 0 means success, any other code is a
 * business failure whose text is in {@code msg}.
 *
 * @param <T> the type of {@code data}
 */
public class ResponseSlbBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
