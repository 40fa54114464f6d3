/*
 * Makes a GET request from the url, tag and headers the base class prepared. buildBody returns
 * null, and createRequest ignores its argument.
 */
package app.http.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int timeout) {
        super(url, tag, params, headers, timeout);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

    @Override
    protected Request createRequest(RequestBody requestBody) {
        return requestBuilder.get().build();
    }
}
