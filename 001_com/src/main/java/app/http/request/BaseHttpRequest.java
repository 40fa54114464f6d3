/*
 * Holds the parts shared by every request (url, tag, params, headers, timeout) and, inside the
 * constructor, puts the url, tag and headers into an OkHttp Request.Builder. Subclasses decide the
 * body and the HTTP method: generateRequest runs buildBody, then wrapBody, then createRequest, in
 * that order. build wraps the request in a RequestCall, which supplies the client and runs it.
 * Because initRequest runs inside the constructor, it cannot see fields a subclass assigns after
 * calling super().
 */
package app.http.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import callback.RequestCallback;

public abstract class BaseHttpRequest {
    protected Request.Builder requestBuilder = new Request.Builder();
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected int timeout;

    protected BaseHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int timeout) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.timeout = timeout;

        // The null check comes before initRequest, so a missing url fails here with a clear
        // message instead of inside the builder.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }

        initRequest();
    }

    private void initRequest() {
        requestBuilder.url(url).tag(tag);
        addHeaders();
    }

    /**
     * A null or empty map leaves the builder's headers untouched; otherwise all entries replace
     * the builder's headers together. This is also called from the constructor, so an override
     * runs before the subclass has been initialised.
     */
    protected void addHeaders() {
        Headers.Builder builder = new Headers.Builder();
        if (headers == null || headers.isEmpty())
            return;

        for (String key : headers.keySet()) {
            builder.add(key, headers.get(key));
        }
        requestBuilder.headers(builder.build());
    }

    protected abstract RequestBody buildBody();
    /**
     * By default the body is passed through unchanged; subclasses can wrap it, for example to
     * report upload progress to the callback.
     */
    protected RequestBody wrapBody(RequestBody originalBody, final RequestCallback callback) {
        return originalBody;
    }

    protected abstract Request createRequest(RequestBody body);

    /**
     * The callback is used only for wrapping the body; the request itself is built from the
     * builder prepared in the constructor.
     */
    public Request generateRequest(RequestCallback callback) {
        RequestBody originalBody = buildBody();
        RequestBody requestBody = wrapBody(originalBody, callback);
        return createRequest(requestBody);
    }

    //create RequestCall
    public RequestCall build() {
        return new RequestCall(this);
    }
}
