package app.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class StringBodyRequest extends BaseHttpRequest {

    /**
     * Used when no media type is given: plain text, UTF-8.
     */
    private static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private MediaType mediaType;

    public StringBodyRequest(String url, Object tag, Map<String, String> params,
                             Map<String, String> headers, String content,
                             MediaType mediaType, int timeout) {
        super(url, tag, params, headers, timeout);
        this.content = content;
        this.mediaType = mediaType;

        // These checks run after the base constructor, so the builder already has the url and
        // headers when a null content is rejected. A null media type falls back to the default.
        if (content == null) {
            throw new IllegalArgumentException("the content can not be null !");
        }
        if (mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }

    @Override
    protected Request createRequest(RequestBody body) {
        return requestBuilder.post(body).build();
    }

    @Override
    protected RequestBody buildBody() {
        // The body is created each time generateRequest runs, from the stored content and media
        // type.
        return RequestBody.create(mediaType, content);
    }
}
