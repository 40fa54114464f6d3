/*
 * Response parser that reads the body as text and logs it with the response line. It returns the
 * raw text when the target class is String, and otherwise the object GsonUtil.stringToBean builds
 * from it.
 */
package net.zendezo;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Response;

import com.pelvolin.frame.util.GsonUtil;

public abstract class ObjectResponseParser<T> extends ResponseParser<T> {
    public Class<T> responseClass;

    public ObjectResponseParser(Class<T> clazz) {
        responseClass = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        String jsonStr = response.body().string();
        LogUtils.d("http response", response.toString() + "\r\n" + jsonStr);

        return responseClass == String.class ? (T) jsonStr : GsonUtil.stringToBean(jsonStr, responseClass);
    }
}
