package auth;

/**
 * 鉴权回调适配器
 */
public  abstract class AuthenticationCallbackAdapter implements AuthenticationCallback {
}
