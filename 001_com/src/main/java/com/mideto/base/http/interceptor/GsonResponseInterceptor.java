package com.mideto.base.http.interceptor;

import com.mideto.base.json.JsonUtils;

import java.lang.reflect.Type;

/**
 * http请求 返回的 response拦截器<br>
 * 作用：拦截请求回应数据（得到请求回应数据后对其进行修改）
 */
public class GsonResponseInterceptor<T> extends JsonResponseInterceptor<T> {
    /**
     * 把json串反序列化为java对象
     *
     * @param json
     *            json串
     * @param clazz
     *            序列化的对象类型
     * @return java对象
     */
    @Override
    public T convertJsonToObj(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    /**
     * 把json串反序列化为java对象
     *
     * @param json
     *            json串
     * @param type
     *            序列化的对象类型
     * @return java对象
     */
    @Override
    public T convertJsonToObj(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }

    /**
     * 检查把json串反序列化为java对象
     *
     * @param t
     *            返回的结果
     * @return 是否成功
     */
    @Override
    public boolean checkResponse(T t) {
        return t != null;
    }
}
