package auth;

/**
 * 鉴权回调
 */
public interface AuthenticationCallback {

    /**
     * 开启鉴权 结果
     */
    void onStartAuthenticateResult(boolean authenticateResult);

    /**
     * 鉴权错误
     *
     * @param errorCode 错误代码
     */
    void onAuthenticateError(int errorCode);

    /**
     * 鉴权成功
     */
    void onAuthenticateSuccess();

    /**
     * 鉴权失败
     *
     * @param sessionId 会话id
     * @param livePic   视频帧图片
     */
    void onAuthenticateFailed(int sessionId, String livePic);
}
