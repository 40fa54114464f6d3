package net.zendezo;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.util.ToastUtil;

import callback.RequestCallback;
import okhttp3.Call;

/**
 * Base of the callbacks that read the reply body into one kind of result (text, a bean, a file).
 * A failed request shows its readable message as a toast unless the subclass handles onError.
 */
public abstract class ResponseParser<T> extends RequestCallback<T> {

    @Override
    public void onError(int code, Call call, Exception e) {
        super.onError(code, call, e);
        ToastUtil.toastShort(ZHttp.errorMessage(code, e));
    }
}
