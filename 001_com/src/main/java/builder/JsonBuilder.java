package builder;

import app.http.request.RequestCall;
import app.http.request.StringBodyRequest;
import okhttp3.MediaType;

/**
 * A POST whose body is the given text, sent with the given media type (JSON unless set otherwise).
 */
public class JsonBuilder extends RequestBuilder<JsonBuilder> {

    public static final String JSON = "application/json; charset=utf-8";

    private String content;
    private String mediaType = JSON;

    public JsonBuilder content(String content) {
        this.content = content;
        return this;
    }

    public JsonBuilder mediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new StringBodyRequest(url, tag, params, headers, content == null ? "" : content,
                mediaType == null ? null : MediaType.parse(mediaType), 0).build();
    }
}
