/*
 * Response parser that returns the whole response body as one string.
 */
package net.zendezo;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringResponseParser extends ResponseParser<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
