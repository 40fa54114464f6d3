/*
 * Ties one BaseHttpRequest to an OkHttp Call. buildCall creates the Request, with the callback
 * passed for body wrapping, and then picks a client. When the request has a positive timeout, that
 * client is a copy of HttpClientHelper's shared client with the timeouts applied. execute builds
 * the call, tells the callback the request is starting, and hands itself to HttpClientHelper to
 * run. getCall returns null until buildCall has run.
 */
package app.http.request;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import callback.RequestCallback;
import http.HttpClientHelper;

public class RequestCall {

    private BaseHttpRequest httpRequest;
    private Request request;
    private Call _call;
    private OkHttpClient client;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    public RequestCall(BaseHttpRequest httpRequest) {
        this.httpRequest = httpRequest;
        // All three timeouts come from the request's single timeout value, in milliseconds.
        connectTimeout = readTimeout = writeTimeout = httpRequest.timeout;
    }

    public Call buildCall(RequestCallback callback) {
        //generate request
        request = buildRequest(callback);

        // If any timeout is positive, a derived client is built, and any unset timeout defaults to
        // 10000 ms; a timeout of 5000 gives 5000 for all three. Zero or negative values use the
        // shared client unchanged.
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            connectTimeout = connectTimeout > 0 ? connectTimeout : 10 * 1000;
            readTimeout = readTimeout > 0 ? readTimeout : 10 * 1000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 10 * 1000;

            client = HttpClientHelper.getInstance().getOkHttpClient()
                                      .newBuilder()
                                      .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                                      .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                                      .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                                      .build();
            _call = client.newCall(request);

        } else {
            _call = HttpClientHelper.getInstance().getOkHttpClient().newCall(request);
        }
        return _call;
    }

    public void execute(RequestCallback callback) {
        buildCall(callback);
        // The call is built before onStart, so the callback gets the finished Request.
        if (callback != null) {
            callback.onStart(request);
        }
        HttpClientHelper.getInstance().execute(this, callback);
    }

    private Request buildRequest(RequestCallback callback) {
        return httpRequest.generateRequest(callback);
    }

    public Call getCall() {
        return _call;
    }
}
