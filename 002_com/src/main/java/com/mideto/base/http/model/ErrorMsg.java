/*
 * Maps built-in framework error codes to fixed descriptions, returning the caller's default for
 * any code not in the map.
 */
package com.mideto.base.http.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 框架内置错误
 */
public class ErrorMsg {

    private static final Map<Integer, String> errorMap = new HashMap<Integer, String>() {
        {
            put(-10006, "服务器连接失败");
        }
    };

    public static String getErrorDesc(Integer errorCode, String defaultDesc) {
        String netErrorDesc = errorMap.get(errorCode);
        return netErrorDesc != null ? netErrorDesc : defaultDesc;
    }
}
