package http;

import android.os.Handler;
import android.os.Looper;

import com.pelvolin.frame.http.okhttp.OkHttpUtils;

import java.io.IOException;

import app.http.request.RequestCall;
import builder.FormBuilder;
import builder.JsonBuilder;
import builder.ParamsBuilder;
import callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the requests built by {@link JsonBuilder}, {@link FormBuilder} and {@link ParamsBuilder}
 * through the app's shared OkHttpClient ({@link OkHttpUtils}) and reports to a
 * {@link RequestCallback} on the main thread. A cancelled request reports nothing but onFinished.
 */
public class HttpClientHelper {

    private static volatile HttpClientHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpClientHelper() {
    }

    public static HttpClientHelper getInstance() {
        if (instance == null) {
            synchronized (HttpClientHelper.class) {
                if (instance == null) {
                    instance = new HttpClientHelper();
                }
            }
        }
        return instance;
    }

    /** A POST whose body is a text (JSON by default). */
    public static JsonBuilder jsonBuilder() {
        return new JsonBuilder();
    }

    /** A POST of form fields, or a multipart form when files are added. */
    public static FormBuilder formBuilder() {
        return new FormBuilder();
    }

    /** A GET with the parameters in the query. */
    public static ParamsBuilder paramsBuilder() {
        return new ParamsBuilder();
    }

    /**
     * The main-thread handler the callbacks run on.
     */
    public Handler getHandler() {
        return handler;
    }

    public OkHttpClient getOkHttpClient() {
        return OkHttpUtils.getClient();
    }

    /**
     * Sends the call built by the RequestCall and reports the outcome to the callback (which may be
     * null: the request is then sent and its reply dropped).
     */
    public void execute(RequestCall requestCall, final RequestCallback callback) {
        final Call call = requestCall.getCall();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(callback, c, RequestCallback.ERROR_NETWORK, e);
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(callback, c, RequestCallback.ERROR_NETWORK, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(callback, c, response.code(),
                                new IOException("http " + response.code() + " " + response.message()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result;
                    try {
                        result = callback.parseNetworkResponse(response);
                    } catch (Exception e) {
                        sendError(callback, c, c.isCanceled() ? RequestCallback.ERROR_NETWORK : RequestCallback.ERROR_PARSE, e);
                        return;
                    }
                    sendSuccess(callback, c, response, result);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Cancels every queued or running request carrying this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final RequestCallback callback, final Call call, final Response response, final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    callback.deliverSuccess(response, result);
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    private void sendError(final RequestCallback callback, final Call call, final int code, final Exception e) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!call.isCanceled()) {
                        callback.onError(code, call, e);
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }
}
