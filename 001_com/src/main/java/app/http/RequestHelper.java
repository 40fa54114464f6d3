/*
 * Static entry points that send HTTP requests through HttpClientHelper, each building one request
 * with its JSON, form or params builder and executing it with a listener. Every sending method
 * makes a random UUID, sets it as the request tag and returns it, so the caller can later give the
 * same id to cancelRequests. ZResponse listeners are handed over as their generatedProxy(), while
 * DialogRequest and ProgressRequest listeners go to execute as they are. Most public methods are
 * thin overloads that pass a null header or params, serialise a bean with GsonUtil, or flatten a
 * bean's public fields with toStringMap before delegating to a method that calls a builder.
 */
package app.http;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import builder.JsonBuilder;

import callback.DialogRequest;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;

import com.pelvolin.frame.util.GsonUtil;

import http.HttpClientHelper;

public class RequestHelper {
    /**
     * 提交json数据请求
     */
    public static <T extends ZReply> String postJson(String url, LinkedHashMap<String, String> header,
                                                               String json, ZResponse<T> listener) {
        // The UUID is both the tag set on the builder and the return value; cancelRequests depends
        // on these being the same string.
        String requestId = UUID.randomUUID().toString();
        JsonBuilder builder = HttpClientHelper
                .jsonBuilder()
                .url(url);
        // The content type is fixed to JSON in UTF-8 here; postWithMediaType sends the same kind
        // of string body with a type chosen by the caller.
        builder.headers(header)
                .mediaType("application/json; charset=utf-8")
                .content(json)
                .tag(requestId)
                .build()
                .execute(listener.generatedProxy());
        return requestId;
    }

    /**
     * 提交json数据请求
     */
    public static <T extends ZReply> String postJsonWithListener(String url, LinkedHashMap<String, String> header,
                                                                      String json, DialogRequest listener) {
        // Same request as postJson, but the DialogRequest goes to execute directly rather than
        // through a proxy; the type parameter T plays no part in this method.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .jsonBuilder()
                .url(url)
                .headers(header)
                .mediaType("application/json; charset=utf-8")
                .content(json)
                .tag(requestId)
                .build()
                .execute(listener);
        return requestId;
    }

    /**
     * Like postJson, still built by the JSON builder with the raw string as content, except that
     * the media type comes from the caller.
     */
    public static <T extends ZReply> String postWithMediaType(String url, LinkedHashMap<String, String> header,
                                                                   String json, String mediaType, ZResponse<T> listener) {
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .jsonBuilder()
                .url(url)
                .headers(header)
                .mediaType(mediaType)
                .content(json)
                .tag(requestId)
                .build()
                .execute(listener.generatedProxy());
        return requestId;
    }

    public static <T extends ZReply> String postStringWithMediaType(String url, String json, String mediaType,
                                                                         ZResponse<T> listener) {
        // No headers are supplied: the header map passed on is null.
        return postWithMediaType(url, null, json, mediaType, listener);
    }

    /**
     * 提交普通表单
     *
     * @param url      链接地址
     * @param listener 回调
     */
    public static <T extends ZReply> String postForm(String url, LinkedHashMap<String, String> header,
                                                               Map<String, String> params, ZResponse<T> listener) {
        // Form builder with the params map instead of a string body; the header map, null or not,
        // goes to the builder unchanged.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .formBuilder()
                .url(url)
                .headers(header)
                .params(params)
                .tag(requestId)
                .build()
                .execute(listener.generatedProxy());
        return requestId;
    }

    /**
     * Posts the bean itself as the request body: it is serialised to JSON by GsonUtil and sent
     * with the caller's headers.
     */
    public static <T extends ZReply> String postForm(String url, LinkedHashMap<String, String> header,
                                                               Object bean, ZResponse<T> listener) {
        // Overloads are picked by static type: a Map argument reaches the form overload, a String
        // the JSON-string one, and only other types land here. This path runs postForm(String),
        // then postBody, then postJson, so it ends in the JSON builder, not the form builder used
        // by the Map overload.
        return postForm(url, header, GsonUtil.beanToString(bean), listener);
    }

    /**
     * Posts an already serialised JSON string as the request body, with the caller's headers.
     */
    public static <T extends ZReply> String postForm(String url, LinkedHashMap<String, String> header,
                                                               String json, ZResponse<T> listener) {
        // Passes straight through postBody to postJson, so the JSON content type set there
        // applies.
        return postBody(url, header, json, listener);
    }

    /**
     * Posts the given string as the raw JSON body; a null body is sent as an empty one
     * (JsonBuilder turns null content into "").
     */
    public static <T extends ZReply> String postBody(String url, LinkedHashMap<String, String> header,
                                                               String body, ZResponse<T> listener) {
        return postJson(url, header, body, listener);
    }

    public static String postFormWithListener(String url, LinkedHashMap<String, String> header, Map<String, String> params,
                                              DialogRequest listener) {
        // Form-builder counterpart of postForm(Map) for a DialogRequest, which execute receives
        // without a proxy.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .formBuilder()
                .url(url)
                .headers(header)
                .params(params)
                .tag(requestId)
                .build()
                .execute(listener);
        return requestId;
    }

    public static <T extends ZReply> String postObjectForm(String url, LinkedHashMap<String, String> header,
                                                                Object params, ZResponse<T> listener) {
        // The bean's public fields are flattened to strings first; a null bean gives null params.
        return postForm(url, header, toStringMap(params), listener);
    }

    public static String postObjectFormWithListener(String url, LinkedHashMap<String, String> header,
                                                    Object params, DialogRequest listener) {
        // Same flattening as postObjectForm, for a DialogRequest listener.
        return postFormWithListener(url, header, toStringMap(params), listener);
    }

    /**
     * 提交普通表单
     *
     * @param url      链接地址
     * @param listener 回调
     */
    public static <T extends ZReply> String uploadFiles(String url, Map<String, String> params, String key,
                                                                  File[] files, ZResponse<T> listener) {
        // Every file goes under the single form key; no header map is set anywhere in this chain.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .formBuilder()
                .url(url)
                .params(params)
                .files(key, files)
                .tag(requestId)
                .build()
                .execute(listener.generatedProxy());
        return requestId;
    }

    /**
     * 提交表单和文件
     */
    public static <T extends ZReply> String uploadFormWithFiles(String url, LinkedHashMap<String, String> header,
                                                                     Map<String, String> params,
                                                                     Map<String, File> fileMap, ZResponse<T> listener) {
        // Headers, the file map and plain params all go out in one form-builder request.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper
                .formBuilder()
                .url(url)
                .headers(header)
                .fileMap(fileMap)
                .params(params)
                .tag(requestId)
                .build()
                .execute(listener.generatedProxy());
        return requestId;
    }

    public static <T extends ZReply> String uploadFileMap(String url, LinkedHashMap<String, String> header,
                                                               Map<String, File> fileMap, ZResponse<T> listener) {
        // Files only: the params passed on are null.
        return uploadFormWithFiles(url, header, null, fileMap, listener);
    }

    /**
     * Bean 转 Map
     */
    private static Map<String, String> toStringMap(Object bean) {
        // A null bean maps to null, which callers pass on as null params.
        if (bean == null) {
            return null;
        }

        Map<String, String> result = new HashMap<>(16);
        // getFields returns only public fields, including static and inherited ones; non-public
        // fields are never read.
        Field[] fields = bean.getClass().getFields();
        if (fields != null && fields.length != 0) {
            for (Field field : fields) {
                String name = field.getName();
                try {
                    // Fields holding null are left out, so keys exist only for set values; the
                    // rest become String.valueOf, e.g. an int 5 becomes "5" and a nested object
                    // its toString().
                    if (field.get(bean) != null) {
                        result.put(name, String.valueOf(field.get(bean)));
                    }
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    // A field that can't be read is printed and skipped; collection goes on with
                    // the remaining fields.
                    e.printStackTrace();
                }
            }

            // getFields already lists inherited public fields, so this pass writes the
            // superclass's public fields again; where a subclass field hides a superclass one of
            // the same name, the superclass value, if non-null, is the one left in the map.
            fields = bean.getClass().getSuperclass().getFields();// 父类
            if (fields != null && fields.length != 0) {
                for (Field field : fields) {
                    String name = field.getName();
                    try {
                        if (field.get(bean) != null) {
                            result.put(name, String.valueOf(field.get(bean)));
                        }
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A bean with no public fields yields an empty map, not null.
        return result;
    }

    /**
     * 取消请求
     *
     * @param ids 请求ID
     */
    public static void cancelRequests(String... ids) {
        // A null or empty id list does nothing; null entries are skipped, and each other id
        // cancels the request tagged with it.
        if (ids == null || ids.length <= 0) {
            return;
        }

        for (String it : ids) {
            if (it != null) {
                HttpClientHelper.getInstance().cancelTag(it);
            }
        }
    }

    public static String postRequest(String url, LinkedHashMap<String, String> header, Map<String, String> params,
                                     ProgressRequest listener) {
        // Params builder, with the ProgressRequest handed straight to execute.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper.paramsBuilder().url(url)
                .headers(header)
                .params(params)
                .tag(requestId)
                .build().execute(listener);
        return requestId;
    }

    public static String postRequestSimple(String url, Map<String, String> params, ProgressRequest listener) {
        // Same as postRequest with a null header map.
        return postRequest(url, null, params, listener);
    }

    public static String postRequestNoParams(String url, ProgressRequest listener) {
        // Both header and params are null, so the request carries only the url and tag.
        return postRequestSimple(url, null, listener);
    }

    /**
     * 下载文件: a GET of the url whose body the listener (a file parser) writes to its file path,
     * showing the progress in its bar.
     */
    public static String download(String url, ProgressRequest listener) {
        // Params builder with just the url and tag: no headers or params are set.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper.paramsBuilder().url(url)
                .tag(requestId)
                .build().execute(listener);
        return requestId;
    }

    public static <T extends ZReply> String postObjectJson(String url, Object params,
                                                                ZResponse<T> listener) {
        // Flattened bean fields go through postMapJson, which reaches the params builder in
        // putRequest rather than the JSON builder.
        return postMapJson(url, toStringMap(params), listener);
    }

    public static String postObjectJsonWithListener(String url, Object params,
                                                                DialogRequest listener) {
        return postMapJsonWithListener(url, toStringMap(params), listener);
    }

    public static <T extends ZReply> String postMapJson(String url, Map<String, String> params,
                                                            ZResponse<T> listener) {
        // Delegates to putRequest with a null header map.
        return putRequest(url, null, params, listener);
    }

    public static String postMapJsonWithListener(String url, Map<String, String> params,
                                                            DialogRequest listener) {
        // Delegates to putRequestWithListener with a null header map.
        return putRequestWithListener(url, null, params, listener);
    }

    public static <T extends ZReply> String postEmptyJson(String url,
                                                               ZResponse<T> listener) {
        // Null params: the request carries no parameters.
        return postMapJson(url, null, listener);
    }

    public static String postEmptyJsonWithListener(String url,
                                                               DialogRequest listener) {
        return postMapJsonWithListener(url, null, listener);
    }

    public static <T extends ZReply> String putObjectJson(String url,
                                                               LinkedHashMap<String, String> header, Object params,
                                                               ZResponse<T> listener) {
        // Bean flattened by toStringMap, then sent by putRequest with the caller's headers.
        return putRequest(url, header, toStringMap(params), listener);
    }

    public static String putObjectJsonWithListener(String url,
                                                               LinkedHashMap<String, String> header, Object params,
                                                               DialogRequest listener) {
        return putRequestWithListener(url, header, toStringMap(params), listener);
    }

    public static <T extends ZReply> String putRequest(String url,
                                                               LinkedHashMap<String, String> header, Map<String, String> params,
                                                               ZResponse<T> listener) {
        // Shared params-builder path for the Map and Object *Json variants that take a ZResponse;
        // the listener goes in as its generatedProxy().
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper.paramsBuilder().url(url)
                .headers(header)
                .params(params)
                .tag(requestId)
                .build().execute(listener.generatedProxy());
        return requestId;
    }

    public static String putRequestWithListener(String url,
                                                            LinkedHashMap<String, String> header, Map<String, String> params,
                                                            DialogRequest listener) {
        // DialogRequest twin of putRequest; the listener is not proxied.
        String requestId = UUID.randomUUID().toString();
        HttpClientHelper.paramsBuilder().url(url)
                .headers(header)
                .params(params)
                .tag(requestId)
                .build().execute(listener);
        return requestId;
    }

    public static <T extends ZReply> String putEmptyJson(String url,
                                                              LinkedHashMap<String, String> header,
                                                              ZResponse<T> listener) {
        // Null params, caller's headers.
        return putRequest(url, header, null, listener);
    }

    public static String putEmptyJsonWithListener(String url,
                                                              LinkedHashMap<String, String> header,
                                                              DialogRequest listener) {
        return putRequestWithListener(url, header, null, listener);
    }

    public static <T extends ZReply> String postObjectMap(String url, Object params,
                                                               ZResponse<T> listener) {
        // Bean to string map, then postMapForm, which reaches the form builder.
        return postMapForm(url, toStringMap(params), listener);
    }

    public static <T extends ZReply> String postMapForm(String url,
                                                             Map<String, String> params, ZResponse<T> listener) {
        // With a null header and a Map-typed params argument, the Map overload of postForm is the
        // one chosen.
        return postForm(url, null, params, listener);
    }

    public static String postMapFormWithListener(String url,
                                                             Map<String, String> params, DialogRequest listener) {
        return postFormWithListener(url, null, params, listener);
    }

    public static <T extends ZReply> String postObjectUrlEncoded(String url, Object params,
                                                                      ZResponse<T> listener) {
        // The bean is serialised to a JSON string by GsonUtil and sent via postJson, so the JSON
        // content type set there applies.
        String strParams = GsonUtil.beanToString(params);
        return postJson(url, null, strParams, listener);
    }

    public static <T extends ZReply> String postObjectUrlEncodedWithListener(String url, Object params,
                                                                      DialogRequest listener) {
        // Same serialisation, then postStringJsonWithListener, which calls postJsonWithListener
        // with no headers.
        String strParams = GsonUtil.beanToString(params);
        return postStringJsonWithListener(url, strParams, listener);
    }

    public static <T extends ZReply> String postStringJson(String url,
                                                                String jsonObject, ZResponse<T> listener) {
        // Raw string body through postJson with no headers.
        return postJson(url, null, jsonObject, listener);
    }

    /**
     * Posts the given string as it stands (a token, an id: no JSON wrapping) as the body, with the
     * caller's headers (null for none).
     */
    public static <T extends ZReply> String postJsonSimple(String url, String content,
                                                           LinkedHashMap<String, String> header, ZResponse<T> listener) {
        return postJson(url, header, content, listener);
    }

    public static <T extends ZReply> String postStringJsonWithListener(String url,
                                                                String jsonObject, DialogRequest listener) {
        // DialogRequest variant: null headers, JSON builder, listener not proxied.
        return postJsonWithListener(url, null, jsonObject, listener);
    }

    public static <T extends ZReply> String postObjectJsonWithParams(String url, LinkedHashMap<String, String> header,
                                                                          Object params, ZResponse<T> listener) {
        // Bean serialised by GsonUtil and sent with the caller's headers through postJson.
        String strParams = GsonUtil.beanToString(params);
        return postJson(url, header, strParams, listener);
    }

    public static <T extends ZReply> String postObjectJsonWithParamsAndListener(String url, LinkedHashMap<String, String> header,
                                                                                     Object params, DialogRequest listener) {
        // Same serialisation, sent through postJsonWithListener for a DialogRequest.
        String strParams = GsonUtil.beanToString(params);
        return postJsonWithListener(url, header, strParams, listener);
    }
}
