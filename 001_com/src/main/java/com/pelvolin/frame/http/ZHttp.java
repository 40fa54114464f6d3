/*
 * Sends requests through one shared OkHttp client and delivers each outcome to a ZBaseResponse
 * callback on the main thread. Every public request method builds a Request.Builder and passes it
 * to the private execute methods. execute registers the Call under a random tag in CALLS, fires
 * onStart, enqueues the call, and routes the reply through parseResponse on the network thread and
 * then to deliverSuccess, deliverError or closeSilently on the main thread. A tag stays in CALLS
 * until its outcome is handed over on the main thread, so cancelRequest can stop delivery up to
 * that moment. A cancelled call gets only dismissBar, with no onError or onFinished.
 */
package com.pelvolin.frame.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvolin.frame.http.okhttp.OkHttpUtils;
import com.pelvolin.frame.http.response.ZBaseResponse;
import com.pelvolin.frame.http.response.ZFileResponse;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP entry: every method sends one request through the shared OkHttpClient
 * ({@link OkHttpUtils}) and returns a tag for {@link #cancelRequest(String...)}. The callback's
 * onStart runs before sending, onSuccess/onError and then onFinished run on the main thread when the
 * reply is in. A cancelled request calls back nothing (its loading dialog is closed).
 * <p>
 * Parameters may be a Map, a bean (its fields, as Gson names them) or a JSON object text; a JSON
 * body may be a bean, a Map or an already built JSON text.
 */
public class ZHttp {

    /** onError code: the server could not be reached or the connection broke. */
    public static final int ERROR_NETWORK = -1;
    /** onError code: the reply could not be read into the expected result. */
    public static final int ERROR_PARSE   = -2;

    /**
     * Content type of postJsonWithHeader bodies; TEXT below is used by postString.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private static final Gson    GSON = new Gson();
    /**
     * Created against the main looper, so callbacks can be posted from OkHttp's worker threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Running calls by tag, guarded by synchronizing on the map itself, because entries are added
     * on the caller's thread and removed on the main thread or a canceller's thread.
     */
    private static final Map<String, Call> CALLS = new HashMap<>();

    /* ---------------------------------- GET ---------------------------------- */

    public static String get(String url, ZBaseResponse<?> response) {
        return get(url, null, response);
    }

    public static String get(String url, Object params, ZBaseResponse<?> response) {
        return getWithHeader(url, null, params, response);
    }

    public static String getWithHeader(String url, Map<String, String> header, ZBaseResponse<?> response) {
        return getWithHeader(url, header, null, response);
    }

    public static String getWithHeader(String url, Map<String, String> header, Object params, ZBaseResponse<?> response) {
        // An unparsable url never reaches OkHttp; fail reports it through onError with
        // ERROR_NETWORK.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return fail(url, response);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder().url(builder.build()).get();
        return execute(request, header, response);
    }

    /* ---------------------------------- POST --------------------------------- */

    /**
     * Posts the parameters as a form.
     */
    public static String post(String url, Object params, ZBaseResponse<?> response) {
        return postWithHeader(url, null, params, response);
    }

    public static String postWithHeader(String url, Map<String, String> header, Object params, ZBaseResponse<?> response) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // The four-argument execute checks the url again before sending, so a bad url reports
        // through fail rather than reaching the placeholder url set by newRequest.
        return execute(newRequest(url, response).post(form.build()), header, response, url);
    }

    /**
     * Posts the object as a JSON body.
     */
    public static String postJson(String url, Object body, ZBaseResponse<?> response) {
        return postJsonWithHeader(url, null, body, response);
    }

    public static String postJsonWithHeader(String url, Map<String, String> header, Object body, ZBaseResponse<?> response) {
        String json;
        // A null body is sent as an empty JSON object, and a String is sent exactly as given, with
        // no check that it is valid JSON.
        if (body == null) {
            json = "{}";
        } else if (body instanceof String) {
            json = (String) body;
        } else {
            json = GSON.toJson(body);
        }
        return execute(newRequest(url, response).post(RequestBody.create(json, JSON)), header, response, url);
    }

    /**
     * Posts the text as the plain body.
     */
    public static String postString(String url, String content, Map<String, String> header, ZBaseResponse<?> response) {
        // A null content is sent as an empty text body.
        RequestBody body = RequestBody.create(content == null ? "" : content, TEXT);
        return execute(newRequest(url, response).post(body), header, response, url);
    }

    /* --------------------------------- Files --------------------------------- */

    /**
     * Uploads one file as a multipart form field named fileKey.
     */
    public static String uploadFile(String url, Map<String, String> header, String fileKey, File file, ZBaseResponse<?> response) {
        List<File> files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        return uploadFiles(url, header, null, fileKey, files, response);
    }

    /**
     * Uploads the files, each as a multipart field named fileKey, with the parameters as form fields.
     */
    public static String uploadFiles(String url, Map<String, String> header, Object params, String fileKey, List<File> files,
            ZBaseResponse<?> response) {
        Map<String, File> fileMap = new LinkedHashMap<>();
        List<File> list = files == null ? new ArrayList<File>() : files;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (File file : list) {
            addFile(body, fileKey, file);
        }
        // OkHttp refuses to build a multipart body with no parts, so an empty upload with no
        // params gets a single empty "_" field.
        if (list.isEmpty()) {
            body.addFormDataPart("_", "");
        }
        return execute(newRequest(url, response).post(body.build()), header, response, url);
    }

    /**
     * Uploads the files, each under its own field name, with the parameters as form fields.
     */
    public static String uploadFiles(String url, Map<String, String> header, Map<String, File> files, Object params,
            ZBaseResponse<?> response) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                addFile(body, entry.getKey(), entry.getValue());
            }
        }
        // Same placeholder field as in the other uploadFiles when there are no files; null file
        // values are skipped by addFile.
        if (files == null || files.isEmpty()) {
            body.addFormDataPart("_", "");
        }
        return execute(newRequest(url, response).post(body.build()), header, response, url);
    }

    /**
     * Downloads the url into the callback's file.
     */
    public static String downLoadFile(String url, ZFileResponse response) {
        // The file comes from the ZFileResponse's parseResponse, which reads the body on the
        // network thread like any other callback.
        return execute(newRequest(url, response).get(), null, response, url);
    }

    /* --------------------------------- Cancel -------------------------------- */

    /**
     * Cancels the requests with these tags (null entries and finished requests are skipped).
     */
    public static void cancelRequest(String... tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag == null) {
                continue;
            }
            Call call;
            // Removing under the lock but cancelling outside it keeps cancel() from running while
            // other threads wait on CALLS; the later remove in the callback then finds nothing.
            synchronized (CALLS) {
                call = CALLS.remove(tag);
            }
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Cancels every request still running.
     */
    public static void cancelAll() {
        List<Call> calls;
        // Copied and cleared under the lock so that the calls can be cancelled afterwards without
        // holding it.
        synchronized (CALLS) {
            calls = new ArrayList<>(CALLS.values());
            CALLS.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    /**
     * The readable text for an onError code.
     */
    public static String errorMessage(int code, Exception e) {
        // Checked in order, so 204 and the negative codes get their own texts, 401 and 403 share
        // one, any code from 500 up gets a server text with the number (502 gives "(502)"), and
        // anything else, such as 400, falls through to the generic text with its code.
        if (code == ERROR_NETWORK) {
            return "网络连接失败，请检查网络";
        } else if (code == ERROR_PARSE) {
            return "数据解析失败";
        } else if (code == 204) {
            return "暂无数据";
        } else if (code == 401 || code == 403) {
            return "登录已失效，请重新登录";
        } else if (code == 404) {
            return "请求的地址不存在";
        } else if (code >= 500) {
            return "服务器异常(" + code + ")";
        }
        return "请求失败(" + code + ")";
    }

    /* --------------------------------- Inner --------------------------------- */

    private static void addFile(MultipartBody.Builder body, String key, File file) {
        if (file == null) {
            return;
        }
        // The type is guessed from the file extension; an unknown extension gives null and falls
        // back to application/octet-stream, and an empty key becomes the field name "file".
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        body.addFormDataPart(TextUtils.isEmpty(key) ? "file" : key, file.getName(), RequestBody.create(file, mediaType));
    }

    /**
     * A request builder for the url; a url OkHttp cannot read gives a builder of a url that fails
     * on sending, so the callback hears of it through onError.
     */
    private static Request.Builder newRequest(String url, ZBaseResponse<?> response) {
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // A null or unparsable url still gets a valid builder, because Request.Builder.build()
        // needs a url.
        builder.url(httpUrl != null ? httpUrl : HttpUrl.get("http://invalid.invalid/"));
        return builder;
    }

    private static String execute(Request.Builder builder, Map<String, String> header, ZBaseResponse<?> response, String url) {
        // Bad urls are caught here, before any Call exists, so they never enter CALLS.
        if (url == null || HttpUrl.parse(url) == null) {
            return fail(url, response);
        }
        return execute(builder, header, response);
    }

    private static String fail(final String url, final ZBaseResponse<?> response) {
        // The tag is never put in CALLS, so cancelling it has no effect and the posted onStart,
        // onError and onFinished always run.
        final String tag = UUID.randomUUID().toString();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    return;
                }
                response.onStart();
                response.onError(ERROR_NETWORK, null, new IOException("bad url: " + url));
                response.onFinished();
            }
        });
        return tag;
    }

    private static <T> String execute(Request.Builder builder, Map<String, String> header, final ZBaseResponse<T> response) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // A fresh UUID per call, attached as the request tag so deliverError can read it back from
        // the Call.
        final String tag = UUID.randomUUID().toString();
        Call call = OkHttpUtils.getClient().newCall(builder.tag(tag).build());
        // Registered before enqueue, so a cancelRequest made right after this method returns
        // already finds the call.
        synchronized (CALLS) {
            CALLS.put(tag, call);
        }
        // On the main thread onStart runs before enqueue, so the dialog shows before this method
        // returns; otherwise it is posted before enqueue, so it reaches the main queue ahead of
        // any reply posted later.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    response.onStart();
                }
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A cancelled call fails with an IOException; only the dialog is closed and
                // nothing is reported.
                if (call.isCanceled()) {
                    closeSilently(response);
                    return;
                }
                deliverError(response, call, ERROR_NETWORK, e);
            }

            @Override
            public void onResponse(final Call call, final Response res) {
                try {
                    if (call.isCanceled()) {
                        closeSilently(response);
                        return;
                    }
                    // A 204 is treated as an error even though it is a 2xx status, so
                    // parseResponse never sees an empty body; errorMessage has its own text for
                    // it.
                    if (!res.isSuccessful() || res.code() == 204) {
                        deliverError(response, call, res.code(), new IOException("http " + res.code() + " " + res.message()));
                        return;
                    }
                    // With no callback there is nothing to parse or deliver, but the tag must
                    // still leave CALLS.
                    if (response == null) {
                        remove(tag);
                        return;
                    }
                    final T result;
                    try {
                        // Parsing runs here on the network thread while the body is still open;
                        // the finally below closes res, so deliverSuccess can only use its status
                        // and headers.
                        result = response.parseResponse(res);
                    } catch (Exception e) {
                        // A parse failure caused by cancelling mid-read is reported as a network
                        // error, but deliverError then sees the cancelled call and only closes the
                        // dialog.
                        deliverError(response, call, call.isCanceled() ? ERROR_NETWORK : ERROR_PARSE, e);
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            remove(tag);
                            // A cancel that arrives after parsing but before this runnable runs
                            // still suppresses delivery; removing the tag first keeps CALLS from
                            // holding it in either case.
                            if (call.isCanceled()) {
                                response.dismissBar();
                                return;
                            }
                            try {
                                response.deliverSuccess(res, result);
                            } finally {
                                response.onFinished();
                            }
                        }
                    });
                } finally {
                    // Runs on every path, including the early returns, so the connection is
                    // released even when nothing reads the body.
                    res.close();
                }
            }
        });
        return tag;
    }

    private static void deliverError(final ZBaseResponse<?> response, final Call call, final int code, final Exception e) {
        // The tag stays cancellable until the reply is handed over on the main thread.
        final String tag = (String) call.request().tag();
        // With no callback the tag is dropped at once, since nothing will be posted.
        if (response == null) {
            remove(tag);
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                remove(tag);
                if (call.isCanceled()) {
                    response.dismissBar();
                    return;
                }
                try {
                    response.onError(code, call, e);
                } finally {
                    response.onFinished();
                }
            }
        });
    }

    /**
     * Only the dialog is dismissed, so onFinished is not called for a cancelled request.
     */
    private static void closeSilently(final ZBaseResponse<?> response) {
        if (response == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                response.dismissBar();
            }
        });
    }

    private static void remove(String tag) {
        synchronized (CALLS) {
            CALLS.remove(tag);
        }
    }

    private static void runOnMain(Runnable runnable) {
        // onStart must show its dialog on the main thread; running inline avoids a delay when the
        // caller is already there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * The parameters as ordered name/value pairs: a Map's entries, a JSON object text's fields or a
     * bean's fields (null values are left out, nested objects are sent as JSON text).
     */
    static Map<String, String> toParams(Object params) {
        Map<String, String> result = new LinkedHashMap<>();
        if (params == null) {
            return result;
        }
        // Map values that are strings, numbers or booleans are sent as their text, and other
        // values as Gson JSON, so {page:1, filter:{a:2}} gives page="1" and filter="{"a":2}"; null
        // keys and null values are left out.
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    Object value = entry.getValue();
                    result.put(String.valueOf(entry.getKey()),
                            value instanceof String || value instanceof Number || value instanceof Boolean
                                    ? String.valueOf(value) : GSON.toJson(value));
                }
            }
            return result;
        }
        JsonElement tree;
        if (params instanceof String) {
            try {
                // Text that is not valid JSON yields no parameters rather than an error, and so
                // does valid JSON that is not an object, such as "[1,2]".
                tree = JsonParser.parseString((String) params);
            } catch (Exception e) {
                return result;
            }
        } else {
            tree = GSON.toJsonTree(params);
        }
        if (tree == null || !tree.isJsonObject()) {
            return result;
        }
        JsonObject object = tree.getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> it = object.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JsonElement> entry = it.next();
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // Primitives lose their JSON quoting, so "abc" becomes abc and true becomes "true",
            // while nested arrays and objects are sent as JSON text.
            result.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return result;
    }
}
