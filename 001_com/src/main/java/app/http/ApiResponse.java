package app.http;

/**
 * 接口返回的响应
 */
public interface ApiResponse {

    /**
     * Every JsonCallback type argument used in RequestHelper implements this interface.
     */
    int getReplyCode();

    String getErrorMessage();

    boolean isSuccess();

}
