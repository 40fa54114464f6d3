package com.pelvolin.frame.http.response;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.app.AppUtils;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The usual request callback: the JSON body is read into a bean of the class given to the
 * constructor. A bean that is a {@link ZReply} and says it failed goes to
 * {@link #onError(int, String)} with its own code and message instead of onSuccess; so do HTTP
 * errors (their status code, 204 for an empty reply), network failures and unreadable bodies.
 * The default onError shows the error text as a toast.
 */
public abstract class ZResponse<T> extends ZBaseResponse<T> {

    private static final Gson GSON = new Gson();

    private final Class<?> cls;

    public ZResponse(Class<?> cls) {
        super();
        this.cls = cls;
    }

    public ZResponse(Class<?> cls, Activity barActy) {
        super(barActy);
        this.cls = cls;
    }

    public ZResponse(Class<?> cls, Activity barActy, String barMsg) {
        super(barActy, barMsg);
        this.cls = cls;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (cls == null || cls == String.class) {
            return (T) text;
        }
        return (T) GSON.fromJson(text, cls);
    }

    @Override
    public void deliverSuccess(Response response, T resObj) {
        if (resObj == null) {
            onError(ZHttp.ERROR_PARSE, "返回数据为空");
            return;
        }
        if (resObj instanceof ZReply && !((ZReply) resObj).isSuccess()) {
            ZReply reply = (ZReply) resObj;
            onError(reply.getReplyCode(), reply.getErrorMessage());
            return;
        }
        onSuccess(response, resObj);
    }

    /**
     * Turns a failed request into a code and a readable message for {@link #onError(int, String)}.
     */
    @Override
    public void onError(int code, Call call, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        onError(code, ZHttp.errorMessage(code, e));
    }

    /**
     * The request failed or the server refused it; shows the message as a toast.
     */
    public void onError(int code, String error) {
        if (!TextUtils.isEmpty(error) && AppUtils.get() != null) {
            Toast.makeText(AppUtils.get(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The outcome of the request as {@link com.pelvolin.frame.http.ZHttpRequestCallback} hands it
     * to its onSuccess: whether the server accepted it, the parsed bean (also when refused, null
     * on a network or parse error) and the error text when not accepted.
     */
    protected boolean replyOk;
    protected T       replyContent;
    public String     reason;

    public boolean isOk() {
        return replyOk;
    }

    public T getContent() {
        return replyContent;
    }
}
