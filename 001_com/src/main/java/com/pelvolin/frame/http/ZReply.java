package com.pelvolin.frame.http;

/**
 * The contract of every JSON reply bean that {@link com.pelvolin.frame.http.response.ZResponse}
 * fills in: the reply says itself whether the server accepted the request, and if not, which code
 * and message go to onError.
 */
public interface ZReply {

    /**
     * The server's own result code; passed to onError as the code when {@link #isSuccess()} is false.
     */
    int getReplyCode();

    /**
     * The server's message; passed to onError as the error text when {@link #isSuccess()} is false.
     */
    String getErrorMessage();

    boolean isSuccess();
}
