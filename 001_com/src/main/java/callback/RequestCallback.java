package callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The callback that {@link app.http.request.RequestCall#execute(RequestCallback)} reports to. The
 * reply is turned into the result on the network thread ({@link #parseNetworkResponse(Response)});
 * every on* method runs on the main thread: onStart before sending, onProgress while a body goes up
 * or comes down, then onSuccess or onError, and onFinished last.
 */
public abstract class RequestCallback<T> {

    /** onError code: the server could not be reached or the connection broke. */
    public static final int ERROR_NETWORK = -1;
    /** onError code: the reply could not be read into the expected result. */
    public static final int ERROR_PARSE = -2;

    /**
     * The request is about to be sent.
     */
    public void onStart(Request request) {
    }

    /**
     * Upload or download progress from 0 to 1 of total bytes (total is -1 when unknown).
     */
    public void onProgress(float progress, long total) {
    }

    /**
     * Runs on the network thread with a successful (2xx) reply; an exception here goes to onError
     * with {@link #ERROR_PARSE}.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * Called with the parsed result. The default hands it to {@link #onSuccess(Response, Object)};
     * a subclass may divert a result the server marked as failed to onError.
     */
    public void deliverSuccess(Response response, T result) {
        onSuccess(response, result);
    }

    public abstract void onSuccess(Response response, T result);

    /**
     * The request failed: code is the HTTP status of an unsuccessful reply, or
     * {@link #ERROR_NETWORK} / {@link #ERROR_PARSE}.
     */
    public void onError(int code, Call call, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Always called last, after onSuccess or onError.
     */
    public void onFinished() {
    }
}
