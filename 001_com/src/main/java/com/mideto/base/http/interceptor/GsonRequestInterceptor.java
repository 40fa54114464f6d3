/*
 * Fills in the parent's serialisation step by turning the given object into a JSON string with
 * JsonUtils.toJson.
 */
package com.mideto.base.http.interceptor;

import com.mideto.base.json.JsonUtils;

/**
 * http请求拦截器<br>
 *             作用：拦截请求(在请求发送前对其进行修改)
 */
public class GsonRequestInterceptor extends JsonRequestInterceptor {

    @Override
    public String convertJsonToObj(Object t) {
        return JsonUtils.toJson(t);
    }

}
