/*
 * Wraps three form or GET requests in Observables that share one client and one Gson. Each Request
 * is built when the method is called, but the blocking call runs only when the Observable is
 * subscribed, on the io scheduler. Any body that parses is returned whatever the HTTP status.
 */
package com.drabefen.http.retfit;

import com.drabefen.http.model.DtLoginInfo;
import com.drabefen.http.model.DtPatroLoginInfo;
import com.drabefen.http.model.DtUserDataInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Lighthouse (DT) requests a private meeting server's auth info points at: patrol sign-in,
 * token sign-in and the user's data. Each runs on a worker thread.
 */
public final class DjMainHttpClient {

    private static final DjMainHttpClient INSTANCE = new DjMainHttpClient();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private DjMainHttpClient() {
    }

    public static DjMainHttpClient getDjMainHttpClient() {
        return INSTANCE;
    }

    public Observable<DtPatroLoginInfo> patrolLogin(String url, String userName) {
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("username", userName == null ? "" : userName).build()).build();
        return call(request, DtPatroLoginInfo.class);
    }

    /** The fields map is untyped: its keys and values are taken as text. */
    public Observable<DtLoginInfo> lightLogin(String url, String authorization, @SuppressWarnings("rawtypes") Map fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) fields).entrySet()) {
            if (e.getValue() != null) {
                // Entries with null values are dropped, and keys and values become text through
                // String.valueOf, e.g. an Integer 1 is sent as "1".
                form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        // The URL and header are checked here at call time, so a malformed URL throws to the
        // caller instead of reaching onError.
        Request request = new Request.Builder().url(url).header("Authorization", authorization).post(form.build()).build();
        return call(request, DtLoginInfo.class);
    }

    public Observable<DtUserDataInfo> getuserDate(String url, String authorization) {
        return call(new Request.Builder().url(url).header("Authorization", authorization).build(), DtUserDataInfo.class);
    }

    private <T> Observable<T> call(Request request, Class<T> type) {
        // fromCallable defers the call, so each new subscription sends the request again. Results
        // arrive on the io thread unless the subscriber adds observeOn.
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // A 400 body such as {"error":"invalid_grant"} still parses, so a wrong password
                // arrives through onNext as a DtLoginInfo whose isPassWdError is true.
                T value = gson.fromJson(response.body().string(), type);
                // Gson returns null for an empty body. That becomes an error such as "HTTP 500",
                // which DJHttpResultSubscriber passes to onErrorMsg.
                if (value == null) {
                    throw new IOException("HTTP " + response.code());
                }
                return value;
            }
        }).subscribeOn(Schedulers.io());
    }
}
