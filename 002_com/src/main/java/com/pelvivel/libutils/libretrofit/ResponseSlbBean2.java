package com.pelvivel.libutils.libretrofit;

import java.io.Serializable;

/**
 * The envelope of the newer gateway replies, filled by Gson from
 * {@code {"code": "200", "success": true, "msg": "...", "data": {...}}}.
 * <p>
 * {@code success} is the flag the presenters test; a few of them compare {@code code} with the
 * string "200" instead. When the server leaves the flag out it is taken from the code, so both
 * readings agree.
 *
 * @param <T> the type of {@code data}
 */
public class ResponseSlbBean2<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The code the gateway sends for a handled request. */
    public static final String CODE_OK = "200";

    private String code;
    private Boolean success;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The server's flag, or, when the reply carries none, whether the code is "200". Null only
     * when the reply has neither.
     */
    public Boolean isSuccess() {
        if (success != null) {
            return success;
        }
        if (code != null) {
            return CODE_OK.equals(code.trim());
        }
        return null;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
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

    @Override
    public String toString() {
        return "ResponseSlbBean2{code='" + code + "', success=" + success + ", msg='" + msg + "', data=" + data + '}';
    }
}
