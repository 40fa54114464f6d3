package com.pelvolin.frame.http.response;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common base of the callbacks that {@link com.pelvolin.frame.http.ZHttp} takes: {@link ZResponse}
 * (a JSON bean), {@link ZStringResponse} (the body text) and {@link ZFileResponse} (a downloaded
 * file).
 * <p>
 * The body is turned into the result on the network thread ({@link #parseResponse(Response)}); all
 * the on* methods run on the main thread, in the order onStart, then onSuccess or onError, then
 * onFinished. With a bar activity, a loading dialog with {@link #barMsg} shows from onStart until
 * onFinished.
 */
public abstract class ZBaseResponse<T> {

    /**
     * The activity that shows the loading dialog; null shows none.
     */
    public Activity barActy;
    /**
     * The loading dialog's text.
     */
    public String   barMsg;

    private ProgressDialog bar;

    public ZBaseResponse() {
    }

    public ZBaseResponse(Activity barActy) {
        this(barActy, null);
    }

    public ZBaseResponse(Activity barActy, String barMsg) {
        this.barActy = barActy;
        this.barMsg = barMsg;
    }

    /**
     * Runs on the network thread with a successful (2xx) reply and turns it into the result handed
     * to onSuccess. An exception here goes to onError.
     */
    public abstract T parseResponse(Response response) throws Exception;

    /**
     * Called on the main thread with the parsed result. Subclasses may divert a result to onError
     * (for example a reply the server marked as failed).
     */
    public void deliverSuccess(Response response, T resObj) {
        onSuccess(response, resObj);
    }

    public abstract void onSuccess(Response response, T resObj);

    /**
     * The request failed: code is the HTTP status of an unsuccessful reply, or
     * {@link com.pelvolin.frame.http.ZHttp#ERROR_NETWORK} / {@link com.pelvolin.frame.http.ZHttp#ERROR_PARSE}.
     */
    public void onError(int code, Call call, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog when there is a bar activity.
     */
    public void onStart() {
        showBar();
    }

    /**
     * Always called last, after onSuccess or onError; dismisses the loading dialog.
     */
    public void onFinished() {
        dismissBar();
    }

    /**
     * Download progress from 0 to 1 of total bytes (total is -1 when the server gives no length).
     */
    public void onProgress(float progress, long total) {
    }

    /**
     * Changes the loading dialog's text, also while it shows.
     */
    public void setBarMsg(String msg) {
        this.barMsg = msg;
        if (bar != null && bar.isShowing()) {
            bar.setMessage(msg);
        }
    }

    /**
     * This callback in the shape {@link app.http.RequestHelper}'s request layer reports to: every
     * call is passed on to this object (parse, success or error, progress, the loading dialog).
     */
    public RequestCallback<T> generatedProxy() {
        final ZBaseResponse<T> target = this;
        return new RequestCallback<T>() {
            @Override
            public void onStart(Request request) {
                target.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                target.onProgress(progress, total);
            }

            @Override
            public T parseNetworkResponse(Response response) throws Exception {
                return target.parseResponse(response);
            }

            @Override
            public void deliverSuccess(Response response, T result) {
                target.deliverSuccess(response, result);
            }

            @Override
            public void onSuccess(Response response, T result) {
                target.onSuccess(response, result);
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                target.onError(code, call, e);
            }

            @Override
            public void onFinished() {
                target.onFinished();
            }
        };
    }

    private void showBar() {
        if (barActy == null || barActy.isFinishing()) {
            return;
        }
        try {
            if (bar == null) {
                bar = new ProgressDialog(barActy);
                bar.setCancelable(false);
                bar.setCanceledOnTouchOutside(false);
            }
            bar.setMessage(TextUtils.isEmpty(barMsg) ? "加载中..." : barMsg);
            bar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog without calling back; also used when the request is cancelled.
     */
    public void dismissBar() {
        if (bar == null) {
            return;
        }
        try {
            if (bar.isShowing() && barActy != null && !barActy.isFinishing()) {
                bar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bar = null;
    }
}
