/*
 * Response contract adding a reply code, an error message and a success flag to ZReply.
 */
package app.http;

import com.pelvolin.frame.http.ZReply;

/**
 * 接口返回的响应
 */
public interface ApiResponse extends ZReply {

    int getReplyCode();

    String getErrorMessage();

    boolean isSuccess();

}
