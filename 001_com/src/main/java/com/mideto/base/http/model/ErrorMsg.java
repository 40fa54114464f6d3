/*
 * Maps known error codes to descriptions; getErrorDesc falls back to the caller's default when the
 * code has no entry.
 */
package com.mideto.base.http.model;

import java.util.HashMap;
import java.util.Map;

public class ErrorMsg {

    private static final Map<Integer, String> errorMap = new HashMap<Integer, String>() {
        {
            //服务连接异常定义为-10006
            put(-10006, "服务器连接失败");
        }
    };

    /**
     * 更具errCode匹配errDesc描述
     *
     * @param def     默认描述
     */
    public static String getErrorDesc(Integer errCode, String def) {
        String errorDesc = errorMap.get(errCode);
        // A null errCode finds no entry in the HashMap, so it also yields def.
        return errorDesc != null ? errorDesc : def;
    }
}
