package app.transport;

import androidx.annotation.Nullable;

/**
 * 错误回调
 */
public interface ErrorCallback {

  /**
   * 执行回调函数
   */
  void onError(@Nullable Exception e);
}
