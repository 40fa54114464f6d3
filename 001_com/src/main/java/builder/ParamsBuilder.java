package builder;

import android.net.Uri;

import java.util.Map;

import app.http.request.GetRequest;
import app.http.request.RequestCall;

/**
 * A GET request: the parameters are added to the url's query (after any query it already has).
 */
public class ParamsBuilder extends RequestBuilder<ParamsBuilder> {

    @Override
    public RequestCall build() {
        return new GetRequest(appendParams(url, params), tag, params, headers, 0).build();
    }

    static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
