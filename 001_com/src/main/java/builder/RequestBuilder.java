/*
 * Subclasses read these protected fields in build(). Each setter returns self(), typed as the
 * subclass, so a chain keeps the subclass's own methods. headers and params merge into
 * insertion-ordered maps that are created on the first non-null call.
 */
package builder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.http.request.RequestCall;

/**
 * The settings every request shares: url, tag (the handle {@link http.HttpClientHelper#cancelTag}
 * takes), headers and parameters. Null maps are allowed and mean none.
 */
public abstract class RequestBuilder<B extends RequestBuilder<B>> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    /**
     * The cast holds because each subclass names itself as B, as FormBuilder extends
     * RequestBuilder<FormBuilder> does.
     */
    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public B headers(Map<String, String> headers) {
        if (headers != null) {
            if (this.headers == null) {
                this.headers = new LinkedHashMap<>();
            }
            // Unlike params, entries are copied as given; a later call overwrites a repeated name.
            this.headers.putAll(headers);
        }
        return self();
    }

    public B params(Map<String, String> params) {
        if (params != null) {
            if (this.params == null) {
                this.params = new LinkedHashMap<>();
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped: {"a":"1","b":null} adds only a.
                if (entry.getKey() != null && entry.getValue() != null) {
                    this.params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return self();
    }

    public abstract RequestCall build();
}
